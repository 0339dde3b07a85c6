package com.torlanex.userimpl.ui.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.userimpl.bean.LoginResultBean
import com.torlanex.userimpl.repo.LoginRepository
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** Phone-number login: asks for the SMS code, then logs in with it. */
class LoginViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private val _showToast = MutableLiveData<String>()
    private val _codeSent = MutableLiveData<Boolean>()
    private val _loginStatus = MutableLiveData<LoginResultBean?>()

    val showToast: LiveData<String> get() = _showToast
    /** Binding a WeChat account to the login: not offered here. */
    val loginWxBind: LiveData<Any?> = MutableLiveData()
    /** true when a code was sent: the countdown starts. */
    val codeSent: LiveData<Boolean> get() = _codeSent
    val loginStatus: LiveData<LoginResultBean?> get() = _loginStatus
    /** An account that may not log in: not reported by the server here. */
    val accountException: LiveData<Any?> = MutableLiveData()

    fun getCode(phone: String) {
        add(LoginRepository.getCode(phone)
            .observeMain()
            .compose(LoadingCountProcessTransformer(this))
            .subscribe({
                if (!it.success()) _showToast.value = it.msg
                _codeSent.value = it.success()
            }, {
                _showToast.value = it.message
                _codeSent.value = false
            }))
    }

    fun login(phone: String, code: String) {
        add(LoginRepository.login(phone, code)
            .observeMain()
            .compose(LoadingCountProcessTransformer(this))
            .subscribe({ _loginStatus.value = it }, {
                _showToast.value = it.message
            }))
    }
}
