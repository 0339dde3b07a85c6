/*
 * Fetches an attendance group's detail through ApiOfSignIn and exposes it read-only as
 * signInGroupDetailData. The request runs on the IO scheduler and is observed on the main thread.
 * It passes through the loading, system-error and business-error transformers before the result is
 * filtered and posted.
 */
package com.library.signinretrosign.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.library.signinretrosign.bean.AttendanceGroupDetailBean
import com.library.signinretrosign.net.ApiOfSignIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AttendanceRulesModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * The mutable LiveData stays private so only this model sets the value; observers get the
     * read-only view below.
     */
    private val mSignInGroupDetailData = MutableLiveData<AttendanceGroupDetailBean>()
    val signInGroupDetailData: LiveData<AttendanceGroupDetailBean> get() = mSignInGroupDetailData

    /** The rules of the labor group's attendance group. */
    fun getAttendanceGroupDetailData(classType: String?, groupId: String?, attendanceGroupId: String?) {
        // Observing on the main thread lets the subscriber call setValue, which LiveData requires
        // on that thread. Responses that are not successful or carry null data are filtered out,
        // so observers get only non-null details and otherwise keep the previous value. Stream
        // errors go to SystemErrorConsumer.justNetError.
        add(ApiManager.getAnnotationApiService(ApiOfSignIn::class.java)
            .getAttendanceGroupDetail(classType, groupId, attendanceGroupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() && it.data != null }
            .subscribe({ mSignInGroupDetailData.value = it.data }, SystemErrorConsumer.justNetError(this)))
    }
}
