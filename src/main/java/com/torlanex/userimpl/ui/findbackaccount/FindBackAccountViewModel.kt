/*
 * Sends the four account-recovery requests. Each public method builds a map body and passes the
 * API call, together with its own LiveData, to request. request runs the loading counter and the
 * business-error tips, unpacks the response and sets the payload on that LiveData. A LiveData gets
 * a value only on success; errors go to SystemErrorConsumer and leave the last value in place.
 * Screens observe the read-only views: step 2 observes question.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.userimpl.bean.FindAccountQuestionBean
import com.torlanex.userimpl.bean.FindAccountVerifyBean
import com.torlanex.userimpl.net.ApiOfUser
import com.jz.basic.network.ApiManager
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import io.reactivex.Observable

/** Account recovery: questions 1 and 2, the contact's phone (question 4), then the phone change. */
class FindBackAccountViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * The service is looked up again on every access, not cached.
     */
    private val api: ApiOfUser get() = ApiManager.getAnnotationApiService(ApiOfUser::class.java)

    /**
     * The mutable holders are private; the read-only views below are all that the screens get.
     */
    private val _question = MutableLiveData<FindAccountQuestionBean>()
    private val _verify = MutableLiveData<FindAccountVerifyBean>()
    private val _msgCode = MutableLiveData<Any>()
    private val _changePhone = MutableLiveData<Any>()

    val question: LiveData<FindAccountQuestionBean> get() = _question
    val verify: LiveData<FindAccountVerifyBean> get() = _verify
    val msgCode: LiveData<Any> get() = _msgCode
    val changePhone: LiveData<Any> get() = _changePhone

    /** idNumber: null when the phone's owner says the account is not real-name verified. */
    fun findAccountCheck(phone: String, idNumber: String?, published: Boolean) =
        request(api.findAccountCheck(mapOf("telephone" to phone, "id_number" to idNumber, "published" to if (published) 1 else 0)), _question)

    fun findAccountVerification(token: String, cid: Long, phone: String) =
        request(api.findAccountVerification(mapOf("token" to token, "cid" to cid, "telephone" to phone)), _verify)

    fun getMsgCode(phone: String) = request(api.getFindAccountMsgCode(mapOf("telephone" to phone)), _msgCode)

    fun changePhone(phone: String, code: String, token: String) =
        request(api.changePhone(mapOf("telephone" to phone, "code" to code, "token" to token)), _changePhone)

    /**
     * The value is assigned directly, not posted, so results must reach the main thread, which
     * subscribeIoObserveMain provides. The loading and error transformers are applied before
     * unpack, and unpack turns RespRoot<T> into the T that the LiveData holds. add() keeps the
     * subscription with the view model.
     */
    private fun <T : Any> request(call: Observable<RespRoot<T>>, live: MutableLiveData<T>) {
        add(call.subscribeIoObserveMain()
            .compose(LoadingCountProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .unpack()
            .subscribe({ live.value = it }, SystemErrorConsumer(this)))
    }
}
