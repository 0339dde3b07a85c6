/*
 * Backs a job-detail screen: it fetches a job's detail and related lists from repositories and API
 * services, and publishes each result through a LiveData, or through a shared flow, that the
 * screen observes. The two detail loaders block on user-rights and bind-status calls inside their
 * map step and merge those results into the detail before posting it. Each posted detail also
 * drives a follow-up request for the inquiry list. The rest of the class handles owner actions
 * (stop, reopen, delete, full tag, sticky, republish, refresh) and viewer actions (favorite,
 * not-interested reasons, resume, gift bag), plus local checks such as showAddGroup and the
 * once-a-day dialog gate. Every Rx subscription is handed to add. Shared state includes sess_data,
 * carried between recommendation pages; inquireListLiveData, edited in place after a quick-chat
 * post; and two company sources merged by a mediator that init wires up.
 */
package com.torlanex.workimpl.ui.workdetail

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torlanex.workimpl.bean.MyRecruitRestBean
import com.torlanex.workimpl.bean.ShareBean
import com.torlanex.workimpl.bean.ThreeLevelWorkTypeBean
import com.torlanex.workimpl.bean.dto.req.JobFavoriteReq
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.dto.resp.WorkerFlashResp
import com.torlanex.workimpl.bean.subscribe.SubscribeWorkTypeBean
import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.torlanex.workimpl.bean.workdetail.CompanyInfo
import com.torlanex.workimpl.bean.workdetail.WorkDetailInquireRepo
import com.torlanex.workimpl.bean.workdetail.WorkDetailIntegralConfig
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workdetail.isSelf
import com.torlanex.workimpl.bean.workerlist.WorkerDetailBean
import com.torlanex.workimpl.bean.workerlist.WorkerListEntityResult
import com.torlanex.workimpl.bean.worklist.UninterestedDialogReasonListResult
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.net.MApiOfWork
import com.torlanex.workimpl.net.MApiOfWorkEncrypt
import com.torlanex.workimpl.net.NApiOfWork
import com.torlanex.workimpl.repo.EnterpriseSpecialRepository
import com.torlanex.workimpl.repo.JobRepository
import com.torlanex.workimpl.repo.SubscribeRepository
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.torlanex.workimpl.repo.WorkerListRepository
import com.torlanex.workimpl.repo.WorkerRepository
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.jz.basic.network.ApiManager
import com.jz.basic.tools.StringUtils
import com.jz.common.bean.JobTrickBean
import com.jz.common.bean.MiniProgramBean
import com.jz.common.compat.util.RxBus
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.getPublicInfoMap
import com.jz.common.utils.ChannelUtils
import com.jz.common.utils.dialogqueue.CheckFactorNewGiftBean
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.loading
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.showBusinessError
import com.jz.scaffold.extension.showLoading
import com.jz.scaffold.extension.showSystemError
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.toastException
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.worki.aroute.WorkARouteNavigationUtil
import com.jz.worki.iservice.IUserInfoRepositoryService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel holding the screen's state in LiveData fields; most are public var MutableLiveData, so
 * both this class and the screen can post to them.
 */
