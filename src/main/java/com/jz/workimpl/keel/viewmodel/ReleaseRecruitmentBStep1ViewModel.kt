/*
 * Sends a job description through PostJobRepository and publishes the response in workInfoLive.
 * Loading and error display are chained onto the same stream, with this view model passed to each
 * step.
 */
package com.jz.workimpl.keel.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jz.scaffold.extension.showBusinessError
import com.jz.scaffold.extension.showLoading
import com.jz.scaffold.extension.showSystemError
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.workimpl.bean.dto.resp.PostJobResp
import com.torlanex.workimpl.repo.PostJobRepository

/** A job written as one description, kept on the backend as a pending post. */
class ReleaseRecruitmentBStep1ViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Set only when the stream emits a response; a failed request leaves the previous value in
     * place.
     */
    val workInfoLive = MutableLiveData<PostJobResp>()

    fun releaseRecruitment(description: String) {
        // The subscriber's error handler is empty, so a failure does nothing here and leaves
        // workInfoLive unchanged.
        add(PostJobRepository().releaseRecruitment(description).unpack().subscribeIoObserveMain()
            .showLoading(this).showBusinessError(this).showSystemError(this)
            .subscribe({ workInfoLive.value = it }, {}))
    }
}
