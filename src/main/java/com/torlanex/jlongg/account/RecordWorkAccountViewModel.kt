/*
 * Holds the data of the bookkeeping home page and the record page, each of which gets its own
 * instance scoped to its screen. Most calls go through request, which runs on the io thread,
 * delivers on the main thread, counts loading and shows error tips, and passes on only successful
 * answers that carry data, each into its own LiveData. record differs: every answer reaches
 * recordLive, so the page can tell a repeated record apart from other errors.
 */
package com.torlanex.jlongg.account

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.network.ApiManager
import com.jz.bookkeepingimpl.bean.BookkeepingMonthBean
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping
import com.jz.bookkeepingimpl.service.BookKeepingServiceImpl
import com.jz.common.bean.PayBatchAccountBean
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.repo.CommonRepository
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.library.signinretrosign.bean.LaborGroupInfo
import com.torlanex.jlongg.tax.bean.TaxJgjAddrList
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.repo.WorkerListRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The bookkeeping pages' data: the labor group, a month's records, the workmates, recording work
 * and the batch check.
 */
class RecordWorkAccountViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * A getter, so the service is fetched from ApiManager on each call.
     */
    private val api get() = ApiManager.getAnnotationApiService(ApiOfBookkeeping::class.java)

    private val mGroupLive = MutableLiveData<LaborGroupInfo>()
    val groupLive: LiveData<LaborGroupInfo> get() = mGroupLive

    private val mMonthLive = MutableLiveData<BookkeepingMonthBean>()
    val monthLive: LiveData<BookkeepingMonthBean> get() = mMonthLive

    private val mWorkmatesLive = MutableLiveData<List<TaxJgjAddrList>>()
    val workmatesLive: LiveData<List<TaxJgjAddrList>> get() = mWorkmatesLive

    /** Workers the user may take on, for the guide to finding workmates. */
    private val mWorkersLive = MutableLiveData<List<WorkerEntity>>()
    val workersLive: LiveData<List<WorkerEntity>> get() = mWorkersLive

    /** A batch check to confirm, then (checked true) its result. */
    private val mBatchLive = MutableLiveData<Pair<PayBatchAccountBean, Boolean>>()
    val batchLive: LiveData<Pair<PayBatchAccountBean, Boolean>> get() = mBatchLive

    /** The answer to recording work: success, or the server's refusal (e.g. a repeated record). */
    private val mRecordLive = MutableLiveData<RespRoot<*>>()
    val recordLive: LiveData<RespRoot<*>> get() = mRecordLive

    /** The head's operations banner (position [BANNER_POSITION]): its first image, or null. */
    private val mBannerLive = MutableLiveData<BannerInfoResult.MediasInfo?>()
    val bannerLive: LiveData<BannerInfoResult.MediasInfo?> get() = mBannerLive

    /**
     * Posts null when there is no banner or it has no media, which makes the fragment hide the
     * banner slot.
     */
    fun loadBanner() = add(CommonRepository.getBannerInfo(BANNER_POSITION) { mBannerLive.value = it?.firstOrNull()?.medias?.firstOrNull() })

    fun loadGroup() = request(api.getGroup()) { showGroup(it) }

    fun setRole(role: Int) = request(api.setRole(role)) { showGroup(it) }

    /**
     * Stores the role through BookKeepingServiceImpl before posting, so that store already holds
     * the new role when observers react.
     */
    private fun showGroup(group: LaborGroupInfo) {
        BookKeepingServiceImpl.keepAccountRole(group.role)
        mGroupLive.value = group
    }

    fun loadMonth(year: Int, month: Int) = request(api.getMonth(year, month)) { mMonthLive.value = it }

    /**
     * A null worker list posts an empty list, so the guide still opens, just with no rows.
     */
    fun loadWorkers() = request(WorkerListRepository.getFindWorkerList(null, null, 1, null, 1)) { mWorkersLive.value = it.list.orEmpty() }

    fun loadWorkmates() = request(api.getWorkmates()) { mWorkmatesLive.value = it }

    /**
     * Reloads the whole list after the add, and the page keeps its ticks by id when the new list
     * arrives.
     */
    fun addWorkmate(name: String) = request(api.addWorkmate(name)) { loadWorkmates() }

    fun setWage(workmate: TaxJgjAddrList, type: Int, template: Map<String, String>) =
        request(api.setWage(workmate.id, type, template)) {
            // Marks the row that was passed in; the reload that follows replaces the list anyway.
            workmate.isEditor = true
            loadWorkmates()
        }

    fun getBatchCheck(year: Int, month: Int) = request(api.getBatchCheck(year, month)) { mBatchLive.value = it to false }

    /**
     * After a successful check the month is loaded again, so the records' checked marks and the
     * totals refresh.
     */
    fun batchCheck(year: Int, month: Int) = request(api.batchCheck(year, month)) {
        mBatchLive.value = it to true
        loadMonth(year, month)
    }

    /** Records work days and overtime on date for the workmates; refusals reach [recordLive]. */
    fun record(type: Int, date: String, workmates: List<TaxJgjAddrList>, workDays: String, overtime: String, address: String, repeat: Boolean) {
        // Workmate ids are joined with commas, so ids 3 and 7 are sent as "3,7"; repeat true is
        // sent as 1. Unlike request, there is no business-error transformer and no success filter
        // here, so every answer, success or refusal, reaches recordLive.
        add(api.record(type, date, workmates.joinToString(",") { it.id.toString() }, workDays, overtime, address, if (repeat) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({ mRecordLive.value = it }, SystemErrorConsumer.justNetError(this)))
    }

    /** A plain tip, good news or bad: no mark. */
    fun showTips(msg: String?) = showTips(TipsPacked(2, 0, msg))

    /**
     * Failed or empty answers never reach onData, so the LiveData keeps its previous value;
     * network errors go to SystemErrorConsumer.justNetError.
     */
    private fun <T> request(call: Observable<RespRoot<T>>, onData: (T) -> Unit) {
        add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() && it.data != null }
            .subscribe({ onData(it.data) }, SystemErrorConsumer.justNetError(this)))
    }

    companion object {
        const val BANNER_POSITION = "account-home-banner"
    }
}
