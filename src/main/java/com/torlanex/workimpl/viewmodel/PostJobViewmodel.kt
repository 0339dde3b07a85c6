/*
 * Backs the screen for posting or editing a job. It holds the selected work types, work time type,
 * address and licence ids, and derives read-only flows from them: the benefit description, the
 * benefit-consumption hint, the post button label and the licence options. Any new work-type list
 * sent to _workTypeFlow wakes the init collector, which re-queries benefits, and setWorkType and
 * setAddress can also ask updateDetail to emit a job-detail text on generateDetailFlow. Several
 * network failures are turned into TipsPacked values on tipFlow by one shared handler. It also
 * runs the verification-code cooldown, keeps a bounded record of AI-written details and saves or
 * restores one draft snapshot in a data store.
 */
package com.torlanex.workimpl.viewmodel

import android.app.Application
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.bean.dto.req.PostJobPropertyReq
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import com.torlanex.workimpl.bean.dto.resp.PostJobCheckResp
import com.torlanex.workimpl.bean.dto.resp.PostJobConfiguration
import com.torlanex.workimpl.bean.dto.resp.PostJobDescriptionResp
import com.torlanex.workimpl.bean.dto.resp.PostJobResp
import com.torlanex.workimpl.bean.dto.resp.WorkTypeTagDto
import com.torlanex.workimpl.bean.dto.resp.WorkTypeTagValueDto
import com.torlanex.workimpl.repo.PostJobRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.PostJobMark
import com.jz.scaffold.color
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.tools.NetworkTools
import com.jz.workimpl.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The constructor's action takes part in four places: 2 picks the edit wording of the post button,
 * 4 drops id as pid when querying benefits, and 1 or 4 can turn off ignoreWorkTypeCheck in req.
 */
