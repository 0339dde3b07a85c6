package com.torlanex.userimpl.ui.login.v2

/** The login SDKs' app ids, set when the SDKs start. */
object LoginServiceConfig {
    @JvmStatic
    var shanYanAppId: String = ""
        private set

    @JvmStatic
    var wxAppId: String = ""
        private set

    @JvmStatic
    fun initConfig(shanYanAppId: String, wxAppId: String) {
        this.shanYanAppId = shanYanAppId
        this.wxAppId = wxAppId
    }
}