class WorkDetailInfoModel(application: Application) :
    EasyAndroidViewModelKt(application) {
    /**
     * Written by both getJobDetailInfo and getRecommendWorkDetail; null is posted on any failure,
     * so observers must handle a null detail.
     */
    var mWorkInfoLiveData = MutableLiveData<WorkDetailRepo>()
    /**
     * Shared by getEnterpriseSpecialWorkInfo and getRecommendFindWork; whichever response arrives
     * last decides the content, and null means failure or no data.
     */
    var mFitJobLiveData = MutableLiveData<List<WorkListEntity>>()
    /**
     * Set with .value, and only on success, so observers see nothing at all when the request
     * fails.
     */
    var mCompanyJobList = MutableLiveData<WorkListEntityResult>()
    /**
     * Receives the list from getFitWorkerList, or null on any failure.
     */
    var mFitWorkerLiveData = MutableLiveData<List<WorkerEntity>>()
    /**
     * The raw favorite response is posted; observers use it only as a "favorite action succeeded"
     * signal.
     */
    var mUpdateCollectLiveData = MutableLiveData<Any>()
    var mWxMiniProgramLiveData = MutableLiveData<MiniProgramBean>()
    /**
     * Filled by getEditInfo, which requests the same detail endpoint with is_edit set.
     */
    var mWorkEditInfoLiveData = MutableLiveData<WorkDetailRepo>()
    /**
     * Posted with the raw response after a successful delete.
     */
    var mDeleteJobLiveData = MutableLiveData<Any>()
    /**
     * Posted after setFullTagStatus succeeds.
     */
    var mFullTagLiveData = MutableLiveData<Any>()
    /**
     * Carries back the acType the caller passed to setStickyStatus, not anything from the server.
     */
    var mStickyLiveData = MutableLiveData<Int>()
    var mJobFlashLiveData = MutableLiveData<WorkerFlashResp>()
    /**
     * Signal fired by both stopEnterpriseWork and openVipEnterpriseWork on success.
     */
    var mRefreshWorkLiveData = MutableLiveData<Any>()
    /**
     * Carries the server's msg from failed responses across many methods.
     */
    var showToastLiveData = MutableLiveData<String>()
    /**
     * Posted true only by getRecommendWorkDetail when the response code is 51028.
     */
    var mBackWorkLiveData = MutableLiveData<Boolean>()
    /**
     * Pairs the republished pid with the response data, so the observer knows which job it
     * concerns.
     */
    val reNormalPublish= MutableLiveData<Pair<Long,MyRecruitRestBean?>>()
    /**
     * Paging token for getRecommendFindWork: it starts null, is replaced from each successful
     * response, and is sent on the next call.
     */
    private var sess_data: String? = null

    /**
     * Private mutable holder exposed through the read-only getter below; only checkFactorNewGift
     * writes it.
     */
    private val _mCheckFactorNewGiftLiveData = MutableLiveData<CheckFactorNewGiftBean>()
    val mCheckFactorNewGiftLiveData: LiveData<CheckFactorNewGiftBean>
        get() = _mCheckFactorNewGiftLiveData

    /**
     * The keyword passed to getWorkTypeById comes back paired with the result, so the observer can
     * match it to the request; the list is null on failure.
     */
    var mWorkTypesLiveData = MutableLiveData<Pair<String, List<WorkTypeDto>?>>()

    /**
     * Filled by getDetailTipsBottomData and never null there, because an empty list is posted when
     * no tips apply.
     */
    var mJobTrickBottomLiveData = MutableLiveData<List<JobTrickBean>>()
    /**
     * Holds a MutableList so postWorkDetailFastChatList can remove an item in place; an empty
     * list, not null, means nothing to show.
     */
    val inquireListLiveData = MutableLiveData<MutableList<WorkDetailInquireRepo>>()

    /**
     * Fed by the RxBus subscription in init with every ShareBean posted on the bus.
     */
    var sharedData = MutableLiveData<ShareBean>()
    var configData = MutableLiveData<WorkDetailIntegralConfig>()
    /**
     * Set as a side effect of showAddGroup; stays empty until that runs or when the config has no
     * account.
     */
    var mWechatAccount: String = ""

    private val _mCompanyIndustriesLiveData = MutableLiveData<List<String>>()
    private val _mCompanyCategoryLiveData = MutableLiveData<String>()
    /**
     * Combines the industries and category sources below; assembleCompanyInfo, called from init,
     * attaches both.
     */
    private val _mCompanyInfoLiveData =
        MediatorLiveData<Pair<List<String>, String>>()
    val mCompanyInfoLiveData: LiveData<Pair<List<String>, String>>
        get() = _mCompanyInfoLiveData

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the sources used by
     * assembleCompanyInfo must be declared above this block; fields declared below are not yet set
     * when it runs.
     */
    init {
        assembleCompanyInfo()
        // The bus callback may run off the main thread, so postValue is used rather than setting
        // value.
        val subscribe = RxBus.getDefault()
            .toFlowable(ShareBean::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe { t -> sharedData.postValue(t) }
        // Registers the bus subscription through add, like every other subscription in this class.
        add(subscribe)
    }

    private val _mMyResumeDetail = MutableLiveData<WorkerDetailBean>()
    val mMyResumeDetail: LiveData<WorkerDetailBean>
        get() = _mMyResumeDetail

    private val _uninterestedReasonLive = MutableLiveData<List<UninterestedReasonBean>>()
    /**
     * Reason list for the not-interested dialog, posted by requestUninterested.
     */
    val uninterestedReasonLive: LiveData<List<UninterestedReasonBean>> = _uninterestedReasonLive

    // 返回的入参 pid
    private val _uninterestedSubmitLive = MutableLiveData<Long>()
    /**
     * Emits the pid whose not-interested submission succeeded.
     */
    val uninterestedSubmitLive: LiveData<Long> = _uninterestedSubmitLive

    /**
     * Each source change is recombined with the latest value of the other, so an early industries
     * emission pairs with an empty category until the category arrives.
     */
    private fun assembleCompanyInfo() {
        // Mediator source callbacks run on the main thread, which is why handleCompanyInfo can
        // assign value directly.
        _mCompanyInfoLiveData.addSource(_mCompanyIndustriesLiveData) { industries ->
            handleCompanyInfo(
                industries,
                _mCompanyCategoryLiveData.value
            )
        }
        _mCompanyInfoLiveData.addSource(_mCompanyCategoryLiveData) { category ->
            handleCompanyInfo(
                _mCompanyIndustriesLiveData.value,
                category
            )
        }
    }

    /**
     * Replaces nulls with empty values so observers always get non-null parts, e.g. industries
     * ["A","B"] with a null category yields (["A","B"], "").
     */
    private fun handleCompanyInfo(industries: List<String>?, category: String?) {
        _mCompanyInfoLiveData.value = Pair(
            industries ?: emptyList(),
            category ?: ""
        )
    }

    /**
     * Holds the whole RespRoot from refreshJob, so the observer sees the success flag and msg as
     * well as the data with its pid filled in.
     */
    private val _mRefreshedJobLiveData = MutableLiveData<RespRoot<WorkerFlashResp>>()
    val mRefreshedJobLiveData: LiveData<RespRoot<WorkerFlashResp>>
        get() = _mRefreshedJobLiveData

    /**
     * Created with no replay and no buffer, so an emit made while nothing collects is dropped and
     * not delivered later; the getter exposes the mutable type.
     */
    private val _launchPageFlow = MutableSharedFlow<Int>()
    val launchPageFlow: MutableSharedFlow<Int>
        get() = _launchPageFlow

    /**
     * 获取岗位详情
     * @param pid 岗位id
     * @param pro_city_code 城市区号
     * @param pro_address 地址
     * @param work_type 工种id
     * @param show_properties 是否显示附属信息
     */
    fun getJobDetailInfo(pid: Long, pro_city_code: String?, pro_address: String?, work_type: String?, show_properties: Boolean = true,ai_call_free:Boolean? = null,page_type:Int? = null, object_id :String? = null) {
        // detail_type is fixed at 1; the map step below runs on the io scheduler because of the
        // subscribeOn that follows it.
        val flowable =
            WorkRelatedRepository.getRecruitmentDetail(
                pid.toString(),
                pro_city_code,
                pro_address,
                work_type,
                show_properties,
                page_type = page_type,
                ai_call_free = ai_call_free,
                object_id = object_id,
                detail_type = 1
            )
                .map { response: RespRoot<WorkDetailRepo?> ->
                    val mExpressResp =
                        CommonRepository.getUserRightsInfo().loading(this).blockingFirst()
                    val mOfficialResp = CommonRepository.getWxBindStatus().blockingFirst()
                    //会员中心经济权益信息
                    if (mExpressResp.success() && mExpressResp.data != null) {

                        // Economical rights are copied only when the rights call succeeded with
                        // data and the detail data is non-null.
                        mExpressResp.data?.economical?.let {
                            response.data?.setEconomicalEquity(
                                it
                            )
                        }
                    }
                    if (mOfficialResp.success() && mOfficialResp.data != null) {
                        // Bind status is copied only from a successful, non-null bind response.
                        response.data?.bindOfficial = mOfficialResp.data?.is_bind_official_account
                    }
                    response
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // loading(this) here wraps the outer chain, while the rights call inside map has its own
        // loading(this).
        val subscribe = flowable.loading(this)
            .showSystemError(this)
            .subscribe({ response: RespRoot<WorkDetailRepo?> ->
                if (response.success()) {
                    // The inquiry list is requested only after the detail is posted, because it is
                    // derived from the same detail object.
                    mWorkInfoLiveData.postValue(response.data)
                    getWorkDetailFastChatList(response.data)
                } else {
                    // On failure the detail is cleared, the server message is shown, and passing
                    // null makes the inquiry list post an empty list.
                    mWorkInfoLiveData.postValue(null)
                    showToastLiveData.postValue(response.msg)
                    getWorkDetailFastChatList(null)
                }
            }) {
                // The error path shows no toast here; it clears the detail and the inquiry list
                // the same way the failure path does.
                mWorkInfoLiveData.postValue(null)
                getWorkDetailFastChatList(null)
            }
        add(subscribe)
    }

    /** 通过推荐流反查岗位详情
     * @param pid 岗位id
     * @param show_loading 是否需要显示loading
     */
    fun getRecommendWorkDetail(pid: Long, show_loading: Boolean = true) {
        // The recommendation service looks up the job by the key current_pid.
        val params = HashMap<String, Any>()
        params["current_pid"] = pid
        // Runs the same rights and bind-status merge as getJobDetailInfo, with the same blocking
        // calls on the io thread, but goes through the encrypted service and does not load the
        // inquiry list.
        val flowable =
            ApiManager.getAnnotationApiService(MApiOfWorkEncrypt::class.java)
                .getRecommendWorkDetail(params)
                .map { response: RespRoot<WorkDetailRepo?> ->
                    val mExpressResp =
                        CommonRepository.getUserRightsInfo().loading(this).blockingFirst()
                    val mOfficialResp = CommonRepository.getWxBindStatus().blockingFirst()
                    //会员中心经济权益信息
                    if (mExpressResp.success() && mExpressResp.data != null) {

                        mExpressResp.data?.economical?.let {
                            response.data?.setEconomicalEquity(
                                it
                            )
                        }
                    }
                    if (mOfficialResp.success() && mOfficialResp.data != null) {
                        response.data?.bindOfficial = mOfficialResp.data?.is_bind_official_account
                    }
                    response
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // show_loading lets the caller suppress the loading indicator, e.g. during silent
        // refreshes.
        val subscribe = flowable.loading(this, show_loading)
            .showSystemError(this)
            .subscribe({ response: RespRoot<WorkDetailRepo?> ->
                if (response.success()) {
                    mWorkInfoLiveData.postValue(response.data)
                } else {
                    // With code 51028 only mBackWorkLiveData fires and the detail is not cleared;
                    // with any other failure code null is posted. Both cases post the toast.
                    if(response.code == 51028){
                        mBackWorkLiveData.postValue(true)
                    }else{
                        mWorkInfoLiveData.postValue(null)
                    }
                    showToastLiveData.postValue(response.msg)
                }
            }) {
                mWorkInfoLiveData.postValue(null)
            }
        add(subscribe)
    }

    /**
     * 获取适合的求职者列表
     */
    fun getFitWorkerList(pid: Long) {
        // LoadingCountProcessTransformer is applied after the main-thread switch, so its effects
        // run on the main thread.
        val subscribe = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .getFitWorkerList(pid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .subscribe({ response: RespRoot<WorkerListEntityResult?> ->
                if (response.success()) {
                    // A success carrying null data throws at data!!; RxJava's lambda subscriber
                    // routes that throw to the error callback below, which posts null.
                    mFitWorkerLiveData.postValue(response.data!!.list)
                } else {
                    mFitWorkerLiveData.postValue(null)
                }
            }) {
                mFitWorkerLiveData.postValue(null)
            }
        add(subscribe)
    }

    /**
     * 停招/暂停招聘 招聘信息
     */
    fun stopEnterpriseWork(pid: Long) {
        // The API expects the job id under the key pid.
        val params = HashMap<String, Any>()
        params["pid"] = pid
        val flowable = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .stopEnterpriseWork(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The error lambda is empty, so network failures produce no extra handling beyond
        // showSystemError upstream.
        val subscribe = flowable.showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mRefreshWorkLiveData.postValue(response)
                } else {
                    showToastLiveData.postValue(response.msg)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 继续招聘 招聘信息
     */
    fun openVipEnterpriseWork(pid: Long) {
        // Unlike stopEnterpriseWork, the id goes as a string argument rather than in a map.
        val flowable = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .openVipEnterpriseWork(pid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable.showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mRefreshWorkLiveData.postValue(response)
                } else {
                    showToastLiveData.postValue(response.msg)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 收藏/取消/忽略
     */
    fun actionFavorite(pid: Long, operator: Int) {
        // operator is wrapped in JobFavoriteReq and chooses among favorite, cancel and ignore;
        // only a success emits, so a failure leaves the UI state untouched.
        val flowable = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .jobFavorite(pid.toString(), JobFavoriteReq(operator))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable.showBusinessError(this)
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mUpdateCollectLiveData.postValue(response)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 获取小程序信息
     */
    fun getWxMiniProgram() {
        val flowable = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .getMiniProgram()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable
            .showBusinessError(this).showLoading(this)
            .showSystemError(this)
            .subscribe({ response: RespRoot<MiniProgramBean?> ->
                if (response.success()) {
                    // A failed response still posts null, so observers can tell that the request
                    // finished.
                    mWxMiniProgramLiveData.postValue(response.data)
                } else {
                    mWxMiniProgramLiveData.postValue(null)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 查询是否订阅岗位
     */
    fun getSubscribeDetail() {
        // No subscribeOn here, so the request thread depends on the repository; only the result is
        // moved to the main thread.
        val flowable = SubscribeRepository.getSubscribeDetail()
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable.showBusinessError(this)
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<SubscribeWorkTypeBean> ->
                if (response.success()) {
                    // A subscription counts as existing only when data is present with an id above
                    // 0; otherwise the user goes to work-type selection with an empty argument.
                    if (response.data != null && response.data!!.id > 0) {
                        //已经订阅岗位
                        WorkARouteNavigationUtil.navigationSubscribeWorkList()
                    } else {
                        //跳转到工种选择页面
                        WorkARouteNavigationUtil.navigationSubscribeWorkType("")
                    }
                }
            }) {}
        add(subscribe)
    }

    /**
     * 是否显示加群
     */
    fun showAddGroup(context: Context): Boolean {
        // Creates a fresh config manager on every call and reads its stored JSON string; an empty
        // string returns false at the bottom.
        val weChatGroupConfigManager = WeChatGroupConfigManager()
        val config = weChatGroupConfigManager.config
        if (config.isNotEmpty()) {
            // A parse failure gives a null bean, which makes the final switch check false, because
            // a null projectDetailSwitch is not equal to 1.
            val configBean: WechatCustomerConfigBean? = try {
                JsonProxy.instance().fromJson(config, WechatCustomerConfigBean::class.java)
            } catch (e: Exception) {
                null
            }
            //是否是新用户
            val isNewUser = configBean?.isNewUser ?: false
            // This is assigned before any early return, so mWechatAccount updates even when the
            // method returns false.
            mWechatAccount = configBean?.wechatAccountData?.commonConfig?.wechatAccount ?: ""
            //是否是新用户的话，需要判断次数是否超过接口返回的次数
            if (isNewUser && mWechatAccount.isNotEmpty()) {
                val KEY_WECHAT_GROUP_CLICK_LIMIT =
                    SetupConfigManager.getKeYWechatGroupClickLimit()
                val joinWechatGroupClickCount =
                    SetupConfigManager.getJoinWechatGroupClickCount()
                // For example, with a limit of 3 and a stored count of 3 the entry is hidden; with
                // a count of 2 the method goes on to the channel check.
                if (joinWechatGroupClickCount >= KEY_WECHAT_GROUP_CLICK_LIMIT) {
                    return false
                }
            }
            //vivo 隐藏入口
            try {
                // A channel value containing the fixed substring hides the entry, and any
                // exception while reading the channel also hides it.
                val channelValue = ChannelUtils.getChannelValue(context)
                if (channelValue.contains("vivo") == true) {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
            // Both the project-detail position switch and the global switch must equal 1 to show
            // the entry.
            return configBean?.wechatCustomerPositionConfig?.projectDetailSwitch == 1 && configBean.wechatCustomerSwitch == 1
        }
        return false
    }

    /**
     * 获取岗位详情编辑信息
     */
    fun getEditInfo(pid: Long) {
        // is_edit = true asks for the editable form of the same detail, which goes to a separate
        // LiveData so it does not trigger the normal detail observers.
        val flowable = WorkRelatedRepository.getRecruitmentDetail(pid.toString(), is_edit = true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<WorkDetailRepo?> ->
                if (response.success()) {
                    mWorkEditInfoLiveData.postValue(response.data)
                } else {
                    showToastLiveData.postValue(response.msg)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 删除工作
     */
    fun deleteJobInfo(pid: Long) {
        // A failed delete only posts the toast message; mDeleteJobLiveData fires only on success.
        val flowable =
            ApiManager.getAnnotationApiService(MApiOfWork::class.java)
                .deletePublishedJob(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mDeleteJobLiveData.postValue(response)
                } else {
                    showToastLiveData.postValue(response.msg)
                }
            }) {}
        add(subscribe)
    }
    /**
     * 设置满标状态
     */
    fun setFullTagStatus(pid: Long) {
        // The second argument is always 0 from this method.
        val flowable = ApiManager.getAnnotationApiService(NApiOfWork::class.java)
            .setFullTagStatus(pid.toString(), 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable.showBusinessError(this)
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mFullTagLiveData.postValue(response)
                }
            }) {}
        add(subscribe)
    }

    /**
     * 设置置顶状态
     */
    fun setStickyStatus(pid: Long, status: String, acType: Int) {
        // Delegates to the top-level setStickyStatus in the sticky package; on success the
        // caller's acType is echoed back instead of any response data.
        val flowable = com.torlanex.workimpl.ui.sticky.setStickyStatus(pid, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<*> ->
                if (response.success()) {
                    mStickyLiveData.postValue(acType)
                } else {
                    showToastLiveData.postValue(response.msg)
                }
            }) {}
        add(subscribe)
    }


    /**
     * 获取企业岗位列表
     * @param company_id
     */
    fun getCompanyJobList(company_id: Long) {
        // No subscribeOn here; observeOn(main) is what allows the callback to assign
        // mCompanyJobList.value directly.
        val flowable = WorkListRepository.getCompanyJobList(company_id)
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = flowable.showBusinessError(this)
            .showLoading(this).showSystemError(this)
            .subscribe({ response: RespRoot<WorkListEntityResult?> ->
                if (response.success()) {
                    mCompanyJobList.value = response.data
                }
            }) {}
        add(subscribe)
    }

    /**
     * 获取企业炸弹岗岗位列表
     * @param cityCode 城市code
     * @param workType 工种
     * @param _mSpecialId 专题id
     */
    fun getEnterpriseSpecialWorkInfo(
        cityCode: String? = null,
        workType: String? = null,
        _mSpecialId: Long = 0L,
        _workPage: Int = 1
    ) {
        // The fourth argument is fixed at 1 and the page size at 20; only _workPage varies between
        // calls.
        val subscribe = EnterpriseSpecialRepository.getEnterpriseSpecialWorkInfo(
            cityCode,
            workType,
            _mSpecialId,
            1,
            _workPage,
            20
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: RespRoot<WorkListEntityResult?> ->
                if (response.success() && response.data != null) {
                    mFitJobLiveData.postValue(response.data!!.list)

                } else {
                    mFitJobLiveData.postValue(null)

                }
            }) {
                mFitJobLiveData.postValue(null)
            }
        add(subscribe)
    }

    /**
     * 热招
     */
    fun getRecommendFindWork(
        cityCode: String?,
        workType: String?,
        pid: Long,
        page: Int,
        adapterListData: List<WorkListEntity>?,
        from :Int
    ) {


        // No observeOn, so the callback runs off the main thread and posts with postValue;
        // sess_data is read at request time and written in the callback.
        val subscribe =
            ApiManager.getAnnotationApiService(MApiOfWorkEncrypt::class.java)
                .getFindJobListFromMix(cityCode, workType, sess_data, page, null, 3,from)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success() && response.data != null) {
                        // The token is stored before the loop so every entity in this page is
                        // stamped with the new value.
                        sess_data = response.data!!.sess_data
                        var list = response.data?.list
                        if(list !=null && list.isNotEmpty()){
                            // Walking backwards lets removeAt drop items without shifting the
                            // indices still to be visited; e.g. matches at indices 1 and 2 of a
                            // 3-item list are removed as i=2, then i=1, and index 0 stays.
                            for (i in (list.size - 1) downTo 0) {
                                val workListEntity = list[i]
                                workListEntity.sessData = sess_data
                                if (workListEntity.work_info != null && workListEntity.work_info.pid == pid) {
                                    (list as MutableList).removeAt(i)
                                }
                            }
                            // Items already shown by the adapter are filtered out by pid, so a new
                            // page never repeats them.
                            if (adapterListData != null && adapterListData.isNotEmpty()) {
                                list = workListDeWeight(
                                   adapterListData, list
                                )

                            }
                        }
                        // May post null when data.list was null, or an empty list when every item
                        // was filtered out.
                        mFitJobLiveData.postValue(list)
                    } else {
                        mFitJobLiveData.postValue(null)
                    }
                }) {
                    mFitJobLiveData.postValue(null)
                }
        add(subscribe)
    }

    /**
     * 是否显示免费机会用完的弹窗
     */
    fun shouldShowFreeHasRunOutDialog(
        project: WorkDetailProject?
    ): Boolean {

        // 仅灵活用工需展示
        val isRecruitmentJob = (project?.pub_type ?: "0") == "0"

        // 当需要展示弹窗的时候，记录当前毫秒时间戳
        return (!isRecruitmentJob  //灵活用工需展示
                && project != null //岗位不为空
                && 1 == project.free_contact_boss_num //会有免费沟通老板次数
                && project.is_contact == 0 //未联系过
                && lastShowFreeHasRunOutDialogAtYesterday() //今天还没有展示过
                &&1 > project.free_be_contact_num //岗位无免费次数
                ).apply {
            // Recording the time on a true result makes later calls on the same calendar day
            // return false.
            if(this){
                saveShowFreeHasRunOutDialogTimestamp()
            }
        }
    }

    /**
     * 当天是否展示过免费机会用完的弹窗
     */
    private fun lastShowFreeHasRunOutDialogAtYesterday(): Boolean {

        // Defaults to 0 when the key is missing or the read throws; epoch 0 formats to a past
        // date, so the dialog counts as not shown yet.
        val lastShowFreeHasRunOutDialogTimestamp = try {
            DataStoreProxy.instance().getValue(KEY_SHOW_FREE_HAS_RUN_OUT_DIALOG_TIMESTAMP, 0L)
        } catch (e: Exception) {
            0L
        }

        val currentTimeMillis = System.currentTimeMillis()

        // Dates use the device's default locale and time zone, so the comparison is by local
        // calendar day, not by a 24-hour gap.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val lastShowFreeHasRunOutDialogText = simpleDateFormat.format(Date(lastShowFreeHasRunOutDialogTimestamp))
        val currentTimeText = simpleDateFormat.format(Date(currentTimeMillis))

        // Last shown yesterday at 23:00 with now today at 08:00 gives different date strings, so
        // true; last shown today at 07:00 gives the same string, so false. A stored time later
        // than now also gives false.
        return currentTimeMillis > lastShowFreeHasRunOutDialogTimestamp && lastShowFreeHasRunOutDialogText != currentTimeText
    }

    /**
     * 保存展示免费机会用完的弹窗的时间戳
     */
    private fun saveShowFreeHasRunOutDialogTimestamp() {
        // Stores the current millis under the key that lastShowFreeHasRunOutDialogAtYesterday
        // reads.
        DataStoreProxy.instance().putValue(KEY_SHOW_FREE_HAS_RUN_OUT_DIALOG_TIMESTAMP, System.currentTimeMillis())
    }

    /**
     * 列表去重
     */
    private fun workListDeWeight(
        dataList: List<WorkListEntity>?,
        bannerData: List<WorkListEntity>?
    ): List<WorkListEntity>? {
        // Collects the pids of dataList, then keeps each bannerData item whose pid is not among
        // them; items with no work_info have a null pid, which is never in the list, so they are
        // kept.
        try {
            val newList = ArrayList<WorkListEntity>()
            val betweenPidList = ArrayList<Long>()
            // A null argument throws at !!, and the catch then returns bannerData unchanged.
            for (workListEntity in dataList!!) {
                workListEntity.work_info?.pid?.let {
                    betweenPidList.add(it)
                }
            }
            for (worklistEntity in bannerData!!) {
                // contains is a linear scan, so the cost grows with the product of both list
                // sizes. Example: dataList pids [1,2] and bannerData pids [2,3] keep only pid 3.
                val contains = betweenPidList.contains(worklistEntity.work_info?.pid)
                if (contains == false) {
                    newList.add(worklistEntity)
                }
            }
            return newList.toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bannerData
    }

    fun checkFactorNewGift(){
        // The argument 1 is passed as is; only a success with data updates the LiveData.
        val subscribe = com.torlanex.workimpl.repo.checkFactorNewGift(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .showSystemError(this)
            .subscribe({response ->
                if(response.success() && response.data != null){
                    _mCheckFactorNewGiftLiveData.postValue(response.data)

                }
            }) {}
        add(subscribe)
    }

    fun receiveGiftBag() {
        val subscribe = com.torlanex.workimpl.repo.receiveGiftBag()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .showLoading(this)
            .showSystemError(this)
            .subscribe({response ->
                if(response.success()){
                    // On success a toast is shown and CommonDataBusManager announces the receipt
                    // so other screens can react; on failure the server msg is shown instead.
                    JgjCommonToast.instance().showShortToast(getApplication(),"礼包领取成功",1)
                    CommonDataBusManager.postFactorNewGiftReceive()
                }else{
                    JgjCommonToast.instance().showShortToast(getApplication(),response.msg,-2)
                }
            }) {}
        add(subscribe)
    }

    fun clickFactorGiftBannerButton(title: String, seat: Int, plan: Int) {
        // Builds the shared analytics map for the title, adds seat and plan, then reports a button
        // click.
        val map = getPublicInfoMap(title)
        map.append("seat", seat)
        map.append("plan", plan)
        AppMarKEventUtil.initialize()
            .clickButton(map)

    }

    fun getWorkTypeById(typeId: String,keyWord:String) {
        val subscribe = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .getWorkTypeId(typeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: RespRoot<ThreeLevelWorkTypeBean> ->
                if (response.success()) {
                    // Success posts the work types, possibly null if data is absent; failure and
                    // error both post the keyword with null.
                    mWorkTypesLiveData.postValue(Pair(keyWord, response.data?.work_types))
                } else {
                    mWorkTypesLiveData.postValue(Pair(keyWord, null))
                }
            }) {
                mWorkTypesLiveData.postValue(Pair(keyWord, null))
            }
        add(subscribe)
    }

    /**
     * 获取岗位详情底部提示
     */
    fun getDetailTipsBottomData() {
        // Runs entirely on a background thread: the map step parses the config and then blocks on
        // the subscription check before returning the list.
        val map =
            CommonRepository.getRawSystemConfigByKey("job_detail_tips_bottom")
                .map { response ->
                    var bottomList: List<JobTrickBean>? = null
                    if (response.success()) {
                        // Tips are parsed only when the config status is 1 and sys_value is
                        // non-empty; otherwise an empty list is posted.
                        val sysValue = response.data!!.configs?.job_detail_tips_bottom?.sys_value
                        // Tips are parsed only when sys_value is non-empty and status is 1; any
                        // other case leaves bottomList null.
                        if (sysValue.isNullOrEmpty().not()) {
                            val hasDetailTipsInfo =
                                response.data!!.configs?.job_detail_tips_bottom?.status == 1
                            if (hasDetailTipsInfo) {
                                val jsonToList = JsonProxy.instance()
                                    .jsonToList(sysValue, JobTrickBean::class.java)
                                bottomList = jsonToList
                            }
                        }
                    }
                    // The subscription lookup blocks here; if it throws, the empty error callback
                    // swallows it and nothing is posted.
                    val subscribeResp =
                        SubscribeRepository.getSubscribeDetail().subscribeIo().blockingFirst()
                    // The !! is reached only after data was checked non-null; an id above 0 means
                    // the user already has a subscription.
                    if (subscribeResp.data != null && subscribeResp.data?.id!! > 0) {
                        //检查是否有我的订阅的模块数据是否已经返回
                        if (!bottomList.isNullOrEmpty()) {
                            // find marks only the first tip whose Android jump target is the
                            // subscription list.
                            val find = bottomList.find { it.jump_config?.android_url == "/subscribe/job/list" }
                            find?.let { it.status = true  }
                        }
                    }
                    // orEmpty guarantees a non-null list reaches the LiveData.
                    bottomList.orEmpty()
                }
        // No main-thread switch, so postValue is required.
        val subscribe = map.subscribeIo()
            .subscribe({
                mJobTrickBottomLiveData.postValue(it)
            }) {}
        add(subscribe)
    }



    /**
     * Every exit posts something to inquireListLiveData, so the UI never keeps a list left over
     * from an earlier job.
     */
    private fun getWorkDetailFastChatList(detail: WorkDetailRepo? = null) {
        //公共条件是否为null 是否满标 是否为本人
        if (detail?.project == null || detail.isSelf()) {
            inquireListLiveData.postValue(ArrayList())
            return
        }
        val project = detail.project
        val is_collected = project.is_collect == 1
        //岗位是否满标
        val isJobFillFull = project.is_full_tag != 0

        val isJobNormal =
            project.notice_flag != 3 && project.notice_flag != 6// 仅限于非隐藏岗位和过期岗位

        // All four checks must pass: not collected, full, a normal notice_flag, and the detail's
        // chat switch turned on.
        if (!is_collected && isJobFillFull && isJobNormal && detail.jobDetailsChatSwitch) {
            //是否为真实的岗位 叫人岗位
            val externalLink = project.link_url
            // Only jobs without an external link_url request the quick-chat list; linked jobs fall
            // through to the empty list.
            if (externalLink.isNullOrEmpty()) {
                //请求推荐询问的列表
                val subscribe =
                    WorkerListRepository.getWorkDetailFastChatList(
                        detail.project.pid,
                        detail.project.pub_type
                    ).subscribeIoObserveMain()
                        .subscribe({ resp ->
                            val data = resp.data?.list?.filter { data -> (data as WorkDetailInquireRepo).clicked != 1 }
                            data?.let {
                                inquireListLiveData.postValue(it.toMutableList())
                            } ?: inquireListLiveData.postValue(ArrayList())
                        }) {
                            inquireListLiveData.postValue(ArrayList())
                        }
                add(subscribe)
                // Returning here skips the fallback empty post below, which would otherwise
                // overwrite the async result.
                return
            }
        }
        inquireListLiveData.postValue(ArrayList())
    }

    fun postWorkDetailFastChatList(item: WorkDetailInquireRepo, project: WorkDetailProject) {
        // On success the item is removed from the current list instance and the same instance is
        // re-posted; removal relies on equals, and a null current value posts null.
        val subscribe = WorkerListRepository.postWorkDetailFastChat(item.id, project.pid)
            .subscribeIo()
            .observeMain()
            .loading(this)
            .exceptionSystemOrBusiness()
            .subscribe({ _ ->
                val currentList = inquireListLiveData.value
                currentList?.remove(item)
                inquireListLiveData.postValue(currentList)
            }) {}
        add(subscribe)
    }

    fun rePublishJob(pid:Long){
        // A success posts the pid with the response data; failures go through
        // exceptionSystemOrBusiness and toastException.
        val subscribe = JobRepository().jobRepublish(pid.toString())
            .loading(this)
            .subscribeIo()
            .observeMain()
            .exceptionSystemOrBusiness()
            .toastException(this)
            .subscribe({
                if(it.success()){
                    reNormalPublish.postValue(pid to it.data)
                }
            }) {}
        add(subscribe)
    }

    /**
     * A missing service or a null stream skips that part; the callbacks assign .value directly, so
     * these streams must emit on the main thread.
     */
    fun getEnterpriseInfo(companyInfo: CompanyInfo?) {
        // One variable is reused for both subscriptions; each one is added right after it is
        // created, so reusing it loses nothing.
        var disposable: Disposable?
        val service = ServiceHelper.getServiceProvider(IUserInfoRepositoryService::class.java)

        service?.getIndustryNames(companyInfo?.industries.orEmpty())?.let {
            disposable = it?.subscribe {
                _mCompanyIndustriesLiveData.value = it
            }
            disposable?.also(::add)
        }

        service?.getCategoryName(companyInfo?.category)?.let {
            disposable = it?.subscribe {
                _mCompanyCategoryLiveData.value = it
            }
            disposable?.also(::add)
        }
    }

    /**
     * Joins the non-empty parts with "·": industries ["A","B"], humanNum "50" and category "C"
     * give "A/B·50·C".
     */
    fun getEnterpriseInfoText(industryNames: List<String>, categoryName: String, humanNum: String?): String {
        return ArrayList<String>()
            .apply {
                industryNames.joinToString("/").takeIf { it.isNotEmpty() }?.let(::add)
                (humanNum.takeUnless { it.isNullOrEmpty() || it.toIntOrNull() == 0 } ?: "").takeIf { it.isNotEmpty() }?.let(::add)
                categoryName.takeIf { it.isNotEmpty() }?.let(::add)
            }
            .joinToString("·")
    }

    fun getMyResumeDetail() {
        // Loads the current user's resume; .value is assigned after observeMain, and failures are
        // ignored.
        WorkerRepository()
            .getWorkerDetail(UserManager.getUserId())
            .observeMain()
            .compose(LoadingCountProcessTransformer(this))
            .subscribe({
                if (it.success()) {
                    _mMyResumeDetail.value = it.data
                }
            }) {}
            .also(::add)
    }

    /**
     * Collapses every run of two or more newlines into one, so "a\n\n\nb" becomes "a\nb"; null
     * becomes "".
     */
    fun getProDesc(proDesc: String?) =
        proDesc?.replace("\n{2,}".toRegex(), "\n")
            .orEmpty()

    /**
     * 请求不感兴趣的理由列表
     */
    fun requestUninterested() {
        WorkListRepository.getUninterestedDialogReasonList()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .exceptionSystemOrBusiness()
            .subscribe({ resp: RespRoot<UninterestedDialogReasonListResult> ->
                if (resp.success()) {
                    // A success with a null list posts an empty list, so the dialog always gets a
                    // non-null list.
                    val list = resp.data?.list ?: emptyList()
                    _uninterestedReasonLive.postValue(list)
                }
            }, SystemErrorConsumer(this))
            .also(::add)
    }

    /**
     * 提交不感兴趣的理由
     */
    fun submitUninterested(pid: Long, reason: UninterestedReasonBean) {

        // 未选择具体理由时默认传 2
        val negativeId = reason.id?: 0
        val uiConfigId = when {
            negativeId != 0-> listOf(negativeId)
             else -> listOf(2)
        }

        // A workTypeId of 0 sends null, so no work-type filter is submitted.
        val workTypes = when {
            reason.workTypeId != 0 -> listOf(reason.workTypeId)
            else -> null
        }
        WorkListRepository.submitUninterestedReason(pid, uiConfigId, workTypes)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .exceptionSystemOrBusiness()
            .subscribe({ resp: RespRoot<*> ->
                if (resp.success()) {
                    // Set with value, which is valid because the result was moved to the main
                    // thread above.
                    _uninterestedSubmitLive.value = pid
                }
            }, SystemErrorConsumer(this))
            .also(::add)
    }


    fun getRefreshAnnualCount(pid: String) {

        // Config 5 is requested; an unsuccessful result returns quietly, and a success with null
        // data throws at data!!.
        CommonRepository.getActivityAnnualConfigs(5)
            .compose(LoadingCountProcessTransformer(this))
            .observeMain()
            .exceptionSystemOrBusiness()
            .subscribe(
                { result ->
                    if (!result.success()) {
                        return@subscribe
                    }
                    // Any remaining annual consumption count above 0 makes refreshJob use annual
                    // mode (isAnnual = 1); otherwise the default 0 is used.
                    if (result.data!!.annualConsumeNum > 0) {
                        refreshJob(pid,1)
                    } else {
                        refreshJob(pid)
                    }
                },
                SystemErrorConsumer.justNetError(this)
            )
            .also(::add)
    }


    fun refreshJob(pid: String,isAnnual:Int = 0) {

        // The whole result is posted whether or not it succeeded; the pid string is converted with
        // StringUtils.stringToInt and written into the data when data exists.
        WorkListRepository.refreshJobs(pid,isAnnual)
            .compose(LoadingCountProcessTransformer(this))
            .observeMain()
            .exceptionSystemOrBusiness()
            .subscribe({ result: RespRoot<WorkerFlashResp> ->
                result.data?.pid = StringUtils.stringToInt(pid)
                _mRefreshedJobLiveData.postValue(result)
            }, {
                // Only BusinessException is handled: its message is shown, with a fixed fallback
                // text, and other errors get no handling here.
                if (it is BusinessException) {
                    this@WorkDetailInfoModel.showTips(TipsPacked(1, -2, it.message ?: "网络错误"))
                    // 错误码 1003 时在协程中继续处理
                    if(it.code == 1003){
                        // Code 1003 also emits 1 on launchPageFlow from viewModelScope; if nothing
                        // collects at that moment, the value is dropped.
                        viewModelScope.launch {
                            refreshJobAfterRetry(this@WorkDetailInfoModel)

                        }
                    }
                }
            })
            .also(::add)

    }
    /**
     * Holds the storage key shared by the timestamp read and write helpers above.
     */
    companion object {
        /**
         * 展示免费机会用完弹窗的时间戳
         */
        const val KEY_SHOW_FREE_HAS_RUN_OUT_DIALOG_TIMESTAMP = "key_show_free_has_run_out_dialog_timestamp"
    }
}

/** A refresh the user has no right left for: the page opens the refresh-card purchase page. */
internal suspend fun refreshJobAfterRetry(vm: WorkDetailInfoModel) = vm.launchPageFlow.emit(1)
