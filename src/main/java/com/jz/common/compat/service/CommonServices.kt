/*
 * Implements the common services, each with an empty init. readToken turns an empty stored token
 * into null. queryFreeContact maps a reply that is not a success, or has no data, to an empty map,
 * while a failed request still reaches the subscriber as an error. activityList reads AppGlobal's
 * activities on each access, and startLoginActivity opens the login route.
 */
package com.jz.common.compat.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.AppGlobal
import com.jz.common.interfaci.token.ITokenManager
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.LoginARouterNavigationUtils
import io.reactivex.Observable

/** The common services the app registers with ARouter. */
class TokenManagerService : ITokenManager {
    override fun init(context: Context?) {}

    override fun readToken(context: Context?): String? = UserManager.getToken().ifEmpty { null }
}

class UserService : IUserService {
    override fun init(context: Context?) {}

    override fun queryFreeContact(): Observable<Map<String, Int>> =
        CommonRepository.queryFreeContact().map { if (it.success()) it.data.orEmpty() else emptyMap() }
}

class MarKatService : IMarKatService {
    override fun init(context: Context?) {}

    override val activityList: ArrayList<Activity> get() = AppGlobal.getInstance().activities
}

class LoginNavigationServiceImpl : LoginNavigationService {
    override fun init(context: Context?) {}

    override fun startLoginActivity() {
        ARouter.getInstance().build(LoginARouterNavigationUtils.LOGIN_PATH).navigation()
    }
}
