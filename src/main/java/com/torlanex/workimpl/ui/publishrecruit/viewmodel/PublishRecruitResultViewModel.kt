package com.torlanex.workimpl.ui.publishrecruit.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.jz.scaffold.extension.showBusinessError
import com.jz.scaffold.extension.showLoading
import com.jz.scaffold.extension.showSystemError
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.workimpl.bean.dto.resp.PostJobConfiguration
import com.torlanex.workimpl.bean.sticky.JobListResult
import com.torlanex.workimpl.repo.PostJobRepository
import kotlinx.coroutines.launch

/** The result page of a post: the free sticky hours, the job's state and taking the offer. */
class PublishRecruitResultViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private val _repository = PostJobRepository()

    /** The free sticky hours of a first post; none once they are taken or given up. */
    val stickHourNumLD = MutableLiveData<Int>()
    /** The number segments of the safe numbers that workers call from. */
    val mNumSegmentLiveData = MutableLiveData<List<String>>()
    val mJobStatusLiveData = MutableLiveData<JobListResult>()
    val operationTopData = MutableLiveData<JsonElement>()

    fun getPublishRecruitmentConfig() {
        viewModelScope.launch {
            runCatching { _repository.getPostJobConfiguration().unpack<PostJobConfiguration>() }
                .onSuccess { it?.firstPostJobGiftedStickyHours?.takeIf { hours -> hours > 0 }?.let { hours -> stickHourNumLD.value = hours } }
        }
    }

    fun getPhoneSegmentsConfig() {
        add(_repository.getPhoneSegments().unpack().subscribeIoObserveMain()
            .subscribe({ mNumSegmentLiveData.value = it }, {}))
    }

    fun getPublishJobStatus(id: Int) {
        add(_repository.getJobStatus(id).unpack().subscribeIoObserveMain()
            .subscribe({ mJobStatusLiveData.value = it }, {}))
    }

    /** type 1 take the hours, 2 book them, 3 give them up. */
    fun publishOperationTop(id: Int, cityCode: String, type: Int) {
        add(_repository.operateTop(id, cityCode, type).unpack().subscribeIoObserveMain()
            .showLoading(this).showBusinessError(this).showSystemError(this)
            .subscribe({ operationTopData.value = it }, {}))
    }
}
