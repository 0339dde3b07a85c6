package com.torlanex.jlongg.new_base_ui.model

import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.GET

/** The user's settings. */
interface UserSettingApi {

    @GET("service/common/wx-bind-status")
    fun getWxBindStatus(): Observable<RespRoot<WxBindStatus>>

    /** Whether the user follows the app's WeChat official account. */
    data class WxBindStatus(val is_bind_official_account: Boolean = false)
}
