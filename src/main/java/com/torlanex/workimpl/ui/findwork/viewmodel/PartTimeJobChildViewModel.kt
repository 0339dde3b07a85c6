/*
 * Loads paged job lists for three sort modes (mixed, newest, nearby) from WorkListRepository and
 * publishes each page through its own LiveData. It also builds a part-time selection guide from
 * local work types. Each loader resets or advances its own page counter before sending the
 * request, and rolls it back when the request fails. The mixed and newest modes carry the server's
 * sess_data from one page to the next, so a refresh call has to start a sequence before load-more
 * calls continue it. Every request goes through the shared error-tip transformers, and the UI
 * reads page state back through getWorkListCurrentPage and workListIsFirstPage.
 */
package com.torlanex.workimpl.ui.findwork.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.PartTimeSelectGuideBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.util.mark.ItemMarkUtils
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.meerkat.event.markEventSearchRecruitInfo
import com.jz.scaffold.extension.minus
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Each Rx request's Disposable is handed to the inherited add; state such as page counters,
 * sess_data and last-used filters lives in plain fields of this instance.
 */
class PartTimeJobChildViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Used only by checkPartTimeSelectGuide to draw random part-time work types.
     */
    private val mWorkTypeService = WorkTypeService(application)

    /**
     * 综合：记录前一次默认关注列表翻页的sess_data(用于保证前一页的数据不会和下一页的重复)
     */
    private var sessDataFromSynthesis: String? = null
    /**
     * Cleared together with sessDataFromSynthesis on refresh and in resetSessData.
     */
    private var sessDataFromSynthesisCount: String? = null

    /**
     * 最新：记录前一次默认关注列表翻页的sess_data(用于保证前一页的数据不会和下一页的重复)
     */
    private var sessDataFromNewest: String? = null
    private var sessDataFromNewestCount: String? = null

    /**
     * 综合：当前页
     */

    var currentPageForSynthesis = 1
        /**
         * Changed only by getWorkListDataForSynthesis: set to 1 on refresh, advanced before a
         * load-more, and stepped back when that load fails.
         */
        private set

    /**
     * 最新：当前页
     */
    var currentPageForNewest = 1
        /**
         * Follows the same reset, advance and rollback rules as currentPageForSynthesis, inside
         * getWorkListDataForNewest.
         */
        private set

    /**
     * 附近：当前页
     */
    var currentPageForNearby = 1
        /**
         * Also reset to 1 when no location has been chosen, not only on refresh.
         */
        private set

    /**
     * 综合：工作列表数据
     */
    private val _mWorkListSynthesisLiveData = MutableLiveData<List<WorkListEntity>>()
    /**
     * Receives the deduplicated page on success; null means the load failed, not that the page was
     * empty.
     */
    val mWorkListSynthesisLiveData: LiveData<List<WorkListEntity>> = _mWorkListSynthesisLiveData

    /**
     * 最新：工作列表数据
     */
    private val _mWorkListNewestLiveData = MutableLiveData<List<WorkListEntity>>()
    val mWorkListNewestLiveData: LiveData<List<WorkListEntity>> = _mWorkListNewestLiveData

    /**
     * 附近：工作列表数据
     */
    private val _mWorkListNearbyLiveData = MutableLiveData<List<WorkListEntity>>()
    /**
     * Also set to null, with no request sent, when no location is chosen or the location prompt is
     * still showing.
     */
    val mWorkListNearbyLiveData: LiveData<List<WorkListEntity>> = _mWorkListNearbyLiveData

    /**
     * 附近数据：定位失败
     */
    private val _mNearbyLocationFailLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true only for the location-failed snippet; in that case the list LiveData and page
     * counter are left unchanged.
     */
    val mNearbyLocationFailLiveData: LiveData<Boolean> = _mNearbyLocationFailLiveData

    private val _mCloseRefreshAnimation = MutableLiveData<Any>()
    /**
     * Emits a fresh Any when a mixed auto refresh is skipped by the 10-second rule, so the UI can
     * end its refresh animation without new data.
     */
    val mCloseRefreshAnimation: LiveData<Any> = _mCloseRefreshAnimation

    private val _mWorkTypeOffline = MutableLiveData<Int>()
    /**
     * Receives 501001 whenever a mixed-list response carries that code.
     */
    val mWorkTypeOffline: LiveData<Int> = _mWorkTypeOffline

    /*============用于刷新时不调用接口的判断============*/

    private var lastGetSynthesisTime: Long = 0L
    /**
     * Filters of the last mixed request, stored before it is sent and compared by the auto-refresh
     * throttle; the salary filter is not part of that comparison.
     */
    private var lastSelectCityCode: String? = null
    private var lastSelectWorkTypeId: String? = null
    private var lastSelectLabelCode: String? = null


    /**
     * Loads one page of the mixed list. isRefresh restarts at page 1 with no sess_data, and
     * otherwise the next page is requested with the saved sess_data. The caller's listData is used
     * only to drop items already shown. markAction is forwarded to markRequestList with result 1,
     * 2 or 3.
     */
    fun getWorkListDataForSynthesis(
        cityCode: String? = null,
        workTypeId: String? = null,
        sort: Int,
        labelCode: String? = null,
        salaryFilterId: Long?,
        isRefresh: Boolean = true,
        isAutoRefresh: Boolean = false,
        listData: List<WorkListEntity>,
        isInitData: Boolean = false,
        markTitle: String = "",
        longitude: String? = null,
        latitude: String? = null,
        markAction: String
    ) {
        // Skips the request only for an automatic refresh with unchanged filters shortly after a
        // successful load. Example: last success at 100000 ms and an auto refresh at 105000 ms
        // gives a 5000 ms gap, below 10000, so nothing is sent; at 111000 ms the request goes
        // ahead.
        if (isAutoRefresh && isRefresh
            && TextUtils.equals(lastSelectCityCode, cityCode)
            && TextUtils.equals(lastSelectWorkTypeId, workTypeId)
            && TextUtils.equals(lastSelectLabelCode, labelCode)
            && System.currentTimeMillis() - lastGetSynthesisTime < 10 * 1000
        ) {
            _mCloseRefreshAnimation.value = Any()

            markRequestList(markAction, 3)

            return
        }
        // A refresh drops the previous session so page 1 is requested without it.
        if (isRefresh) {
            sessDataFromSynthesis = null
            sessDataFromSynthesisCount = null
        }

        // Stored before the request, so a failed request still counts as the last selection for
        // the throttle.
        lastSelectCityCode = cityCode
        lastSelectWorkTypeId = workTypeId
        lastSelectLabelCode = labelCode

        // Example: page 3 is showing and load-more sets 4; if that load fails, the rollback
        // returns the counter to 3.
        if (isRefresh) {
            currentPageForSynthesis = 1
        } else {
            currentPageForSynthesis++
        }

        add(
            WorkListRepository.getFindJobListFromMix(
                cityCode = cityCode,
                workTypeId = workTypeId,
                labelCode = labelCode,
                salaryId = salaryFilterId,
                page = currentPageForSynthesis,
                sessData = sessDataFromSynthesis,
                needSearchCount = 8,
                searchLat = latitude,
                searchLon = longitude
            )
                .map {

                    // Runs before the switch to the main thread. Items are tagged and deduplicated
                    // only when the page has a non-empty list.
                    if (it.data != null) {
                        if (!it.data.list.isNullOrEmpty()) {

                            // Reports the raw page, before deduplication, with the page number as
                            // index.
                            markRecruitInfo(
                                list = it.data.list,
                                cityCodeString = cityCode,
                                workTypeId = workTypeId,
                                sort = sort,
                                isInit = isInitData,
                                index = currentPageForSynthesis,
                                markTitle = markTitle
                            )

                            // Compares against the caller's current items; on page 1 everything is
                            // kept.
                            val deWeightList = workListDeWeight(it.data.list, listData)

                            // Each kept item carries the page's sess_data and plan.
                            for (entity in deWeightList) {
                                entity.sessData = it.data.sess_data
                                entity.plan = it.data.plan
                            }

                            it.data.list = deWeightList.toMutableList()
                        }
                    }

                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BusinessErrTipsProcessTransformer(this))
                .compose(SystemExceptionTipsProcessTransformer(this))
                .run {
                    // Only initial loads add the loading-count transformer; otherwise the chain is
                    // returned unchanged.
                    if (isInitData) {
                        compose(LoadingCountProcessTransformer(this@PartTimeJobChildViewModel))
                    } else {
                        this@run
                    }
                }
                .subscribe({
                    // lastGetSynthesisTime moves only on success, so a failed load never starts
                    // the 10-second skip window.
                    if (it.success() && it.data != null) {
                        lastGetSynthesisTime = System.currentTimeMillis()

                        // Sent as sessData with the next page request.
                        sessDataFromSynthesis = it.data.sess_data

                        _mWorkListSynthesisLiveData.value = it.data.list

                        markRequestList(markAction, 1)
                    } else {
                        _mWorkListSynthesisLiveData.value = null

                        // Never drops below 1, so a failed refresh leaves the counter at 1.
                        if (currentPageForSynthesis > 1) {
                            currentPageForSynthesis--
                        }

                        markRequestList(markAction, 2)
                    }

                    // Runs for successful and business-failure responses, but not for thrown
                    // errors.
                    judgeWorkTypeOffline(it.code)
                }, {
                    // Thrown errors take the same rollback path as a failed response, without the
                    // offline check.
                    _mWorkListSynthesisLiveData.value = null

                    if (currentPageForSynthesis > 1) {
                        currentPageForSynthesis--
                    }

                    markRequestList(markAction, 2)
                })
        )
    }

    /**
     * 拿到“最新”数据
     */

    private var firstNewestWorkInfoCreateTime: Long? = null
    /**
     * Seconds since the epoch, captured on refresh; every later page of that refresh sends this
     * same value as searchTime.
     */
    private var getFirstPageNewestTime: Long = 0

    private var lastNewestWorkTypeId: String? = null
    private var lastNewestCityCode: String? = null
    private var lastNewestLabelCode: String? = null


    /**
     * Loads one page of the newest list. The page number, sess_data and the fixed searchTime from
     * the last refresh go to the repository. Items are reported through markRecruitInfo only after
     * a successful response, with no deduplication against earlier pages.
     */
    fun getWorkListDataForNewest(
        cityCode: String? = null,
        workTypeId: String? = null,
        labelCode: String? = null,
        salaryFilterId: Long?,
        isRefresh: Boolean = true,
        isInitData: Boolean = false,
        sort: Int = 0,
        markTitle: String = "",
        longitude: String? = null,
        latitude: String? = null,
        markAction: String
    ) {

        if (isRefresh) {
            currentPageForNewest = 1
            // Milliseconds are divided by 1000, so the value is in seconds.
            getFirstPageNewestTime = System.currentTimeMillis() / 1000
            // Unlike the mixed loader, sessDataFromNewestCount is not cleared here; only
            // resetSessData clears it.
            sessDataFromNewest = null
        } else {
            currentPageForNewest++
        }

        lastNewestWorkTypeId = workTypeId
        lastNewestCityCode = cityCode
        lastNewestLabelCode = labelCode

        add(
            WorkListRepository.getFindJobListFromNewest(
                cityCode = cityCode,
                workTypeId = workTypeId,
                labelCode = labelCode,
                salaryId = salaryFilterId,
                page = currentPageForNewest,
                sessData = sessDataFromNewest,
                searchTime = getFirstPageNewestTime,
                searchLat = latitude,
                searchLon = longitude,
                needSearchCount = 6
            )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BusinessErrTipsProcessTransformer(this))
                .compose(SystemExceptionTipsProcessTransformer(this))
                .run {
                    if (isInitData) {
                        compose(LoadingCountProcessTransformer(this@PartTimeJobChildViewModel))
                    } else {
                        this@run
                    }
                }
                .subscribe({
                    if (it.success() && it.data != null) {
                        // Only page 1 records the create_time of its first item; null if the list
                        // is empty or absent.
                        if (currentPageForNewest == 1) {
                            firstNewestWorkInfoCreateTime = it.data.list?.firstOrNull()?.work_info?.create_time
                        }

                        sessDataFromNewest = it.data.sess_data

                        _mWorkListNewestLiveData.value = it.data.list

                        // Reported after the LiveData update, with the page number as index.
                        markRecruitInfo(
                            list = it.data.list,
                            cityCodeString = cityCode,
                            workTypeId = workTypeId,
                            sort = sort,
                            isInit = isInitData,
                            index = currentPageForNewest,
                            markTitle = markTitle
                        )

                        markRequestList(markAction, 1)
                    } else {
                        _mWorkListNewestLiveData.value = null

                        if (currentPageForNewest > 1) {
                            currentPageForNewest--
                        }

                        markRequestList(markAction, 2)
                    }
                }, {
                    _mWorkListNewestLiveData.value = null

                    if (currentPageForNewest > 1) {
                        currentPageForNewest--
                    }

                    markRequestList(markAction, 2)
                })
        )
    }

    /**
     * 获取“附近”数据
     */

    private var lastNearbyWorkTypeId: String? = null
    private var lastNearbyLabelCode: String? = null
    private var lastNearbySalaryFilterId: Long? = null
    private var lastLocationCity: String? = null
    private var lastLongitude: Double? = null
    private var lastLatitude: Double? = null

    /**
     * Loads one page of jobs near selectedNearbyCity. The location decides whether a request is
     * sent at all, and supplies the search area and coordinates. The page counter advances or
     * resets like the other modes. No sess_data is kept for this mode.
     */
    fun getWorkListDataForNearby(
        workTypeId: String? = null,
        labelCode: String? = null,
        salaryFilterId: Long?,
        selectedNearbyCity: RxBusAddressBean?,
        isRefresh: Boolean = true,
        isInitData: Boolean = false,
        sort: Int = 0,
        markTitle: String = "",
        markAction: String
    ) {
        // A missing location or the enable-location prompt clears the list through postValue and
        // sends nothing.
        if (selectedNearbyCity == null || selectedNearbyCity.snippet == "开启定位") {
            currentPageForNearby = 1
            _mWorkListNearbyLiveData.postValue(null)
            return
        }

        // A failed location only raises the failure flag; the page counter is not touched.
        if (selectedNearbyCity.snippet == "定位失败") {
            _mNearbyLocationFailLiveData.postValue(true)
            return
        }

        if (isRefresh) {
            currentPageForNearby = 1
        } else {
            currentPageForNearby++
        }

        // Picks the most specific code present. Example: empty adCode and non-empty cityCode gives
        // cityCode; if both are empty, provinceCode is used even when it is null.
        val locationCity = if (!selectedNearbyCity.adCode.isNullOrEmpty()) {
            selectedNearbyCity.adCode
        } else {
            if (!selectedNearbyCity.cityCode.isNullOrEmpty()) {
                selectedNearbyCity.cityCode
            } else {
                selectedNearbyCity.provinceCode
            }
        }
        val longitude = selectedNearbyCity.longitude
        val latitude = selectedNearbyCity.latitude

        // Stored for every request that passes the location checks, before the request is sent.
        lastNearbyWorkTypeId = workTypeId
        lastNearbyLabelCode = labelCode
        lastNearbySalaryFilterId = salaryFilterId
        lastLocationCity = locationCity
        lastLongitude = longitude
        lastLatitude = latitude

        add(
            WorkListRepository.getFindJobListFromNearby(
                workTypeId = workTypeId,
                searchCity = locationCity,
                searchLon = longitude,
                searchLat = latitude,
                labelId = labelCode,
                salaryId = salaryFilterId,
                page = currentPageForNearby,
                needSearchCount = 6
            )
                .map {
                    // Marks every item of a successful page as nearby before it reaches the main
                    // thread.
                    if (it.success()) {
                        it.data?.list?.forEach { it.nearbyInfo = true }
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BusinessErrTipsProcessTransformer(this))
                .compose(SystemExceptionTipsProcessTransformer(this))
                .run {
                    if (isInitData) {
                        compose(LoadingCountProcessTransformer(this@PartTimeJobChildViewModel))
                    } else {
                        this@run
                    }
                }
                .subscribe({
                    if (it.success() && it.data != null) {
                        _mWorkListNearbyLiveData.value = it.data.list

                        markRecruitInfo(
                            list = it.data.list,
                            cityCodeString = locationCity,
                            workTypeId = workTypeId,
                            sort = sort,
                            isInit = isInitData,
                            index = currentPageForNearby,
                            markTitle = markTitle
                        )

                        markRequestList(markAction, 1)
                    } else {
                        _mWorkListNearbyLiveData.value = null

                        if (currentPageForNearby > 1) {
                            currentPageForNearby--
                        }

                        markRequestList(markAction, 2)
                    }
                }, {
                    _mWorkListNearbyLiveData.value = null

                    if (currentPageForNearby > 1) {
                        currentPageForNearby--
                    }

                    markRequestList(markAction, 2)
                })
        )
    }

    companion object {
        /**
         * Upper bound on how many trailing shown items workListDeWeight checks.
         */
        private const val MAX_TRAVERSE_COUNT = 2000
    }


    /**
     * Only the exact code 501001 is forwarded; every other code is ignored.
     */
    private fun judgeWorkTypeOffline(code: Int) {
        if (501001 == code) {
            _mWorkTypeOffline.value = code
        }
    }

    /**
     * 综合：数据去重
     */
    private fun workListDeWeight(newList: List<WorkListEntity>?, dataList: List<WorkListEntity>): List<WorkListEntity> {
        // Page 1, nothing shown yet, or a null page all return the page as is, with null becoming
        // an empty list.
        if (currentPageForSynthesis == 1 || dataList.isNullOrEmpty() || newList == null) {
            return newList ?: emptyList()
        }

        // Example: with 2500 shown items, only the pids of the last 2000 are collected; a new item
        // whose pid is among them is dropped, and an item with a null pid is always kept.
        val idSet = dataList.takeLast(MAX_TRAVERSE_COUNT)
            .mapNotNull { it.work_info?.pid }
            .toSet()

        return newList.filter {
            val pid = it.work_info?.pid
            pid == null || !idSet.contains(pid)
        }
    }

    /**
     * Unknown sort codes fall back to the mixed page counter.
     */
    fun getWorkListCurrentPage(sortCode: Int): Int {
        return when {
            SortFilterRepo.isSynthesisFilter(sortCode) -> currentPageForSynthesis

            SortFilterRepo.isNewestFilter(sortCode) -> currentPageForNewest

            SortFilterRepo.isNearbyFilter(sortCode) -> currentPageForNearby

            else -> currentPageForSynthesis
        }
    }

    /**
     * Sends a search-recruit tracking event for one page. The IDs come from the items, the work
     * type ID goes through ItemMarkUtils, and the city string is split into a list. The sort code
     * is mapped to a mark type through SortFilterRepo.
     */
    private fun markRecruitInfo(
        list: List<WorkListEntity>?,
        cityCodeString: String?,
        workTypeId: String?,
        sort: Int,
        isInit: Boolean,
        index: Int,
        markTitle: String = ""
    ) {
        val recruitInfoIds = ItemMarkUtils.initialize().getRecruitInfoIds(list)

        // A null work type ID is passed as an empty string.
        val selectWorkId = ItemMarkUtils.initialize().getSelectWorkId(workTypeId ?: "")

        // Example: "a,b" becomes ["a", "b"]; null or empty gives an empty list, and any exception
        // during the split also gives an empty list.
        val cityCodes: List<String> = try {
            if (cityCodeString.isNullOrEmpty()) {
                emptyList()
            } else {
                val strings = cityCodeString.split(",")
                strings
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

        // Every event is sent under the "/find/work" path.
        markEventSearchRecruitInfo(
            "/find/work",
            recruitInfoIds,
            markTitle,
            cityCodes,
            selectWorkId,
            SortFilterRepo.getFindWorkMarkType(sort),
            isInit,
            index,
        )
    }

    /**
     * Unlike getWorkListCurrentPage there is no fallback, so an unrecognised sort code returns
     * false.
     */
    fun workListIsFirstPage(sortCode: Int): Boolean {
        return SortFilterRepo.isSynthesisFilter(sortCode) && currentPageForSynthesis == 1
                || SortFilterRepo.isNewestFilter(sortCode) && currentPageForNewest == 1
                || SortFilterRepo.isNearbyFilter(sortCode) && currentPageForNearby == 1
    }

    /**
     * Page counters and last-used filters are left as they are.
     */
    fun resetSessData() {
        sessDataFromSynthesis = null
        sessDataFromSynthesisCount = null

        sessDataFromNewest = null
        sessDataFromNewestCount = null
    }

    /**
     * Zero makes the next mixed auto refresh pass the 10-second check.
     */
    fun clearLastGetSynthesisTime() {
        lastGetSynthesisTime = 0
    }

    /*============兼职选择引导============*/

    private val _partTimeSelectGuideLive = MutableLiveData<Pair<Int, PartTimeSelectGuideBean>>()
    /**
     * Holds the configured position paired with the guide bean, or null when the guide should not
     * be shown.
     */
    val partTimeSelectGuideLive: MutableLiveData<Pair<Int, PartTimeSelectGuideBean>> = _partTimeSelectGuideLive

    /**
     * Decides whether to show the part-time guide and, if so, builds its options on the io
     * scheduler. Every outcome uses postValue: either null, or the position paired with the bean.
     */
    fun checkPartTimeSelectGuide() {
        // The guide is due only when now minus the stored close timestamp, computed with the
        // imported Calendar minus extension, is greater than zero.
        val should = kotlin.run {
            val now = Calendar.getInstance()
            val lastCloseTime = Calendar.getInstance().apply { timeInMillis = SPCompatUtils.readLastClosePartTimeSelectGuideTimestamp() }
            (now - lastCloseTime) > 0
        }

        if (!should) {
            _partTimeSelectGuideLive.postValue(null)
            return
        }

        // A negative configured position disables the guide.
        val partTimeSelectGuidePosition = SetupConfigManager.partTimeSelectGuidePosition
        if (partTimeSelectGuidePosition < 0) {
            _partTimeSelectGuideLive.postValue(null)
            return
        }

        add(
            Observable.fromCallable {
                // Requests 5 random part-time works, converts each to a WorkTypeDto, and appends a
                // final entry with a null id labelled "更多选项".
                val partTimeWorks = mWorkTypeService.randomPartTimeWork(5)
                    .map { WorkTypeDto.create(work = it) }
                    .plus(WorkTypeDto(id = null, name = "更多选项"))

                val bean = PartTimeSelectGuideBean().apply {
                    options.addAll(partTimeWorks)
                }

                // The configured position becomes the pair's first value.
                partTimeSelectGuidePosition to bean
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // postValue is needed because this callback runs off the main thread.
                    _partTimeSelectGuideLive.postValue(it)
                }, {
                    _partTimeSelectGuideLive.postValue(null)
                })
        )
    }

    /**
     * Hides the guide by posting null.
     */
    fun clearPartTimeSelectGuide() = _partTimeSelectGuideLive.postValue(null)

    /**
     * result：1 请求成功，2 请求失败，3 条件未变且距上次请求过近而未请求
     */
    private fun markRequestList(action: String, result: Int) {
        // Each call sends one "result_refresh" event with the action and result as parameters.
        MeerkatElder.onEvent("result_refresh") {
            expose("action", action)
            expose("result", result)
        }
    }
}
