/*
 * Drives a find-worker screen. It pages a worker list from WorkerListRepository, drops workers on
 * later pages that the adapter already shows, and can replay earlier entries once when a page
 * comes back empty inside a configured page window. It also loads the recruiter's posts, post
 * details for editing, rights info, marketing cards, voice-input results and the
 * uninterested-reason flow, and each of these publishes to its own LiveData. The page counter,
 * session id, last filtered work types and one-shot replay flag are shared between calls. A
 * refresh resets the page and session before its request, each successful response stores the
 * session id for the next page, and every Rx subscription is passed to add.
 */
package com.torlanex.workimpl.ui.findworker

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torlanex.workimpl.bean.dto.resp.MarketingCardsForRecruiterDto
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.common.databus.bean.FindWorkerFilterTerm
import com.torlanex.workimpl.net.MApiOfWork
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.torlanex.workimpl.repo.WorkRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.repo.WorkerListRepository
import com.torlanex.workimpl.repo.WorkerRepository
import com.torlanex.workimpl.serviceimpl.PublishService
import com.torlanex.workimpl.util.MarketingCardTools
import com.torlanex.workimpl.util.mark.ItemMarkUtils
import com.torlanex.workimpl.util.recruit.WorkModifyRecruitUtil
import com.torlanex.workimpl.util.workerlist.FindWorkerDialogQueueUtil
import com.jz.basic.keel.processor.LoadingCountProcessor
import com.jz.basic.network.ApiManager
import com.jz.common.bean.MyRecruitBean
import com.jz.common.bean.MyRecruitItemBean
import com.jz.common.bean.UserRightsInfoBean
import com.jz.common.bean.VoiceRecognizerResultBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.voice.dialog.VoiceRecognizerDialogHelper
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.extension.toastException
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.transformer.BusinessParamUnpackTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FindWorkerV2ViewModel(application: Application) : EasyAndroidViewModelKt(application) {
    /**
     * Set once the empty-page replay has been emitted. Nothing here resets it, so a ViewModel
     * instance replays at most once.
     */
    private var _repeated = false
    var markTitle: String? = null

    /**
     * Cleared on refresh and filled from each successful response's session_id. It is sent with
     * the next load-more request, so page 2 onward continues the server session that page 1
     * started.
     */
    private var sessionId: String? = null
    /** The work types (ids) the worker list was last asked for. */
    private var filterWorkTypeCode: String? = null
    /**
     * Passed unchanged to the tracking call in markWorkCard; nothing in this class changes it.
     */
    var isInit: Boolean = true
    /**
     * Overwritten in markWorkCard for user types 0 to 3. Any other type leaves the kind from the
     * previous call.
     */
    private var markKind: String = "all"
    /**
     * One-based page index. It is raised before a load-more request and lowered again when that
     * request fails, but never below 1, so a retry asks for the same page.
     */
    private var _currentPage = 1
    val currentPage: Int
        get() = _currentPage

    var mMyRecruitList = MutableLiveData<MyRecruitBean>()

    /**
     * Holds Pair(isVip, first matching post) from getPublishInfoByPid, or Pair(false, null) when
     * the request fails or finds no post.
     */
    var mMyRecruitJobLiveData = MutableLiveData<Pair<Boolean, MyRecruitItemBean?>>()

    /**
     * The Boolean is true only when the list is a replay of earlier entries rather than server
     * data.
     */
    val mWorkerListLiveData = MutableLiveData<Pair<Boolean, List<WorkerEntity>?>>()

    val mVoiceInputLiveData = MutableLiveData<Pair<CityDataBean?, List<WorkTypeDto>?>>()

    val mUninterestedReasonLiveData = MutableLiveData<Pair<WorkerEntity, List<UninterestedReasonBean>?>>()
    val mSubmitUninterestedReasonLiveData = MutableLiveData<WorkerEntity>()

    private val _mWorkTypeV2PoLiveData = MutableLiveData<ArrayList<WorkTypeV2Po>>()
    val mWorkTypeV2PoLiveData: LiveData<ArrayList<WorkTypeV2Po>>
        get() = _mWorkTypeV2PoLiveData


    private val _annualPlanLiveData = MutableLiveData<UserRightsInfoBean?>()
    val annualPlanLiveData: LiveData<UserRightsInfoBean?>
        get() = _annualPlanLiveData

    /**
     * Requests the first page of up to 50 of the user's posts with status "5". With loading set,
     * the request also goes through the loading counter.
     */
    fun getPublishRecruit(loading: Boolean = false) {
        val ob: Observable<RespRoot<MyRecruitBean>> = if (loading) {
            CommonRepository.getMyRecruit(
                1,
                50,
                true,
                "5"
            ).compose((LoadingCountProcessTransformer(this as LoadingCountProcessor)))
        } else {
            // Same query without the loading counter, for silent refreshes.
            CommonRepository.getMyRecruit(1, 50, true, "5")
        }
        val disposable = ob.exceptionSystemOrBusiness()
            .toastException(this)
            .subscribeIo()
            .observeMain().subscribe({ result ->
                mMyRecruitList.postValue(result.data)
            }, {
                // Errors post null, so observers of mMyRecruitList must handle a null value.
                mMyRecruitList.postValue(null)

            })
        add(disposable)
    }

    private val _mUserRightsInfoLiveData = MutableLiveData<UserRightsInfoBean?>(null)
    val mUserRightsInfoLiveData: LiveData<UserRightsInfoBean?>
        get() = _mUserRightsInfoLiveData

    /**
     * A refresh sets page 1 and clears the session, while a load-more moves to the next page. The
     * response is tracked and deduplicated, then posted, with the empty-page replay applied when
     * it qualifies.
     */
    fun getWorkerList(
        workTypeCode: String? = null,
        cityCode: String? = null,
        sort: Int = 1,
        userType: Int? = null,
        pid: Int? = null,
        isRefresh: Boolean = true,
        tabPosition: Int = -1,
        listData: List<WorkerEntity>? = null,
        requestEmploymentType: Int? = null,
        filters: Map<String, String> = emptyMap(),
        // 是否尝试重复数据
        repeat: Boolean
    ) {
        val observer = if (isRefresh) {
            _currentPage = 1
            sessionId = null
            // The filter term is broadcast before the request is made, so listeners see the new
            // filter even if the request fails.
            FindWorkerFilterTerm(cityCode, workTypeCode, userType, pid, tabPosition).let {
                WorkDataBusManager.postFindWorkerFilterTerm(it)
            }
            // Kept for getLookAndContactWorkerNum, which rebuilds work type ids from this
            // comma-separated string.
            filterWorkTypeCode = workTypeCode
            WorkerListRepository.getFindWorkerList(
                cityCode,
                workTypeCode,
                sort,
                userType,
                _currentPage,
                pid = pid,
                sessionId = sessionId,
                requestEmploymentType = requestEmploymentType,
                filters = filters
            )
                .compose(
                    LoadingCountProcessTransformer(this)
                )

        } else {
            // The page moves forward before the request. The error paths below step it back.
            _currentPage += 1
            WorkerListRepository.getFindWorkerList(
                cityCode,
                workTypeCode,
                sort,
                userType,
                _currentPage,
                pid = pid,
                sessionId = sessionId,
                requestEmploymentType = requestEmploymentType,
                filters = filters
            )
        }

        // Only successful, non-empty pages are tracked and deduplicated. Everything else passes
        // through unchanged to the error transformers.
        val disposable = observer.map {
            if (it.success() && it.data?.list != null && !it.data?.list?.isEmpty()!!) {
                markWorkCard(
                    ItemMarkUtils.initialize().getUserInfoIds(it.data?.list),
                    userType ?: 0,
                    ItemMarkUtils.initialize().getCities(cityCode),
                    ItemMarkUtils.initialize().getSelectWorkId(workTypeCode ?: ""),
                    ItemMarkUtils.initialize().getMarkType(sort), _currentPage
                )

                //首页第一次加载时 不需要去重
                if (_currentPage != 1) {
                    // Example: the adapter holds uids A and B and page 2 returns B and C, so only
                    // C is kept. If every entry is a duplicate the page becomes empty, and the
                    // empty-page fallback below can then apply.
                    if (listData != null && listData.isNotEmpty()) {
                        it.data?.list = workListDeWeight(it.data?.list!!, listData)
                    }
                }

            }
            it
        }.exceptionSystemOrBusiness()
            .toastException(this)
            .subscribeIo()
            .observeMain().subscribe({ result ->

                if (result.success() && result.data != null) {
                    // An empty page may be replaced by a replay when the caller passed repeat and
                    // the config supplies min, max and count.
                    if (result.data?.list.isNullOrEmpty()) {
                        // 兜底策略
                        // 判断是否满足条件[兜底标识] 返回重复的list再返回数据
                        val eRepeat = SetupConfigManager.findWorkerRepeat

                        // The bounds are compared with the zero-based index page - 1. Example: min
                        // 2, max 5, count 3 and page 4 give index 3, which is inside the range, so
                        // a replay happens if none has happened yet.
                        val startIndex = eRepeat?.min
                        val endIndex = eRepeat?.max
                        val repeatNums = eRepeat?.count
                        val index = _currentPage - 1
                        if (startIndex != null && endIndex != null && repeatNums != null && repeat) {
                            if (index >= startIndex && index <= endIndex && !_repeated) {
                                // 准备重复的数据
                                val preRepeatList = listData?.filter { it.layoutType != 2 }
                                val repeatList = arrayListOf<WorkerEntity>()
                                // Example: listData holds 10 workers and count is 3, so 30 entries
                                // are posted. A null listData gives an empty replay that is still
                                // flagged true.
                                repeat(repeatNums) {
                                    repeatList.addAll(preRepeatList.orEmpty())
                                }
                                mWorkerListLiveData.value = Pair(true, repeatList)
                                _repeated = true
                            } else {
                                mWorkerListLiveData.value = Pair(false, result.data?.list)
                            }
                        } else {
                            mWorkerListLiveData.value = Pair(false, result.data?.list)
                        }
                    } else {
                        mWorkerListLiveData.value = Pair(false, result.data?.list)
                    }
                    // The session id is stored even when a replay was posted instead of the server
                    // list.
                    sessionId = result.data?.session_id
                } else {
                    // A response that is not successful, or has no data, counts as a failed page.
                    // The page steps back and an empty list is posted with the replay flag false.
                    if (_currentPage > 1) {
                        _currentPage -= 1
                    }
                    mWorkerListLiveData.value = Pair(false, emptyList())
                }

            }, {

                // Stream errors are handled the same way as an unsuccessful response.
                if (_currentPage > 1) {
                    _currentPage -= 1
                }

                mWorkerListLiveData.value = Pair(false, emptyList())

            })

        add(disposable)
    }

    /**
     *
     * 深度找人作为标记追踪
     */
    private fun markWorkCard(
        ids: IntArray,
        kind: Int,
        cityCodes: Array<String?>,
        workTypes: IntArray,
        type: Int,
        index: Int
    ) {
        // Maps the numeric user type to the string kind sent to tracking.
        when (kind) {
            0 -> markKind = "all"
            1 -> markKind = "person"
            2 -> markKind = "group"
            3 -> markKind = "assault"
        }
        // A sort mark type of 0 is sent as 2; every other value is sent as is.
        AppMarKEventUtil.initialize().searchWorkCardByCities(
            "/find/worker",
            markTitle,
            ids,
            markKind,
            cityCodes,
            workTypes,
            if (type == 0) 2 else type,
            isInit,
            index
        )
    }

    // mark end

    /**
     * 处理语音识别返回的数据
     * @param cityCodes String? 城市名称集合，eg: “上海市,北京市”
     * @param selectWorkTypeList List<WorkTypeDto>? 工种模版数据
     */
    fun getVoiceRecognizerTemplateContent(
        cityCodes: String?,
        selectWorkTypeList: List<WorkTypeDto>?
    ): String {
        // Splits on commas without trimming. Example: "上海市,北京市" gives two cities. A trailing comma
        // would add an empty entry.
        val cities = arrayListOf<String>()
        if (!cityCodes.isNullOrEmpty()) {
            if (cityCodes.contains(",")) {
                cities.addAll((cityCodes.split(",")))
            } else {
                cities.add(cityCodes)
            }
        }
        // Work types with a null or empty name are dropped rather than sent as blanks.
        val workTypes = selectWorkTypeList?.filter { !it.name.isNullOrEmpty() }?.map { it.name!! }
            ?: emptyList()

        return VoiceRecognizerDialogHelper.getTemplateContent(workTypes, cities)
    }

    /**
     * 处理语音识别结果随机数据
     * @param resultBean VoiceRecognizerResultBean 语音识别结果数据
     */
    fun handleRecognitionResultRandomData(resultBean: VoiceRecognizerResultBean) {
        // Chooses city data from the recognized cities, passing 2 to the helper.
        val cityList = VoiceRecognizerDialogHelper.getRecognitionResultRandomCityData(
            resultBean.cityList,
            2
        )
        val workTypeList = arrayListOf<WorkTypeDto>()
        // 只取第一个工种
        resultBean.workTypeList?.firstNotNullOfOrNull {
            workTypeList.add(
                WorkTypeDto().apply {
                    this.id = it.id
                    this.name = it.name
                }
            )
        }
        // Skipped only when the city data is null and no work type was found. An empty but
        // non-null city list is still posted.
        if (!(cityList == null && workTypeList.isEmpty())) {
            mVoiceInputLiveData.postValue(Pair(cityList, workTypeList))
        }
    }

    fun getPublishInfoByPid(pid: Long) {
        // A pid of 0 returns without posting anything, so observers get no failure value in that
        // case.
        if (pid == 0L) return
        // Builds a query for exactly this pid, page 1 with page size 1, and passes it to the
        // flatMap below.
        val disposable = Observable.fromCallable {
            return@fromCallable mapOf(
                "job_type" to 0,
                "nextState" to "",
                "pagesize" to 1,
                "pg" to 1,
                "pids" to pid,
                "status" to "5"
            ).toMutableMap()
        }.flatMap {
            CommonRepository.getMyRecruit(it)
        }.exceptionSystemOrBusiness().toastException(this).subscribeIo()
            .observeMain().subscribe({
                if (!it.success() || it.data?.project_list.isNullOrEmpty()) {
                    mMyRecruitJobLiveData.postValue(Pair(false, null))
                    return@subscribe
                }
                //会员期限戳
                val vip_deadline = it.data?.vip_deadline ?: 0L
                val nowTime = System.currentTimeMillis() / 1000
                val isVip = vip_deadline >= nowTime
                // Only the first returned post is used.
                mMyRecruitJobLiveData.postValue(Pair(isVip, it.data?.project_list!![0]))
            }, {
                mMyRecruitJobLiveData.postValue(Pair(false, null))
            })
        add(disposable)
    }

    /**
     * 获取详情数据
     */
    fun getDetail(pid: Long) {
        // Loads the post detail with the loading counter and opens the modify screen in recall
        // mode on success. Failures do nothing beyond the toast.
        val disposable = WorkRelatedRepository.getRecruitmentDetail(
            pid.toString(),
            null,
            null,
            null,
            true,
            true,
            null,
            null,
            null,
            null
        )
            .subscribeOn(Schedulers.io())
            .exceptionSystemOrBusiness()
            .toastException(this)
            .compose(LoadingCountProcessTransformer(this))
            .observeMain().subscribe({
                if (it.success() && it.data != null) {
                    //修改
                    WorkModifyRecruitUtil.actionModifyPublishRecruitmentActivity(
                        data = it.data!!,
                        isRecall = true
                    )
                }
            }, { })
        add(disposable)
    }

    fun getGuidePerfectConfig() {
        val disposable = CommonRepository.getRawSystemConfigByKey("guide_position_n")
            .subscribe({ result ->
                if (result.success() && result.data != null) {
                    // The config is saved only when the value is non-empty. An empty or missing
                    // value leaves the stored setting unchanged.
                    if (!result.data?.configs?.guide_position_n?.sys_value.isNullOrEmpty()) {
                        val guidePositionPerfectExtra =
                            result.data?.configs?.guide_position_n?.sys_value ?: "0"
                        SetupConfigManager.saveGuidePerfectConfig(guidePositionPerfectExtra.toInt())
                    }
                }
            }, { })
        add(disposable)
    }

    private fun workListDeWeight(
        serviceData: List<WorkerEntity>,
        adapterData: List<WorkerEntity>
    ): List<WorkerEntity> {
        // Only the last 2000 adapter items are checked. Items without a uid never enter the set,
        // so server items with a null uid are always kept.
        val predicate = adapterData.takeLast(2000).mapNotNull { it.user_info?.uid }.toSet()
        return serviceData.filter { it.user_info?.uid !in predicate }
    }


    fun getWorkerUnInterReason(item: WorkerEntity) {
        // A worker without a uid gets no request and no LiveData update.
        val id = item.user_info?.uid ?: ""
        if (id.isNotEmpty()) {
            val result =
                WorkerRepository().getWorkerUnInterReason().compose(
                    LoadingCountProcessTransformer(this)
                ).subscribeOn(Schedulers.io())
            val disposable =
                result.exceptionSystemOrBusiness().toastException(this)
                    .observeMain()
                    .subscribe({
                        if (it.success() && it.data != null) {
                            // Only a non-null reason list is posted, paired with the worker it was
                            // requested for.
                            it.data?.list?.let { reasonData ->
                                mUninterestedReasonLiveData.value = Pair(item, reasonData)
                            }
                        }
                    }, { })
            add(disposable)
        }
    }

    fun submitUninterestedReason(item: WorkerEntity, reason: UninterestedReasonBean) {
        // A missing uid is sent as "0" and a missing expected city code as 0. A non-numeric city
        // code string makes toInt throw before any request is built.
        val id = item.user_info?.uid ?: "0"
        val cityCodes = listOf((item.user_info?.expect_addr?.code ?: "0").toInt())
        val expectAddrArr = item.user_info?.expect_addr_arr
        val workTypeCodes = item.work_info?.map { it.code }
        val workTypeNames = item.work_info?.map { it.name }
        // A reason id of null or 0 is sent as 2.
        val reasons = listOf(reason.id?.takeIf { it != 0 } ?: 2)
        // A work type id of 0 means none, so null is sent instead of a list.
        val workTypeIds = if (reason.workTypeId != 0)
            listOf(reason.workTypeId)
        else
            null
        val disposable =
            WorkerRepository().submitWorkerUnReason(
                id,
                cityCodes,
                expectAddrArr,
                workTypeCodes,
                workTypeNames,
                reasons,
                workTypeIds
            ).compose(
                LoadingCountProcessTransformer(this)
            ).subscribeOn(Schedulers.io()).exceptionSystemOrBusiness()
                .toastException(
                    this
                ).observeMain().subscribe({
                    if (it.success()) {
                        // Posts the worker only on success, so the screen can remove that card.
                        mSubmitUninterestedReasonLiveData.value = item
                    }
                }, { })
        add(disposable)
    }

    fun getWorkTypeV2PoList(
        lastSelectWorkTypeList: List<WorkTypeDto>,
        workTypeService: WorkTypeService
    ) {
        // Runs the service lookup on the IO dispatcher. postValue delivers the result to the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            _mWorkTypeV2PoLiveData.postValue(
                workTypeService.getWorkTypeV2PoList(lastSelectWorkTypeList)
            )
        }
    }

    fun checkAnnualPlanBanner() {
        // Queries rights info with arguments 1 and 1. Errors post null, which hides the banner
        // data.
        val disposable = CommonRepository.queryRightsInfo(1, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _annualPlanLiveData.postValue(it.data)
            }, {
                _annualPlanLiveData.postValue(null)
            })

        add(disposable)
    }


    /**
     * The recruiter's counts of the day (workers viewed and contacted) for the tab's popups: posted
     * as 1 (with job posts) or 2 (without) while the popups are still to be checked, else 3 (the
     * queue goes on). A failed request counts nothing, so the check still runs. They go with the
     * publish guide's start, built for the types the list was last filtered by.
     */
    fun getLookAndContactWorkerNum(hasJob: Boolean) {
        // Non-numeric parts are dropped and a null filter gives an empty list. Example: "12,ab,30"
        // becomes [12, 30].
        val types = filterWorkTypeCode?.split(",")?.mapNotNull { it.toLongOrNull() }.orEmpty()
        // A failed count request is replaced with an empty bean. The work type lookup and guide
        // setup run only after the count request succeeds or is recovered.
        add(WorkerListRepository.getLookAndContactWorkerNum()
            .map { it.data ?: LookAndContactWorkerBean() }
            .onErrorReturnItem(LookAndContactWorkerBean())
            .map { it to PublishService.publishGuideInitialization(getApplication(), WorkTypeService(getApplication())
                .queryWorkTypeByIds(types).orEmpty().map(WorkTypeDto::create)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (counts, initialization) ->
                val first = if (FindWorkerDialogQueueUtil.getInstance().isCheckedShowCondition()) 3 else if (hasJob) 1 else 2
                WorkDataBusManager.postLookAndContactWorkerNum(Triple(first, counts, initialization))
            })
    }

    fun getUserRightsInfo() {
        // Users without the right get null at once and no request is sent.
        val hasRight = UserManager.getUserInfoExtra()?.hasEntPubOrHasFilterWorker() == 1
        if (!hasRight) {
            _mUserRightsInfoLiveData.value = (null)
            return
        }
        val disposable = CommonRepository.getUserRightsInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful response with no data also sets null.
                _mUserRightsInfoLiveData.value = (it.data)
            }, {
                _mUserRightsInfoLiveData.value = (null)
            })

        add(disposable)
    }

    /**
     * 营销位
     */
    private val _marketingCardsLive = MutableLiveData(false to emptyList<WorkerEntity>())
    /**
     * The Boolean is true only for a freshly loaded list. Loading, errors and removals set it to
     * false.
     */
    val marketingCardsLive: LiveData<Pair<Boolean, List<WorkerEntity>>> =
        _marketingCardsLive

    fun getMarketingCards(hasRecruiting: Boolean) {
        // Resets to not loaded before the request, so a stale list is never shown as fresh.
        _marketingCardsLive.value = false to emptyList()
        val disposable = ApiManager
            .getAnnotationApiService(MApiOfWork::class.java)
            .getMarketingCardsForRecruiter()
            .compose((BusinessParamUnpackTransformer()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val hasPublishIds = setOf<String>("ComboBomb", "FreshPosition", "PinnedPosition")
                // A card is kept only if show() passes, its key has cooled, and it is not a
                // publish-only key when hasRecruiting is false. Example: "FreshPosition" with
                // hasRecruiting false is dropped.
                _marketingCardsLive.value = true to (list?.list?.mapNotNull { dto ->
                    // 检验是否应该展示
                    if (dto?.show() == true) {
                        // 检验是否还在冷却期
                        if (MarketingCardTools.cooled(dto.promotionKey.orEmpty())) {
                            // 这些营销位只在有招工时展示
                            if (dto.promotionKey in hasPublishIds && !hasRecruiting) {
                                null
                            } else {
                                WorkerEntity(
                                    marketingCard = dto,
                                    layoutType = 2
                                )
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } ?: emptyList())
            }, {
                _marketingCardsLive.value = false to emptyList()
            })
        add(disposable)
    }

    fun removeMarketingCard(key: String?) {
        // A null key changes nothing, not even the flag.
        if (key == null) return
        // Records the close before filtering, so the card's key is passed to MarketingCardTools.
        MarketingCardTools.onMarketingCardClose(key)
        // Removes every card with this key and marks the list as not freshly loaded.
        _marketingCardsLive.value = (false to (_marketingCardsLive.value?.second?.let { list ->
            list.filterNot { it.marketingCard?.promotionKey == key }
        } ?: emptyList()))
    }

    /**
     * 无可用次数且已启用时展示
     */
    private fun MarketingCardsForRecruiterDto.show(): Boolean {
        // A null availableCount counts as 0 and a null enable counts as 2, so a card with no
        // enable value never shows. Example: availableCount 0 with enable 1 shows, while
        // availableCount 3 does not.
        return (availableCount ?: 0) <= 0 && (enable ?: 2) == 1
    }


    /**
     * Fires the upgrade request and discards its result and Disposable. SuppressLint silences the
     * lint check for the unused Disposable.
     */
    @SuppressLint("CheckResult")
    fun upgradeVip() {
        WorkRepository().upgradeVip()
            .observeMain()
            .subscribe()
    }
}
