package com.torlanex.userimpl.ui.login.v2

/** The login SDKs' app ids, set when the SDKs start. */
object LoginServiceConfig {
    private var shanYanAppId = ""
    private var wxAppId = ""

    @JvmStatic
    fun initConfig(shanYanAppId: String, wxAppId: String) {
        this.shanYanAppId = shanYanAppId
        this.wxAppId = wxAppId
    }
}
