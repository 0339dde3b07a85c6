package com.jz.common.utils

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.UserManager

object LoginARouterNavigationUtils {
    const val LOGIN_PATH = "/user_impl/ui/login/login_activity"

    /**
     * True when the user is logged in. Otherwise opens the login page, runs onLogin once the login
     * succeeds, and returns false. type is where the login was asked for.
     */
    @JvmStatic
    fun accessLogin(fragment: Fragment, type: Int, onLogin: () -> Unit): Boolean {
        if (UserManager.isLogin()) return true
        CommonDataBusManager.observeNotifyLoginSuccessDataBus(fragment, once = true) { onLogin() }
        ARouter.getInstance().build(LOGIN_PATH).withInt("login_type", type).navigation(fragment.requireContext())
        return false
    }
}
