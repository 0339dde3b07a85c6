package com.torlanex.userimpl.service

import android.content.Context
import com.torlanex.userimpl.bean.LoginResultBean
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.jz.basic.json.JsonProxy
import com.jz.common.compat.service.ILoginService
import com.jz.common.mamanger.UserManager

/** Takes a login's answer into the app: the session (token, user) and the user's role. */
class LoginServiceImpl : ILoginService {
    override fun init(context: Context?) {}

    override fun syncData(loginResultJson: String) {
        val result = JsonProxy.instance().fromJson(loginResultJson, LoginResultBean::class.java)
        val user = result?.user ?: return
        val token = result.token ?: return
        LoginServiceUtil.saveLoginPhoneNumber(user.telephone)
        if (user.role != 0) {
            UserManager.saveUserRole(user.role)
        }
        UserManager.saveLoginInfo(user.uid.toString(), token, user.telephone, user.createTime, user.role == 0)
    }
}
