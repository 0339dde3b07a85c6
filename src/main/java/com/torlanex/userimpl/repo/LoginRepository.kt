package com.torlanex.userimpl.repo

import com.torlanex.userimpl.bean.LoginResultBean
import com.torlanex.userimpl.net.ApiOfUser
import com.jz.basic.network.ApiManager
import com.jz.common.keel.repo.CommonRepository
import com.jz.scaffold.extension.unpack
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The SMS code and the login of the phone-number login page and the login dialog. */
object LoginRepository {
    /** CommonRepository.getPhoneCode's type of a login code. */
    private const val CODE_TYPE_LOGIN = 1

    @JvmStatic
    fun getCode(phone: String) = CommonRepository.getPhoneCode(phone, CODE_TYPE_LOGIN)

    @JvmStatic
    fun login(phone: String, code: String): Observable<LoginResultBean> =
        ApiManager.getAnnotationApiService(ApiOfUser::class.java)
            .login(mapOf("telephone" to phone, "vcode" to code))
            .subscribeOn(Schedulers.io())
            .unpack()
}
