/*
 * getWorkList chooses one of three repository calls by sort code and keeps paging state between
 * calls in currentPage, sessData and firstPageTime. Its result goes to workListLiveData, with null
 * meaning failure. firstPageTime also gates and feeds the new-job count. The other methods are
 * independent one-shot requests reporting through LiveData or callbacks. Every subscription is
 * handed to add.
 */
package com.torlanex.workimpl.ui.findwork.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.net.FindWorkApi
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.basic.network.ApiManager
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.mamanger.UserManager
import com.torlanex.userimpl.net.ApiOfUser
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The full-time job list: pages of the chosen sort order, how many jobs came in since page 1 was
 * loaded, the career strengths of the tab's work type, the user's "not interested" answers and the
 * 个性化推荐 switch.
 */
class FindWorkChildViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Counts from 1. It rises before each request and is rolled back on failure.
     */
    var currentPage = 1
        private set
    /**
     * Token from the last mix or newest page, sent with the next request; cleared on refresh.
     */
    private var sessData: String? = null
    /** When page 1 was loaded (seconds): newer jobs count as new. */
    private var firstPageTime = 0L

    private val _workList = MutableLiveData<List<WorkListEntity>?>()
    val workListLiveData: LiveData<List<WorkListEntity>?> = _workList

    private val _newRecruitCount = MutableLiveData<Int>()
    val newRecruitCountLiveData: LiveData<Int> = _newRecruitCount

    private val _careerStrengths = MutableLiveData<List<CareerStrengthCompleteDto.CareerStrength>>()
    val careerStrengthsLiveData: LiveData<List<CareerStrengthCompleteDto.CareerStrength>> = _careerStrengths

    private val _uninterestedSubmit = MutableLiveData<Long>()
    /** The pid a "not interested" answer was taken for. */
    val uninterestedSubmitLiveData: LiveData<Long> = _uninterestedSubmit

    private fun api() = ApiManager.getAnnotationApiService(FindWorkApi::class.java)

    private fun userApi() = ApiManager.getAnnotationApiService(ApiOfUser::class.java)

    fun getWorkList(sortCode: Int, cityCode: String?, workTypeId: String?, labelCode: String?, nearby: RxBusAddressBean?, isRefresh: Boolean) {
        // For example, after page 3 a load-more asks for page 4, and a failure returns the counter
        // to 3.
        currentPage = if (isRefresh) 1 else currentPage + 1
        if (isRefresh) {
            sessData = null
            // Seconds since the epoch; the newest sort sends it as its search time.
            firstPageTime = System.currentTimeMillis() / 1000
        }
        val request: Observable<RespRoot<WorkListEntityResult>> = when {
            SortFilterRepo.isNewestFilter(sortCode) -> WorkListRepository.getFindJobListFromNewest(cityCode, workTypeId, labelCode,
                page = currentPage, sessData = sessData, searchTime = firstPageTime)
            // The nearby sort prefers a non-empty adCode over the city code, and it ignores
            // cityCode and sessData.
            SortFilterRepo.isNearbyFilter(sortCode) -> WorkListRepository.getFindJobListFromNearby(workTypeId,
                nearby?.adCode?.ifEmpty { null } ?: nearby?.cityCode, nearby?.longitude, nearby?.latitude, labelCode, page = currentPage)
            else -> WorkListRepository.getFindJobListFromMix(cityCode, workTypeId, labelCode, page = currentPage, sessData = sessData)
        }
        add(request.observeOn(AndroidSchedulers.mainThread())
            .compose(BusinessErrTipsProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({
                if (it.success()) {
                    // Replaced by every successful response, even when that response carries null.
                    sessData = it.data?.sess_data
                    // An empty list means success with no jobs; null is kept for failure.
                    _workList.value = it.data?.list.orEmpty()
                } else {
                    // Page 1 is never decremented, so a failed refresh stays at 1.
                    if (currentPage > 1) currentPage--
                    _workList.value = null
                }
            }, {
                if (currentPage > 1) currentPage--
                _workList.value = null
            }))
    }

    /** exposeCount: jobs seen since the last tap (the count is only asked for after the first page). */
    fun getNewRecruitCountForSynthesis(cityCode: String?, workTypeId: String?, exposeCount: Int?) {
        // A null or zero count skips the request. The synthesis sort never sends a label code.
        if ((exposeCount ?: 0) <= 0) return
        getNewRecruitCount(cityCode, workTypeId, null)
    }

    fun getNewRecruitCountForNewest(cityCode: String?, workTypeId: String?, labelCode: String?) =
        getNewRecruitCount(cityCode, workTypeId, labelCode)

    private fun getNewRecruitCount(cityCode: String?, workTypeId: String?, labelCode: String?) {
        // Before the first refresh there is no page time, so the request is skipped.
        if (firstPageTime == 0L) return
        add(api().getNewRecruitCount(cityCode, workTypeId, labelCode, firstPageTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.success() && (it.data ?: 0) > 0) _newRecruitCount.value = it.data }, {}))
    }

    fun getCareerStrengths(workTypeId: Long?) {
        add(api().getCareerStrengths(workTypeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.success()) _careerStrengths.value = it.data?.list.orEmpty() }, {}))
    }

    fun getUninterestedReasons(onReasons: (List<UninterestedReasonBean>) -> Unit) {
        add(WorkListRepository.getUninterestedDialogReasonList()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(BusinessErrTipsProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({ if (it.success()) onReasons(it.data?.list.orEmpty()) }, {}))
    }

    /** onDone runs once the server has the answer and the job has left the list. */
    fun submitUninterestedReason(reason: UninterestedReasonBean, workTypeIds: List<Int>, pid: Long, onDone: () -> Unit = {}) {
        // A null reason id sends an empty list, and an empty work-type list is sent as null.
        add(WorkListRepository.submitUninterestedReason(pid, listOfNotNull(reason.id), workTypeIds.ifEmpty { null })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(BusinessErrTipsProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({ if (it.success()) { _uninterestedSubmit.value = pid; onDone() } }, {}))
    }

    /** The logged-in user's 个性化推荐 switch (pub_recommend, 1 on), as 我的 → 设置 → 屏蔽设置 keeps it. */
    fun getPubRecommend(onStatus: (Int?) -> Unit) {
        // When not logged in, onStatus is never called.
        if (!UserManager.isLogin()) return
        add(userApi().getShieldSwitch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.success()) onStatus(it.data?.pub_recommend) }, {}))
    }

    /** Turns 个性化推荐 on (1) or off (0) on the server; onDone once it has it. */
    fun setPubRecommend(status: Int, onDone: () -> Unit) {
        // The body holds only the pub_recommend key.
        add(userApi().setShieldSwitch(mapOf("pub_recommend" to status)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(BusinessErrTipsProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({ if (it.success()) onDone() }, {}))
    }
}