class PostJobViewmodel(
    application: Application,
    val action: Int?,
    private val id: Long?,
) : AndroidViewModel(application) {

    private val _workTypeService = WorkTypeService(application)

    private val _postJonRepo = PostJobRepository()

    /**
     * Stays null until a benefits query succeeds. A failed query never resets it, so the last good
     * value stays in place.
     */
    private val _benefitsFlow = MutableStateFlow<PostJobBenefitsResp?>(null)
    val benefitsFlow: StateFlow<PostJobBenefitsResp?> = _benefitsFlow

    /**
     * Filled once by requestConfiguration from init and set back to null if that request fails.
     * While it is null, non-enterprise work types get the plain "提交" label.
     */
    private val _configurationFlow = MutableStateFlow<PostJobConfiguration?>(null)

    /**
     * Starts at 1. setWorkTimeType changes it only when the value differs.
     */
    private val _workTimeTypeFlow = MutableStateFlow(1)
    val workTimeTypeFlow: StateFlow<Int> = _workTimeTypeFlow

    private val _workTypeFlow = MutableStateFlow<List<WorkTypeBean>>(emptyList())
    val workTypeFlow: StateFlow<List<WorkTypeBean>> = _workTypeFlow

    private val _addressFlow = MutableStateFlow<RxBusAddressBean?>(null)
    val addressFlow: StateFlow<RxBusAddressBean?> = _addressFlow

    private val _suggestionAddressFlow = MutableStateFlow<RxBusAddressBean?>(null)
    val suggestionAddressFlow: StateFlow<RxBusAddressBean?> = _suggestionAddressFlow

    /**
     * Read only by postJob, which passes it to the publish-result event and falls back to 0 while
     * it is unset.
     */
    val from = MutableLiveData<Int>()

    fun getId() = id
    /**
     * 发布权益说明文案
     */
    val benefitsDescriptionFlow: StateFlow<CharSequence?> =
        _workTypeFlow.combine(_benefitsFlow) { workTypes, benefits ->
            val isEnterprise = isEnterprise(workTypes)
            // isEnterprise has three results: true if any work type has precinctType 1, false for
            // a non-empty list with none, and null for an empty list, which selects the
            // no-work-type text.
            if (isEnterprise == true) {
                SetupConfigManager.postJobBenefitsDescriptionEnterprise
            } else if (isEnterprise == false) {
                // When benefits are not loaded or the list is empty, the flow emits null rather
                // than keeping the previous text.
                val benefit = benefits?.benefits?.firstOrNull() ?: return@combine null
                // For example, times 2 picks the gifted text, while times 0 or null picks the paid
                // text.
                if ((benefit.times ?: 0) > 0) {
                    SetupConfigManager.postJobBenefitsDescriptionArchitectureGifted
                } else {
                    SetupConfigManager.postJobBenefitsDescriptionArchitecturePaid
                }
            } else {
                SetupConfigManager.postJobBenefitsDescriptionNoWorkType
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SetupConfigManager.postJobBenefitsDescriptionNoWorkType
        )
    /**
     * 工种的执业证书选项
     */
    private val _licensesSelectedIdsFlow = MutableStateFlow<List<Long>>(emptyList())
    /**
     * Each bean's extra is parsed as WorkTypeTagDto JSON. A blank or unparsable extra adds
     * nothing, and the tag values of all beans are joined in order with duplicates kept.
     */
    val licensesOptionsFlow: StateFlow<List<WorkTypeTagValueDto>> = _workTypeFlow.map {
        it.flatMap { bean ->
            if (bean.extra.isNullOrBlank()) return@flatMap emptyList<WorkTypeTagValueDto>()
            try {
                val tagDto = Gson().fromJson(bean.extra, WorkTypeTagDto::class.java)
                tagDto?.tagValues ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )
    /**
     * 选中的执业证书选项
     */
    val licensesSelectedFlow: StateFlow<List<WorkTypeTagValueDto>> = _licensesSelectedIdsFlow.combine(licensesOptionsFlow) { ids, licenses ->
        return@combine licenses.filter { ids.contains(it.id) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )
    /**
     * 生成的岗位详情
     */
    private val _generateDetailFlow = MutableSharedFlow<String>()
    /**
     * A SharedFlow with no replay, so a detail emitted while nothing collects is dropped.
     */
    val generateDetailFlow: SharedFlow<String> = _generateDetailFlow

    private val _obtainVerifyCodeCoolDownFlow = MutableStateFlow<Int>(0)
    /**
     * Seconds left before another code can be requested; 0 means no cooldown.
     */
    val obtainVerifyCodeCoolDownFlow: MutableStateFlow<Int> = _obtainVerifyCodeCoolDownFlow
    /**
     * 消耗权益提示
     */
    val consumeBenefitFlow: StateFlow<CharSequence?> =
        _workTypeFlow.combine(_benefitsFlow) { workTypeList, benefitList ->
            if (benefitList == null) return@combine null
            // Any missing level returns null, so the hint only shows when benefits have a first
            // entry.
            val benefits = (benefitList.benefits ?: return@combine null)
            val benefit = (benefits.firstOrNull() ?: return@combine null)
            // Non-enterprise lists and empty lists (null) both give no hint.
            if (isEnterprise(workTypeList) != true) return@combine null
            return@combine when (benefit.category) {
                5 -> {
                    // The colour is resolved on every emission, and only the part "1次权益次数" is
                    // coloured.
                    val color = ContextCompat.getColor(application, R.color.scaffold_primary)
                    val builder = SpannableStringBuilder()
                    builder.append("消耗 ").append("1次权益次数".color(color))
                    SpannedString.valueOf(builder)
                }

                else -> null
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    /**
     *  发布按钮文案
     */
    val postButtonTextFlow: StateFlow<CharSequence> =
        combine(_workTypeFlow, _benefitsFlow, _configurationFlow) { workTypeList, benefitsResp, configuration ->
            if (benefitsResp == null) return@combine "免费发布岗位"
            // Every missing benefit level gives the same free-posting label, whatever the work
            // types are.
            val benefits = (benefitsResp.benefits ?: return@combine "免费发布岗位")
            val benefit = (benefits.firstOrNull() ?: return@combine "免费发布岗位")
            // This edit branch returns before the main branch runs.
            if (action == 2) {
                return@combine when (isEnterprise(workTypeList)) {
                    false -> {
                        // For example, category 6 with expendBeans 3 gives "修改岗位（3个开工豆/次）".
                        // Category 6 with 0 beans gives "提交".
                        if (benefit.category == 6 && (benefit.expendBeans ?: 0) > 0) {
                            "修改岗位（${benefit.expendBeans}个开工豆/次）"
                        } else {
                            "提交"
                        }
                    }
                    else -> "提交"
                }
            }
            when (isEnterprise(workTypeList)) {
                true -> {
                    when (benefit.category) {
                        // For example, times 2 gives "免费发布（剩余2次）", while times 0 or null gives
                        // "提交".
                        2, 3 -> {
                            val times = benefit.times ?: 0
                            if (times > 0) {
                                "免费发布（剩余${times}次）"
                            } else {
                                "提交"
                            }
                        }
                        6 -> {
                            // isEnterpriseA and isEnterpriseB each query the owner chains on IO
                            // inside this combine. If a query fails they give null, which is never
                            // true here, so the label falls back to "提交".
                            val ids = workTypeList.map { it.id }
                            val continuousMonthlyFreePublishing = (benefit.meta?.confBenefitPubFreeTimes ?: 0) > 0
                            // A free label needs a monthly free-times count above 0, plus either
                            // no "B" classification and an unverified user, or a "B"
                            // classification and a user without company auth.
                            if (isEnterpriseA(ids) == true && continuousMonthlyFreePublishing && !UserManager.isVerified()) {
                                "免费发布"
                            } else if (isEnterpriseB(ids) == true && continuousMonthlyFreePublishing && UserManager.isNotCompanyAuth()) {
                                "免费发布"
                            } else {
                                "提交"
                            }
                        }
                        else -> "提交"
                    }
                }
                false -> {
                    if (configuration == null) return@combine "提交"
                    // The first-post gift takes priority over category, but only when
                    // hasBeenPosted is not 1 and the gifted sticky hours are above 0.
                    if (configuration.hasBeenPosted != 1 && (configuration.firstPostJobGiftedStickyHours ?: 0) > 0) {
                        "免费发布岗位，首次送置顶特权"
                    } else {
                        when (benefit.category) {
                            1 -> {
                                "免费发布岗位"
                            }
                            6 -> {
                                // For example, expendBeans 5 gives "发布岗位（5个开工豆/次）".
                                if ((benefit.expendBeans ?: 0) > 0) {
                                    "发布岗位（${benefit.expendBeans}个开工豆/次）"
                                } else {
                                    "发布岗位"
                                }
                            }
                            else -> "提交"
                        }
                    }
                }
                // Reached when the work-type list is empty.
                null -> {
                    "提交"
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = "提交"
        )

    /**
     * updateBenefits cancels this job before starting a new one, so only the latest query can
     * write _benefitsFlow.
     */
    private var _benefitsJob: Job? = null

    private val _tipsFlow = MutableSharedFlow<TipsPacked>()
    val tipFlow: SharedFlow<TipsPacked> = _tipsFlow

    /**
     * A BusinessException with code 4001 becomes TipsPacked(3, -2, message) using the server
     * message. Every other error is packed by NetworkTools.
     */
    private val _failureProcessor: suspend (Throwable) -> Unit = {
        when (it) {
            is BusinessException -> {
                when (it.code) {
                    4001 -> _tipsFlow.emit(TipsPacked(3, -2, it.message))
                    else -> _tipsFlow.emit(NetworkTools.packExceptionMessage(it))
                }
            }
            else -> _tipsFlow.emit(NetworkTools.packExceptionMessage(it))
        }
    }

    /**
     * The configuration request starts first. collectLatest on a StateFlow runs at once with the
     * current, empty list, so benefits are first queried with no work-type ids and again after
     * each different list.
     */
    init {
        requestConfiguration()
        viewModelScope.launch {
            workTypeFlow.collectLatest { updateBenefits() }
        }
    }

    /**
     * Returns false and does nothing if the type is unchanged. Otherwise it reapplies the current
     * list as already completed. The StateFlow ignores an equal value, so this regenerates the
     * detail but does not by itself re-query benefits.
     */
    fun setWorkTimeType(type: Int): Boolean {
        if (_workTimeTypeFlow.value == type) return  false
        _workTimeTypeFlow.value = type
        setWorkType(_workTypeFlow.value, true, true)
        return true
    }

    /**
     * Only ids are stored. licensesSelectedFlow maps them to options and drops ids that match no
     * current option.
     */
    fun setLicenses(ids: Collection<Long>) {
        _licensesSelectedIdsFlow.value = ids.toList()
    }

    /**
     * When completed is false, the beans are first re-read by id through completion on IO. If that
     * read fails, an empty list is applied.
     */
    fun setWorkType(workTypeList: List<WorkTypeBean>, completed: Boolean = false, refreshDetail: Boolean = true) {
        val onApply = { workTypes: List<WorkTypeBean> ->
            _workTypeFlow.value = workTypes
            if (refreshDetail) {
                // Uses the address current at the time the list is applied, not when setWorkType
                // was called.
                updateDetail(workTypes, _addressFlow.value)
            }
        }
        if (completed) {
            onApply(workTypeList)
        } else {
            viewModelScope.launch {
                onApply(completion(workTypeList))
            }
        }
    }

    fun setAddress(address: RxBusAddressBean?, refreshDetail : Boolean = true) {
        // Cancels any in-flight detail request, even when refreshDetail is false, so a detail for
        // the old address can no longer arrive.
        _jobCompleteDetail?.cancel()
        _addressFlow.value = address
        if (refreshDetail) {
            updateDetail(_workTypeFlow.value, address)
        }
    }

    fun setSuggestionAddress(locate: RxBusAddressBean?) {
        _suggestionAddressFlow.value = locate
    }

    private var _countdownTimerObtainVerificationCode: CountDownTimer? = null

    /**
     * Failures go to tipFlow and leave any running countdown untouched.
     */
    fun obtainVerificationCode(telephone: String) {
        viewModelScope.launch {
            runCatching {
                _postJonRepo.obtainVerificationCode(telephone).unpack<JsonElement>()
            }.onSuccess {
                // 启动验证码倒计时
                _countdownTimerObtainVerificationCode?.cancel()
                // Sets 60 at once so the UI locks before the first tick. The timer then counts 60
                // seconds in 1-second steps.
                _obtainVerifyCodeCoolDownFlow.value = 60
                _countdownTimerObtainVerificationCode = object : CountDownTimer(60 * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division, so 59400 ms left shows as 59.
                        _obtainVerifyCodeCoolDownFlow.value = (millisUntilFinished / 1000).toInt()
                    }

                    override fun onFinish() {
                        _obtainVerifyCodeCoolDownFlow.value = 0
                    }
                }.start()
            }.onFailure { _failureProcessor(it) }
        }
    }
    /**
     * Runs once from init. It is not retried on failure.
     */
    private fun requestConfiguration() {
        viewModelScope.launch {
            runCatching {
                _postJonRepo.getPostJobConfiguration().unpack<PostJobConfiguration>()
            }.onSuccess {
                _configurationFlow.value = it
            }.onFailure {
                _configurationFlow.value = null
            }
        }
    }
    /**
     * 大模型-生成的岗位详情
     */

    var architectureJobDetailByGenerated: String? = null

    /**
     * 大模型-生成的岗位详情 (专有)
     */

    var enterpriseJobDetailGenerated: String? = null

    /**
     * Kept in insertion order and capped at 32 entries, so it works as a small
     * least-recently-added record of AI-written texts.
     */
    private val _aiGeneratedDetail = LinkedHashSet<String>()

    /**
     * A repeated detail is moved to the end. A new detail in a full set removes the first, oldest
     * entry, so 32 entries plus one new one stays at 32.
     */
    fun cacheAIGeneratedDetail(detail: String) {
        if (_aiGeneratedDetail.contains(detail)){
            _aiGeneratedDetail.remove(detail)
            _aiGeneratedDetail.add(detail)
        } else {
            if (_aiGeneratedDetail.size >= 32) {
                _aiGeneratedDetail.firstOrNull()?.let {
                    _aiGeneratedDetail.remove(it)
                }
            }
            _aiGeneratedDetail.add(detail)
        }
    }

    /**
     * Exact string match only, so any edit to a generated detail makes this false.
     */
    fun verifyAIGeneratedDetail(detail: String): Boolean {
        return _aiGeneratedDetail.contains(detail)
    }

    /**
     * 编写岗位详情Lru Cache
     */
    val detailLruCache = LruCache<Int, String>(2)
    /**
     * 本地提交草稿
     */
    var pendingPostJobId: Long? = null
    /**
     * 岗位编辑详情
     */
    private val _labels = mutableListOf<PostJobSnapshot.Property>()
    /**
     * 岗位建议已经进行了收集
     */
    var workTypeSuggestionApplied = false

    private var _jobCompleteDetail: Job? = null

    /**
     * Returns a copy, so callers cannot change the stored labels.
     */
    val labels: List<PostJobSnapshot.Property> get() {
        return _labels.toList()
    }

    /**
     * Replaces the whole list. Passing the same list instance would empty it before copying.
     */
    fun setLabels(labels: List<PostJobSnapshot.Property>) {
        _labels.clear()
        _labels.addAll(labels)
    }

    /**
     * The previous detail job is cancelled first, so only the newest work-type and address pair
     * can emit.
     */
    private fun updateDetail(workTypes: List<WorkTypeBean>?, address: RxBusAddressBean?) {
        _jobCompleteDetail?.cancel()
        workTypes ?: return
        // An empty list stops here without emitting, after the old job is already cancelled.
        if (workTypes.filterNotNull().isEmpty()) return
        val isEnterprise = isEnterprise(workTypes)
        if (isEnterprise == true) {
            _jobCompleteDetail = viewModelScope.launch {
                _generateDetailFlow.emit(ENTERPRISE_DEFAULT_DETAIL)
            }
        } else if (isArchitecture(workTypes) == true){
            // For example, city "X市", area "Y区" and names "电工","木工" send the prompt "X市Y区招电工,木工".
            // Blank names are skipped.
            val workTypesName = (workTypes.mapNotNull { it?.name }).filter { !it.isNullOrBlank() }.joinToString(separator = ",").takeIf { it.isNotBlank() } ?: return
            val city = address?.cityName?.takeIf { it.isNotBlank() }
            val area = address?.adName?.takeIf { it.isNotBlank() }
            // Without a non-blank city or area nothing is requested.
            val addressName = listOfNotNull(city, area).joinToString("").takeIf { it.isNotBlank() } ?: return
            _jobCompleteDetail = viewModelScope.launch {
                runCatching {
                    _postJonRepo.completeJobDetail("${addressName}招${workTypesName}")
                        .unpack<PostJobDescriptionResp>()
                }.onSuccess {
                    // A blank or missing description is ignored. A failed request is dropped
                    // without a tip.
                    it?.description?.takeIf { it.isNotBlank() }?.let {
                        _generateDetailFlow.emit(it)
                    }
                }
            }
        } else {
            _jobCompleteDetail = viewModelScope.launch {
                _generateDetailFlow.emit("")
            }
        }
    }

    /**
     * 查询岗位权益信息
     * @param pid 岗位id
     * @param workTypeIds 工种id集合
     */
    suspend fun queryBenefits(pid: Long?, workTypeIds: List<Long>): PostJobBenefitsResp? =
        withContext(Dispatchers.IO) {
            // Any failure, including from unpack, becomes null.
            runCatching {
                _postJonRepo.queryPostJobBenefits(pid, workTypeIds).unpack<PostJobBenefitsResp>()
            }.getOrNull()
        }

    fun updateBenefits() {
        _benefitsJob?.cancel()
        _benefitsJob = viewModelScope.launch {
            // With action 4 the id is not sent as pid.
            val pid = if (action == 4) null else id
            // A null result keeps the previous benefits, so the labels do not fall back on a
            // failed query.
            queryBenefits(pid, _workTypeFlow.value.map { it.id })?.let { _benefitsFlow.value = it }
        }
    }
    /**
     * 验证编辑岗位信息
     * @return [PostJobCheckResp] 验证结果
     */
    suspend fun checkPostJob(req: PostJobReq): PostJobCheckResp? {
        // Failures are reported on tipFlow and the caller gets null.
        return withContext(Dispatchers.IO) {
            runCatching {
                _postJonRepo.checkPostJobInfo(req).unpack<PostJobCheckResp>()
            }.onFailure { _failureProcessor(it) }.getOrNull()
        }
    }
    /**
     * 发布岗位
     */
    suspend fun postJob(req: PostJobReq): PostJobResp? =
        withContext(Dispatchers.IO) {
            runCatching {
                _postJonRepo.postJob(req).unpack<PostJobResp>()
            }.onSuccess {
                // Logs a success event with the returned id, or 0 if the response has none.
                PostJobMark.publishResultMeerkat(this@PostJobViewmodel.from.value ?: 0, req.action?.toString() ?: "0", it?.id ?: 0L, true, "")
            }.onFailure {
                // Logs a failure event first, then turns the error into a tip.
                PostJobMark.publishResultMeerkat(this@PostJobViewmodel.from.value ?: 0, req.action?.toString() ?: "0", 0L, false, "")
                _failureProcessor(it)
            }.getOrNull()
        }

    /**
     * A null ids list is queried as an empty set. A query failure gives null.
     */
    suspend fun checkIsEnterprise(ids: List<Long>?): Boolean? =
        withContext(Dispatchers.IO) {
            runCatching { isEnterprise(_workTypeService.queryWorkType(ids ?: emptySet())) }.getOrNull()
        }

    /**
     * 智能补全[WorkTypeBean]
     */
    suspend fun completeSuggestions(ids: List<Long>): List<List<WorkTypeBean>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Empty chains are dropped. A chain is kept only if the id of its highest-level
                // bean has not been seen, so two chains ending in the same bean give one
                // suggestion and the first one wins.
                val results = _workTypeService.queryWorkTypeOwnerChained(ids).filter { it.isNotEmpty() }
                val distinctChains = mutableListOf<List<WorkTypeBean>>()
                val id = mutableSetOf<Long?>()
                results.forEach {
                    if (id.add(it.maxByOrNull { it.level ?: 0 }?.id)) {
                        distinctChains.add(it)
                    }
                }
                distinctChains
            }.getOrNull() ?: emptyList()
        }

    /**
     * 智能补全[WorkTypeBean]
     */
    suspend fun completion(workTypes: List<WorkTypeBean>): List<WorkTypeBean> = withContext(Dispatchers.IO) {
        runCatching {
            // Returns beans as the service gives them for the ids. A failure gives an empty list.
            _workTypeService.queryWorkType(workTypes.map { it.id })
        }.getOrNull() ?: emptyList()
    }

    suspend fun querySubareas(ids: List<Long>): List<Long> = withContext(Dispatchers.IO) {
        runCatching {
            _workTypeService.querySubareas(ids)
        }.getOrNull() ?: emptyList()
    }

    suspend fun queryWorkTypeChains(ids: List<Long>): List<List<WorkTypeBean>> = withContext(Dispatchers.IO) {
        runCatching {
            _workTypeService.queryWorkTypeOwnerChained(ids)
        }.getOrNull() ?: emptyList()
    }

    fun sendUnfinishedInnerMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { PostJobRepository().sendUnfinishedInnerMessage() }
        }
    }

    fun sendPendingOrShelveInnerMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { PostJobRepository().sendPendingOrShelveInnerMessage() }
        }
    }

    /**
     * For a non-empty list this is always the opposite of isArchitecture, and both give null for a
     * null or empty list.
     */
    fun isEnterprise(workTypes: Collection<WorkTypeBean>?): Boolean? {
        workTypes ?: return null
        if (workTypes.isEmpty()) return null
        return workTypes.any { it?.precinctType == 1 }
    }
    fun isArchitecture(workTypes: Collection<WorkTypeBean>?): Boolean? {
        workTypes ?: return null
        if (workTypes.isEmpty()) return null
        return workTypes.all { it?.precinctType != 1 }
    }
    /**
     * True when no chain's level-1 classification is "B". Null when ids are null, the query fails
     * or no classification is found. isEnterpriseB is its opposite under the same null rules.
     */
    suspend fun isEnterpriseA(ids: Collection<Long>?): Boolean? {
        ids ?: return null
        val classifies = queryWorkTypeClassify(ids)?.filterNotNull()
        if (classifies.isNullOrEmpty()) return null
        return !classifies.contains("B")
    }
    suspend fun isEnterpriseB(ids: Collection<Long>?): Boolean? {
        ids ?: return null
        val classifies = queryWorkTypeClassify(ids)?.filterNotNull()
        if (classifies.isNullOrEmpty()) return null
        return classifies.contains("B")
    }
    /**
     * Only one draft exists, under a fixed key, so each call overwrites the previous one.
     */
    fun shelveSnapshot(snapshot: PostJobSnapshot) {
        DataStoreProxy.instance()
                .putValue(KEY_SNAPSHOT, Gson().toJson(snapshot), STORE_NAME)
    }

    /**
     * The stored draft is cleared even when parsing fails, so an unreadable draft is thrown away
     * and the method gives null.
     */
    fun unshelveSnapshot(): PostJobSnapshot? {
        val value = DataStoreProxy.instance().getValue(KEY_SNAPSHOT, "", STORE_NAME) as String
        if (value.isBlank()) return null
        val snapshot = try {
            Gson().fromJson(value, PostJobSnapshot::class.java)
        } catch (e: Exception) {
            null
        }
        DataStoreProxy.instance().putValue(KEY_SNAPSHOT, "", STORE_NAME)
        return snapshot
    }

    /**
     * addressCode uses the first non-blank of area, city and province codes. lngLat puts longitude
     * first with six decimals in Locale.US, for example 1.5 and 2.25 give "1.500000,2.250000".
     * ignoreWorkTypeCheck is false only when action is 1 or 4 and workTypeSuggestionApplied is
     * still false.
     */
    fun req(snapshot: PostJobSnapshot): PostJobReq = with(snapshot) {
        PostJobReq(
            addressCode = areaCode?.takeIf { it.isNotBlank() }
                ?: cityCode?.takeIf { it.isNotBlank() }
                ?: provinceCode,
            addressName = addressName,
            detail = detail,
            detailGenerateByAi = detailGenerateByAi,
            workTimeType = mappingWorkTimeTypeToTransfer(workTimeType),
            lngLat = "%.6f,%.6f".format(Locale.US, longitude, latitude),
            ignoreWorkTypeCheck = !(this@PostJobViewmodel.action in setOf(1, 4) && !this@PostJobViewmodel.workTypeSuggestionApplied),
            username = username,
            telephone = telephone,
            pid = id,
            properties = properties?.map { PostJobPropertyReq(it.note, it.children, it.type) },
            title = title,
            workTypeIds = workTypeIds
        )
    }

    /**
     * Gives one entry per owner chain: the precinctCate of its level-1 bean, or null if it has
     * none. A query failure gives null for the whole list.
     */
    suspend fun queryWorkTypeClassify(ids: Collection<Long>): List<String?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                _workTypeService.queryWorkTypeOwnerChained(ids)
                        .map { it.firstOrNull { it.level == 1 }?.precinctCate }
            }.getOrNull()
        }
    }


    /**
     * Only 1 and 2 are sent. Any other value, including null, becomes null.
     */
    private fun mappingWorkTimeTypeToTransfer(workTimeType: Int?) = when (workTimeType) {
        1 -> 1
        2 -> 2
        else -> null
    }

    class Factory(
        private val application: Application,
        private val action: Int?,
        private val id: Long?
        ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(PostJobViewmodel::class.java)) {
                // Looks up the constructor using the boxed Integer and Long classes, because
                // action and id are nullable. Any other class throws.
                modelClass.getConstructor(Application::class.java, Int::class.javaObjectType, Long::class.javaObjectType)
                    .newInstance(application, action, id)
            } else {
                throw IllegalArgumentException(" MyViewModelFactory can only create instances of MyViewModel, but received ${modelClass.simpleName}")
            }
        }
    }

    companion object {
        /**
         * Four numbered headings, each followed by a newline except the last. updateDetail emits
         * this text for enterprise work types.
         */
        val ENTERPRISE_DEFAULT_DETAIL = "1.工作内容:${'\n'}2.工作要求:${'\n'}3.工作时间:${'\n'}4.薪资福利:"
        private const val KEY_SNAPSHOT = "key_snapshot"
        private const val STORE_NAME = "post_job"
    }
}
