package com.torlanex.userimpl.service

import android.content.Context
import android.content.Intent
import com.torlanex.userimpl.bean.LoginResultBean
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.torlanex.workimpl.ui.activity.ChooseRolePlanBActivity
import com.jz.ad.AdConfigDataCache
import com.jz.basic.json.JsonProxy
import com.jz.common.AppGlobal
import com.jz.common.compat.service.ILoginService
import com.jz.common.mamanger.UserManager

/**
 * Takes a login's answer into the app: the session (token, user), the user's role and profile. A
 * user without a role picks one first.
 */
class LoginServiceImpl : ILoginService {
    override fun init(context: Context?) {}

    override fun syncData(loginResultJson: String) {
        val result = JsonProxy.instance().fromJson(loginResultJson, LoginResultBean::class.java)
        val user = result?.user ?: return
        val token = result.token ?: return
        LoginServiceUtil.saveLoginPhoneNumber(user.telephone)
        if (user.role != 0) {
            UserManager.saveUserRole(user.role)
        } else {
            // a new user: no hot splash on the day of joining
            AdConfigDataCache.putAdNewUser(true)
        }
        // the user's name stands for the real name until the user has one
        UserManager.saveUserProfile(user.realName?.takeIf { it.isNotBlank() } ?: user.nickname, user.verified,
            !UserManager.isNotCompanyAuth(), UserManager.isHaveUserCard(), user.workStatus, user.beans)
        UserManager.saveLoginInfo(user.uid.toString(), token, user.telephone, user.createTime, user.role == 0)
        val context = AppGlobal.getInstance().application
        if (user.role == 0 && context != null) {
            context.startActivity(Intent(context, ChooseRolePlanBActivity::class.java)
                .putExtra("isHaveWorkCard", UserManager.isHaveUserCard()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
