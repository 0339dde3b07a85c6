/*
 * Backs the "mine" screen: it loads the user's profile extras, function blocks, banners, rights,
 * prices and company review state, and exposes each result as LiveData for the UI. Loaders are
 * public methods that the screen calls. Each loader subscribes an Rx chain on the IO scheduler and
 * posts the result into a private MutableLiveData. MediatorLiveData fields combine function-cell
 * lists with the feedback unread count, sum the unread counts, and derive the work status from the
 * profile extras. The flipper slot is guarded by a priority check, so a lower-priority request
 * never replaces a higher one. onCleared disposes the tracked subscriptions and detaches the
 * promotion observer registered in init.
 */
package com.torlanex.userimpl.viewmodel

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.torlanex.userimpl.bean.CompanyDetailBean
import com.torlanex.userimpl.bean.MyWorkBlockFlipperCompat
import com.torlanex.userimpl.bean.SystemPopupShowInfo
import com.torlanex.userimpl.bean.UserNumberInfoBubbleCompat
import com.torlanex.userimpl.bean.UserWorkStatusBean
import com.torlanex.userimpl.bean.dto.BlockFuncGroupDto
import com.torlanex.userimpl.bean.dto.UserInfoExtraDto
import com.torlanex.userimpl.bean.vo.MineBlockFuncCellVo
import com.torlanex.userimpl.bean.vo.MyWorkBlockFlipperVo
import com.torlanex.userimpl.bean.vo.UserInfoExtraVo
import com.torlanex.userimpl.bean.vo.UserNumberInfoBubbleVo
import com.torlanex.userimpl.bean.vo.UserWorkStatusVo
import com.torlanex.userimpl.repo.MineRepository
import com.torlanex.userimpl.ui.dialog.ChooseWorkStatusDialog.StatusItem
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.network.ApiManager
import com.jz.basic.tools.ThemeUtils
import com.jz.common.bean.EnterpriseEquityBean
import com.jz.common.bean.MyRecruitBean
import com.jz.common.bean.UserRightsInfoBean
import com.jz.common.configure.TopupPromotionConfigure
import com.jz.common.contact.util.MoneySavingPackageDialogUtil
import com.jz.common.interfaci.token.ITokenManager
import com.jz.common.keel.model.dto.UploadFilesNewResultBean
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.model.dto.promotion.IngressOfMineDto
import com.jz.common.keel.net.ApiOfCommon
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.keel.repo.UploadFileUtils
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.dp
import com.jz.scaffold.max99
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.logE
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.extension.toastException
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.jz.userimpl.R
import com.jz.worki.iservice.IWorkerService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Only the login status is read at construction; every network load runs when the screen calls the
 * matching public method.
 */
class MineViewModel(application: Application) : EasyAndroidViewModelKt(application) {
    /**
     * Each of these holds the latest subscription of one loader, so calling that loader again
     * disposes the earlier request before starting a new one, and onCleared disposes whatever is
     * still held.
     */
    private var mQueryUserInfoExtraDisposable: Disposable? = null
    private var mQueryBlockFuncDisposable: Disposable? = null
    private var mQueryUserInfoDisposable: Disposable? = null
    private var mBannerTopDisposable: Disposable? = null
    private var mBannerBottomDisposable: Disposable? = null
    private var mSetWorkStatusDisposable: Disposable? = null
    private var mUserRightsInfoDisposable: Disposable? = null
    private var mSystemPopupStatusDisposable: Disposable? = null
    private var mEconomicalPackagesDisposable: Disposable? = null
    private var mEnterpriseEquityDisposable: Disposable? = null
    private var mChatFreePackagesDisposable: Disposable? = null
    /**
     * Source of the profile, function-block, status, package and company requests used below, plus
     * the local cache written by updateUserInfo.
     */
    private var mMineRepository: MineRepository = MineRepository()
    /**
     * The flipper currently shown, kept only so requestUpdateMyWorkFlipper can compare priorities;
     * it is never reset to null here.
     */
    private var mMyWorkBlockFlipper: MyWorkBlockFlipperCompat? = null
    /**
     * Filled by getCompanyDetail when the company request succeeds; it stays null until then.
     */
    var companyDetail: CompanyDetailBean? = null
    private val mLoginStatusLive = MutableLiveData<Boolean>()
    /**
     * Single source for the profile extras. mergeWorkStatus reads it through mUserWorkStatusLive,
     * and setUserWorkStatus and updateUserInfo patch its current value in place.
     */
    private val mUserInfoExtraLive = MutableLiveData<UserInfoExtraDto?>(null)
    private val mKaigongBeanAmountLive = MutableLiveData<Int?>()//开工币数量
    private val mPointsAmountLive = MutableLiveData<Int?>()//积分数量
    private val mCollectAmountLive = MutableLiveData<Int?>()//收藏数量
    private val mContactRecordAmountLive = MutableLiveData<Int?>()//我的联系
    private val mKaigongBeanBubbleLive = MutableLiveData<UserNumberInfoBubbleVo?>()//开工币气泡
    private val mPointsBubbleLive = MutableLiveData<UserNumberInfoBubbleVo?>()//积分气泡
    private val mMyCvUnreadLive = MutableLiveData<Int?>()
    private val mWorkStatusVo = MutableLiveData<UserWorkStatusVo?>()//工作状态
    private val mLargeReChargeDialogShow = MutableLiveData<Boolean?>()//大额充值弹框是否显示
    private val mMyWorkBlockFlipperLive = MutableLiveData<MyWorkBlockFlipperVo?>(null)
    private val mMyServiceFuncLive = MutableLiveData<List<MineBlockFuncCellVo>?>(null)//工具、服务及其他默认配置的功能
    private val mMyBenefitsFuncLive = MutableLiveData<List<MineBlockFuncCellVo>?>(null)//我的权益内容
    private val mWorkDayFuncLive = MutableLiveData<List<MineBlockFuncCellVo>?>(null)
    private val mBannerTopLive = MutableLiveData<BannerInfoResult?>(null)
    private val mBannerBottomLive = MutableLiveData<BannerInfoResult?>(null)
    private val mUserRightsInfoBean = MutableLiveData<UserRightsInfoBean?>(null)
    private val mEconomicalPackages = MutableLiveData<String?>(null)//一口价
    private val mChatFreePackages = MutableLiveData<String?>(null)//会聊

    private val mFeedbackUnreadLive = MutableLiveData<Int?>(null)//意见反馈回复消息未读数量
    private val mMyRejectJobCountLive = MutableLiveData<Int?>(null)//我的拒绝岗位未读数量

    private val mMyServiceFuncComposeLive =
        MediatorLiveData<List<MineBlockFuncCellVo>>()//我的服务工具，原始数据来自 mMyServiceFuncLive 加工数据来自 mFeedbackUnreadLive
    private val mMyBenefitsFuncComposeLive =
        MediatorLiveData<List<MineBlockFuncCellVo>>()//我的权益内容
    private val mMyWorkDayFuncComposeLive =
        MediatorLiveData<List<MineBlockFuncCellVo>>()//我的工具，原始数据来自 mWorkDayFuncLive 加工数据来自 mFeedbackUnreadLive
    /**
     * Holds the merged work status built by mergeWorkStatus; createWorkStatusSubItem reads its
     * current value to mark the selected sub-status.
     */
    private val mUserWorkStatusLive =
        MediatorLiveData<UserWorkStatusVo>()//monitor mUserInfoExtraLive
    /**
     * Sum of the feedback and rejected-job unread counts, built in composeUnreadTotalLive.
     */
    private val mUnreadTotalLive = MediatorLiveData<Int>()
    private val mUserEquityBean = MediatorLiveData<EnterpriseEquityBean>()
    val loginStatusLive: LiveData<Boolean> get() = mLoginStatusLive
    val userWorkStatusLive: LiveData<UserWorkStatusVo> get() = mUserWorkStatusLive
    val kaigongBeanAmountLive: LiveData<Int?> get() = mKaigongBeanAmountLive
    val pointsAmountLive: LiveData<Int?> get() = mPointsAmountLive
    val collectAmountLive: LiveData<Int?> get() = mCollectAmountLive
    val contactRecordAmount: LiveData<Int?> get() = mContactRecordAmountLive
    val kaigongBeanBubbleLive: LiveData<UserNumberInfoBubbleVo?> get() = mKaigongBeanBubbleLive
    val pointsBubbleLive: LiveData<UserNumberInfoBubbleVo?> get() = mPointsBubbleLive
    val workStatusVo: LiveData<UserWorkStatusVo?> get() = mWorkStatusVo
    val myCvUnreadLive: LiveData<Int?> get() = mMyCvUnreadLive
    val largeReChargeDialogShow: LiveData<Boolean?> get() = mLargeReChargeDialogShow
    val myRejectJobCountLive: LiveData<Int?> get() = mMyRejectJobCountLive
    val myWorkBlockFlipperLive: LiveData<MyWorkBlockFlipperVo?> get() = mMyWorkBlockFlipperLive
    val myServiceFuncLive: LiveData<List<MineBlockFuncCellVo>> get() = mMyServiceFuncComposeLive
    val myBenefitsFuncLive: LiveData<List<MineBlockFuncCellVo>> get() = mMyBenefitsFuncComposeLive
    val myWorkDayFuncLive: LiveData<List<MineBlockFuncCellVo>> get() = mMyWorkDayFuncComposeLive
    val bannerTopLive: LiveData<BannerInfoResult?> get() = mBannerTopLive
    val bannerBottomLive: LiveData<BannerInfoResult?> get() = mBannerBottomLive
    val unreadTotal: LiveData<Int> get() = mUnreadTotalLive
    /**
     * Casts each DTO to the VO type, so a DTO that did not implement UserInfoExtraVo would throw
     * ClassCastException here; null passes through.
     */
    val userUserInfoExtraLive: LiveData<UserInfoExtraVo?> =
        Transformations.map(mUserInfoExtraLive) { it as UserInfoExtraVo? }
    /**
     * Result of getIfEconomical: the flag is first and the amount returned by
     * MoneySavingPackageDialogUtil is second; (false, 0f) means no offer.
     */
    private val _mIfEconomical = MutableLiveData<Pair<Boolean, Float>>()
    val mIfEconomical: LiveData<Pair<Boolean, Float>> get() = _mIfEconomical
    val userRightsInfoBean: LiveData<UserRightsInfoBean?> get() = mUserRightsInfoBean
    val economicalPackagePrice: LiveData<String?> get() = mEconomicalPackages
    val chatFreePackagePrice: LiveData<String?> get() = mChatFreePackages
    val userEquityBean: LiveData<EnterpriseEquityBean> get() = mUserEquityBean
    /**
     * Every promotion update resets the bean bubble text and then requests a flipper. A non-null
     * ingress requests one built from its charge texts, and a null one requests the default top-up
     * text; requestUpdateMyWorkFlipper decides whether either replaces the current flipper.
     */
    private val mTopupPromotionConfigureObserver = Observer<IngressOfMineDto?> { ingressOfMine ->
        mKaigongBeanBubbleLive.postValue(UserNumberInfoBubbleCompat(ingressOfMine?.beansBubbleText))
        if (ingressOfMine != null) {
            requestUpdateMyWorkFlipper(
                MyWorkBlockFlipperCompat(
                    4, ingressOfMine.chargeBeansText, null))
        } else {
            requestUpdateMyWorkFlipper(
                MyWorkBlockFlipperCompat(
                    1, listOf("充值开工豆"), null))
        }
    }
    /**
     * observeForever may call the observer at once if the configure LiveData already has a value,
     * so every field it touches is declared above. The forever registration is why onCleared must
     * remove it.
     */
    init {
        TopupPromotionConfigure.getInstance().getIngressOfMineLive().observeForever(mTopupPromotionConfigureObserver)
        loadLoginStatus()
        composeLiveData()
    }
    private val _mMyRecruitListLiveData = MutableLiveData<MyRecruitBean?>()
    val mMyRecruitListLiveData:LiveData<MyRecruitBean?> get() = _mMyRecruitListLiveData

    /**
     * 组合功能列表与未读数量
     */
    private fun composeLiveData() {
        // Each new service list first gets the current unread text written into its feedback cell,
        // then is published, so a list arriving after the unread count still shows the badge.
        mMyServiceFuncComposeLive.addSource(mMyServiceFuncLive) {
            updateUnreadToFunc(it)
            mMyServiceFuncComposeLive.value = it
        }
        // Covers the opposite order: an unread count arriving after the list updates the list
        // already held.
        attachUnreadLiveToFuncLive(mMyServiceFuncComposeLive)
        mMyWorkDayFuncComposeLive.addSource(mWorkDayFuncLive) {
            updateUnreadToFunc(it)
            mMyWorkDayFuncComposeLive.value = it
        }
        attachUnreadLiveToFuncLive(mMyWorkDayFuncComposeLive)
        // The work status is recomputed on every profile change, including the null posted by
        // resetUiData.
        mUserWorkStatusLive.addSource(mUserInfoExtraLive) { mergeWorkStatus(it) }
        // Only these two counts feed the total; the cv and recruitment setters below post nothing.
        composeUnreadTotalLive(mFeedbackUnreadLive,mMyRejectJobCountLive)
    }
    /*求和mine模块使用到的未读的数量*/
    private fun composeUnreadTotalLive(vararg originLiveArray: LiveData<Int?>) {
        // toSet drops duplicates, so one LiveData passed twice is added as a source once and
        // counted once.
        val originLiveSet = originLiveArray.toSet()
        originLiveSet.forEach { originLive ->
            mUnreadTotalLive.addSource(originLive) {
                // On any source change the sum is taken over the current values of every source,
                // with null counted as 0. For example feedback 3 and rejected jobs null gives 3.
                val unreadTotal = originLiveSet.sumOf { it.value ?: 0 }
                mUnreadTotalLive.value = unreadTotal
            }
        }
    }

    /**
     * The same feedback LiveData is added as a source to two different mediators, which
     * MediatorLiveData allows because each mediator tracks its own sources.
     */
    private fun attachUnreadLiveToFuncLive(
        mediatorLive: MediatorLiveData<List<MineBlockFuncCellVo>>
    ) {
        mediatorLive.addSource(mFeedbackUnreadLive) {
            val unreadText = it?.max99()
            // Only the cell whose id is -2 receives the unread text; a null count clears its text.
            if (setUnreadToFuncList(mediatorLive.value,unreadText,-2)){
                // The cells were changed in place, so the same list is set again only to wake
                // observers, and only when a cell actually changed.
                mediatorLive.value = mediatorLive.value
            }
        }
    }

    /**
     * Runs inside the mediator's source callback on the main thread, so it reads the unread
     * count's current value directly.
     */
    private fun updateUnreadToFunc(list: List<MineBlockFuncCellVo>?) {
        val unreadText = mFeedbackUnreadLive.value?.max99()
        setUnreadToFuncList(list,unreadText,-2)
    }

    /**
     * Mutates the matching cells in place and returns true only if at least one cell's text
     * differed, so callers can skip a redundant emission.
     */
    private fun setUnreadToFuncList(
        list: List<MineBlockFuncCellVo>?,
        unreadText: CharSequence?,
        id: Long
    ): Boolean {
        var hasChanged = false
        // A null list changes nothing and returns false; null cells are skipped.
        list?.filterNotNull()?.forEach {
            if(it.id() == id && it.readUnreadText() != unreadText){
                it.writeUnreadText(unreadText)
                hasChanged = true
            }
        }
        return hasChanged
    }

    /**
     * Sets the merged status with setValue, so it must run on the main thread, which holds for
     * mediator callbacks.
     */
    private fun mergeWorkStatus(dto: UserInfoExtraDto?) {
        if (dto != null && !dto.isPublishedBusinessCard) {
            // A profile with no published business card always shows an empty text with code -2,
            // whatever the stored resume flag says.
            mUserWorkStatusLive.value = UserWorkStatusBean("", -2)
        } else {
            // The stored "is_show" value counts as hidden only when it equals true; a missing or
            // non-Boolean value falls through to the profile's own status.
            val resumeHiddenValueObservable: Any? =
                DataStoreProxy.instance().getValue("is_show", false)
            if (resumeHiddenValueObservable == true) {
                mUserWorkStatusLive.value =
                    UserWorkStatusBean("简历已隐藏，求职效率低", -1)
            } else {
                // A null profile also lands here and yields a status whose text, code and
                // sub-status are all null.
                mUserWorkStatusLive.value = UserWorkStatusBean(
                    dto?.workStatusText(), dto?.workStatusCode(), 0L, dto?.subWorkStatus
                )
            }
        }
    }

    /**
     * Synchronized because callers include the promotion observer and IO-thread subscribers, and
     * the read-compare-write on mMyWorkBlockFlipper must not interleave.
     */
    @Synchronized
    fun requestUpdateMyWorkFlipper(newFlipper: MyWorkBlockFlipperCompat?) {
        newFlipper ?: return
        val currentFlipper = mMyWorkBlockFlipper
        // Equal priority replaces, so a newer flipper of the same rank wins; a lower priority is
        // dropped and never posted.
        if (currentFlipper == null || currentFlipper.priority <= newFlipper.priority) {
            mMyWorkBlockFlipper = newFlipper
            mMyWorkBlockFlipperLive.postValue(newFlipper)
        }
    }

    fun setMyCvUnread(count: Int?) {
    }

    fun setMyRecruitmentUnread(count: Int?) {
    }

    //开工币
    fun setKaigongBeanAmount(amount: Int?) {
        mKaigongBeanAmountLive.postValue(amount)
    }

    //积分
    fun setPointsAmount(amount: Int?) {
        mPointsAmountLive.postValue(amount)
    }

    //我的反馈，回复消息未读总量
    fun setFeedbackUnread(count: Int?) {
        mFeedbackUnreadLive.postValue(count)
    }
    //我的反馈，设置拒绝岗位未读总量
    fun setRejectJobUnread(count: Int?) {
        mMyRejectJobCountLive.postValue(count)
    }

    /**
     * 感应登录状态变化
     */
    fun loadLoginStatus() {
        val loginToken = ServiceHelper.getServiceProvider(ITokenManager::class.java)
            ?.readToken(getApplication())
        // A missing token provider, a null token or an empty token all count as logged out.
        val isLogin = !(loginToken == null || loginToken.isEmpty())
        // setValue here requires the main thread, which is where init runs when the ViewModel is
        // created.
        mLoginStatusLive.value = isLogin
        if (!isLogin) {
            resetUiData()
        }
    }

    /**
     * Every clear uses postValue, so this may be called from any thread; the mediators then
     * recompute from the nulls.
     */
    fun resetUiData() {
        mUserInfoExtraLive.postValue(null)
        setMyCvUnread(null)
        setMyRecruitmentUnread(null)
        setKaigongBeanAmount(null)
        setPointsAmount(null)
        mCollectAmountLive.postValue(null)
        mContactRecordAmountLive.postValue(null)
        mKaigongBeanBubbleLive.postValue(null)
        mPointsBubbleLive.postValue(null)
        mFeedbackUnreadLive.postValue(null)
    }

    /**
     * useCache is passed through to the repository, and updateUserInfo uses true to rebuild after
     * an avatar change.
     */
    fun loadUserInfoExtras(useCache: Boolean) {
        mQueryUserInfoExtraDisposable?.dispose()
        // Unsuccessful responses are filtered out and errors are only printed, so a failed refresh
        // leaves the previous values in place.
        mQueryUserInfoExtraDisposable = mMineRepository.queryUserInfoExtraObservable(useCache)
            .subscribeOn(Schedulers.io())
            .filter { it.success() }
            .subscribe({ root ->
                val extra = root.data as UserInfoExtraDto?
                mUserInfoExtraLive.postValue(extra)
                //请求我的收藏数量
                mCollectAmountLive.postValue(extra?.favoriteCount)
                //最近联系数
                mContactRecordAmountLive.postValue(extra?.contactedCount)
                //开工币
                mKaigongBeanAmountLive.postValue(extra?.beanCount)
                //积分
                val userProfile = extra?.userProfile
                // Points come from the nested user profile, so a profile without one posts null.
                mPointsAmountLive.postValue(userProfile?.integral)
                //设置反馈列表未读数量
                mFeedbackUnreadLive.postValue(extra?.feedbackNum)
                // Requests the default top-up flipper, which requestUpdateMyWorkFlipper ignores if
                // a higher-priority flipper is already shown.
                requestUpdateMyWorkFlipper(MyWorkBlockFlipperCompat(1, listOf("充值开工豆"), null))
                // The points bubble appears only for a positive claimable amount; zero or missing
                // posts null and hides it.
                if ((userProfile?.pickIntegral ?: 0) > 0) {
                    val bubble = UserNumberInfoBubbleCompat()
                    // The drawable is bounded to 13dp by 13dp so it can sit inline at the start of
                    // the bubble text.
                    val drawable = ThemeUtils.getDrawable(getApplication(), R.drawable.user_ic_points_in_bubble)
                    drawable.setBounds(0, 0, 13.dp, 13.dp)
                    bubble.bubbleDrawableStart = drawable
                    bubble.bubbleAnimation = 1
                    val pickIntegral = userProfile?.pickIntegral ?: 0
                    // The shown count is capped: 120 claimable shows the 99+ text, while 5 shows
                    // the number 5.
                    if (pickIntegral > 99) {
                        bubble.bubbleText = "可领取99+"
                    } else {
                        bubble.bubbleText = "可领取${pickIntegral.toString()}"
                    }
                    mPointsBubbleLive.postValue(bubble)
                } else {
                    mPointsBubbleLive.postValue(null)
                }
            }, { it.printStackTrace() })
    }

    fun loadBlockFunc() {
        mQueryBlockFuncDisposable?.dispose()
        // Fills three outputs from one response: the workday cells, the combined service cells and
        // two cached trick lists.
        mQueryBlockFuncDisposable = mMineRepository.queryBlockFunc()
            .subscribeOn(Schedulers.io())
            .filter { it.success() }
            .subscribe({ root ->
                val group = root.data as BlockFuncGroupDto?
                mWorkDayFuncLive.postValue(group?.workDay?.filterNotNull())
                //我的工具相关数据 tools + services
                val blockFuncList: MutableList<MineBlockFuncCellVo> = ArrayList()
                // The service list order is tools, then services, then the repository's fixed
                // extra cells, and the repository then gets the list through addSettingFuncCellVo
                // before it is posted.
                group?.tools?.filterNotNull()?.let { tools -> blockFuncList.addAll(tools) }
                group?.services?.filterNotNull()?.let { services -> blockFuncList.addAll(services) }
                // Repository-supplied cells are appended even when the response has no tools or
                // services, so the list is never empty for that reason alone.
                blockFuncList.addAll(mMineRepository.otherBlockFunc)
                mMineRepository.addSettingFuncCellVo(blockFuncList)
                mMyServiceFuncLive.postValue(blockFuncList)

                // 存储技巧 to cache job_trick
                group?.job_trick?.let { jobTrick ->
                    DataStoreProxy.instance().putValue("JOB_TRICK_DATA", Gson().toJson(jobTrick))
                }

                // 存储技巧 to cache work_trick
                group?.work_trick?.let { workTrick ->
                    DataStoreProxy.instance().putValue("WORK_TRICK_DATA", Gson().toJson(workTrick))
                }
            }, { it.printStackTrace() })
    }

    fun loadBannerTop() {
        // Two client positions are sent comma-separated in one request; loadBannerBottom does the
        // same with its own pair.
        val clientPosition = "home-banner-multi-1,home-banner-multi-2"
        mBannerTopDisposable?.dispose()
        mBannerTopDisposable = ApiManager.getAnnotationApiService(ApiOfCommon::class.java)
            .getBannerInfo(clientPosition)
            .subscribeOn(Schedulers.io())
            .filter { it.success() }
            .subscribe({ mBannerTopLive.postValue(it.data as BannerInfoResult?) }, { it.printStackTrace() })
    }

    fun loadBannerBottom() {
        val clientPosition = "home-banner-multi-3,home-banner-multi-4"
        mBannerBottomDisposable?.dispose()
        mBannerBottomDisposable = ApiManager.getAnnotationApiService(ApiOfCommon::class.java)
            .getBannerInfo(clientPosition)
            .subscribeOn(Schedulers.io())
            .filter { it.success() }
            .subscribe({ mBannerBottomLive.postValue(it.data as BannerInfoResult?) }, { it.printStackTrace() })
    }

    fun getWorkStatusSubText(tag: Int?): CharSequence? {
        val statusItemList = createWorkStatusSubItem()
        // A null tag or a tag outside 1..4 returns null.
        return statusItemList.firstOrNull { tag != null && it.tag == tag }?.text
    }

    fun getWorkStatusSubText(item: StatusItem?): CharSequence? {
        return item?.text
    }

    /**
     * Builds a fresh list on each call, so callers may modify it without affecting later calls.
     */
    fun createWorkStatusSubItem(): MutableList<StatusItem> {
        val mUserWorkStatus = userWorkStatusLive.value
        // A missing status or sub-status becomes 0, which matches no item, so nothing is marked
        // selected.
        val selectedSubStatus = mUserWorkStatus?.subWorkStatus ?: 0
        return mutableListOf<StatusItem>(
            StatusItem(1, "离职-正在找工作", true, 1 == selectedSubStatus),
            StatusItem(2, "在职-正在找工作", true, 2 == selectedSubStatus),
            StatusItem(3, "在职-也看看机会", true, 3 == selectedSubStatus),
            StatusItem(4, "在职-暂不找工作", true, 4 == selectedSubStatus)
        )
    }

    //选中项为1、2、3时返回0，否则返回1
    fun checkWorkStatusSubOldWorkStatus(item: StatusItem?): Int {
        // A null item becomes tag 0 and therefore returns 1.
        val itemTag = item?.tag ?: 0
        return if (setOf(1, 2, 3)
                .contains(itemTag)
        ) 0 else 1
    }

    fun setUserWorkStatus(userWorkStatus: UserWorkStatusVo, startTime: Long) {
        val hashMap = hashMapOf<String?, Any?>()
        // A null status code is sent as 0, and sub_status is sent only when it is positive.
        hashMap["status"] = userWorkStatus.workStatusCode() ?: 0
        hashMap["approach_time"] = startTime
        val subStatus = userWorkStatus.subWorkStatus ?: 0
        if (subStatus > 0) {
            hashMap["sub_status"] = subStatus
        }
        mSetWorkStatusDisposable?.dispose()
        // Results are observed on the main thread, behind the loading counter and the tip
        // transformers, and only successful responses reach the callback.
        mSetWorkStatusDisposable = mMineRepository.setWorkerStatus(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() }
            .subscribe({
                // Without cached extras there is nothing to patch, so the success is ignored and
                // no reload starts.
                val userInfoExtra = mUserInfoExtraLive.value
                if (userInfoExtra == null) {
                    return@subscribe
                }
                // The reload runs asynchronously, so its posted result later replaces the locally
                // patched value set below.
                loadUserInfoExtras(false)
                mWorkStatusVo.postValue(userWorkStatus)
                userInfoExtra.userProfile?.workStatus = userWorkStatus.workStatusCode()
                userInfoExtra.userProfile?.workStatusText = "${userWorkStatus.workStatusText()}"
                // setValue publishes the patched object at once; this is safe on the main thread
                // because of observeOn above.
                mUserInfoExtraLive.value = userInfoExtra
            }, { it.printStackTrace() })
    }

    fun getUserRightsInfo() {
        mUserRightsInfoDisposable?.dispose()
        // Unsuccessful responses are filtered out before the callback, so only successful data is
        // posted.
        mUserRightsInfoDisposable = CommonRepository.getUserRightsInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() }
            .subscribe({
                if (it.success()) {
                    mUserRightsInfoBean.postValue(it.data)
                } else {
                    mUserRightsInfoBean.postValue(null)
                }
            }, { it.printStackTrace() })
    }

    /**
     * 获取系统弹框状态（大额充值弹框是否显示）
     */
    fun getSystemPopupStatus() {
        mSystemPopupStatusDisposable?.dispose()
        // Only the jumbo package entry is read from the popup statuses.
        mSystemPopupStatusDisposable = mMineRepository.getSystemPopupStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() }
            .subscribe({
                //大额充值
                val largeReChargeData: SystemPopupShowInfo? = if (it.success()) {
                    it.data?.statusInfos?.jumboPackage
                } else {
                    null
                }
                // A missing jumbo entry is reported as false, so the dialog stays hidden.
                if (largeReChargeData != null) {
                    mLargeReChargeDialogShow.postValue(largeReChargeData.show)
                } else {
                    mLargeReChargeDialogShow.postValue(false)
                }
            }, { it.printStackTrace() })
    }

    /**
     *一口价经济的获取
     */
    fun getActivityEconomicalPackages() {
        mEconomicalPackagesDisposable?.dispose()
        // Shows the loading counter and tips, and posts one formatted daily price.
        mEconomicalPackagesDisposable = mMineRepository.getActivityEconomicalPackages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() }
            .subscribe({
                // 取原价最高的套餐，按 实付价/100/有效天数 计算每日价格
                try {
                    if (it.success()) {

                        val data = it.data
                        // Sorting by descending original price and taking the first item selects
                        // the package with the highest original price; an empty or null list posts
                        // nothing.
                        val topPackage = data?.list?.sortedByDescending {
                            it.originalPrice
                        }?.firstOrNull()
                        topPackage?.let {
                            // Actual price divided by 100 and then by the valid days; for example
                            // 3000 over 30 days gives 1, formatted as "1.00".
                            val topChatPrice =
                                (it.actualPrice / 100 / it.equityDays).toFloat()

                            // Two fixed decimals with half-up rounding, so 2.5 becomes "2.50".
                            val format = DecimalFormat("0.00")
                            format.roundingMode = RoundingMode.HALF_UP // 设置取整模式为四舍五入
                            mEconomicalPackages.postValue(format.format(topChatPrice))

                        }

                    } else {
                        mEconomicalPackages.postValue(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, { it.printStackTrace() })
    }

    fun getEnterpriseEquity() {
        mEnterpriseEquityDisposable?.dispose()
        // No success filter here, so both an unsuccessful response and a stream error post null.
        mEnterpriseEquityDisposable = CommonRepository.getEnterpriseEquity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .subscribe({
                if (it.success()) {
                    mUserEquityBean.postValue(it.data)
                } else {
                    mUserEquityBean.postValue(null)
                }

            }, { mUserEquityBean.postValue(null) })
    }

    /**
     * 会聊获取
     */
    fun getActivityChatFreePackages() {
        mChatFreePackagesDisposable?.dispose()
        // Uses the same highest-original-price selection and daily-price formula as
        // getActivityEconomicalPackages; any exception thrown while computing is printed and
        // nothing is posted.
        mChatFreePackagesDisposable = mMineRepository.getActivityChatFreePackages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .filter { it.success() }
            .subscribe({
                try {
                    if (it.success()) {
                        val data = it.data
                        val topPackage = data?.list?.sortedByDescending {
                            it.originalPrice
                        }?.firstOrNull()
                        topPackage?.let {
                            val topChatPrice: Float =
                                (it.actualPrice / 100 / it.equityDays).toFloat()


                            val format = DecimalFormat("0.00")
                            format.roundingMode = RoundingMode.HALF_UP // 设置取整模式为四舍五入
                            mChatFreePackages.postValue(format.format(topChatPrice))

                        }

                    } else {

                        mChatFreePackages.postValue(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, { it.printStackTrace() })
    }


    fun getUserWorkStatusOptional(): List<UserWorkStatusVo> {
        // An unchecked cast of the repository result; its elements are not checked until they are
        // used.
        return mMineRepository.getWorkStatusOptional(getApplication()) as List<UserWorkStatusVo>
    }

    //上传服务头像图片
    fun uploadAvatarFile(imgPath: String) {
        // An empty path starts no upload.
        if (imgPath.isEmpty()) {
            return
        }
        val imgs: MutableList<String?> = arrayListOf()
        imgs.add(imgPath)
        // The path is compressed first, and the compressed files are uploaded under the
        // "user_avatar_temp" folder name; both steps run on the IO scheduler.
        val disposable = Observable.just(imgs)
            .flatMap { imgsPic: MutableList<String?> ->
                UploadFileUtils.compressImages(getApplication(),
                    imgsPic) }
            .flatMap<RespRoot<UploadFilesNewResultBean?>> {
                UploadFileUtils.uploadFilesToNAS(it, "user_avatar_temp")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .subscribe({
                if (it.success()) {
                    // Only the first returned path becomes the new avatar; an empty result list
                    // changes nothing.
                    val paths: MutableList<String> = UploadFilesNewResultBean.getFilePathList(it.data?.files)
                    if (paths.isNotEmpty()) {
                        updateUserInfo(paths[0])
                    }
                }
            }, SystemErrorConsumer.justNetError(this))
        add(disposable)
    }

    /**
     * Network and business errors go to the shared transformers and consumer; success shows a tip
     * and refreshes the profile.
     */
    private fun updateUserInfo(avatarUrl: String?) {
        val hashMap: MutableMap<String?, String?> = ArrayMap()
        // The avatar is sent under the "head_pic" key.
        hashMap["head_pic"] = avatarUrl
        val disposable = mMineRepository.updateUserInfo(hashMap)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .subscribe({
                if (it.success()) {
                    showTips(TipsPacked(2, 1, "上传成功"))
                    val userInfoExtra = mUserInfoExtraLive.value
                    if (userInfoExtra != null) {
                        // The avatar from the response, not the uploaded path, is written into the
                        // cached profile, cached by the repository and published.
                        userInfoExtra.userProfile?.apply { headPic = it.data?.avatar }
                        mMineRepository.cacheUserInfoExtra(userInfoExtra)
                        mUserInfoExtraLive.value = userInfoExtra
                    } else {
                        // With no profile in memory the extras are reloaded, preferring the cache.
                        loadUserInfoExtras(true)
                    }
                }
            }, SystemErrorConsumer.justNetError(this))
        add(disposable)
    }

    fun getPublishRecruitData() {
        // On error the recruit list is set to null, so observers can tell a failure from a load
        // still pending.
        val disposable = CommonRepository.getMyRecruit(1, 50, true, "5")
            .exceptionSystemOrBusiness()
            .toastException(this)
            .subscribeIo()
            .observeMain()
            .subscribe({
                val data = it.data
                _mMyRecruitListLiveData.value = data
            }, {
                _mMyRecruitListLiveData.value = null

            })
        add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Any still-running loader request is disposed here.
        listOf(mQueryUserInfoExtraDisposable, mQueryBlockFuncDisposable, mQueryUserInfoDisposable,
            mBannerTopDisposable, mBannerBottomDisposable, mSetWorkStatusDisposable,
            mUserRightsInfoDisposable, mSystemPopupStatusDisposable, mEconomicalPackagesDisposable,
            mEnterpriseEquityDisposable, mChatFreePackagesDisposable).forEach { it?.dispose() }
        // Required because the observer was registered with observeForever in init and would
        // otherwise keep this ViewModel reachable after it is cleared.
        TopupPromotionConfigure.getInstance().getIngressOfMineLive()
            .removeObserver(mTopupPromotionConfigureObserver)
    }

    /**
     * Picks one status text by a fixed precedence, where each step is used only if every earlier
     * step produced an empty string. Without a company the order is verify status 2, failed
     * fields, verify status 1, reviewing fields.
     */
    fun getCompanyDetail(
        companyId: Long,
        isCompanyVerifyStatus: Int?,
        resumeCheckingFieldsData: List<Int>?,
        resumeCheckingFailFieldsData: List<Int>?,
    ) {
        // For example companyId 0, status 1 and failed fields [3]: the role 2 filter drops 3, so
        // the text falls to the status 1 wording.
        val t1=if (isCompanyVerifyStatus == 2) {
            "企业认证未通过，请重新上传"
        } else {
            ""
        }
        val t2=t1.ifEmpty {
            getCheckStatusText(
                resumeCheckingFailFieldsData,
                true,
                userRole = 2
            )
        }
        val t3=t2.ifEmpty {
            if (isCompanyVerifyStatus == 1) {//审核中
                "企业认证审核中"
            } else {
                ""
            }
        }
        val t4=t3.ifEmpty {
            getCheckStatusText(
                resumeCheckingFieldsData,
                false,
                userRole = 2
            )
        }
        // A non-positive id skips the request and publishes the local result at once.
        if (companyId <= 0) {
            _mCompanyCheckStatusTextLiveData.value = t4
        } else {
            // With a company the order becomes detail failure text, status 2, failed fields,
            // detail checking text, status 1, reviewing fields.
            val disposable = this.mMineRepository.getCompanyDetail(companyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Also stores the detail in companyDetail; an unsuccessful response reuses
                        // the local result instead.
                        val value2: CharSequence = if (it.success()) {
                            val data =it.data
                            //获取企业详情
                            companyDetail = it.data

                            val t6 = CompanyDetailBean.getCheckFailedResultDesc(data)
                            val t7 = t6.ifEmpty {
                                if (isCompanyVerifyStatus == 2) {
                                    "企业认证未通过，请重新上传"
                                } else {
                                    ""
                                }
                            }
                            val t8:CharSequence=t7.ifEmpty {
                                getCheckStatusText(
                                    resumeCheckingFailFieldsData,
                                    true,
                                    userRole = 2
                                )
                            }
                            val t9=t8.ifEmpty {
                                val t0=CompanyDetailBean.getCheckingResultDesc(data)
                                t0
                            }
                            val t10=t9.ifEmpty {
                                if (isCompanyVerifyStatus == 1) {//审核中
                                    "企业认证审核中"
                                } else {
                                    ""
                                }
                            }
                            t10.ifEmpty {
                                getCheckStatusText(
                                    resumeCheckingFieldsData,
                                    false,
                                    userRole = 2
                                )
                            }
                        } else {
                            t4
                        }

                        // Set on the main thread because of observeOn above.
                        _mCompanyCheckStatusTextLiveData.value=value2.toString()
                    },
                    {
                        // A request error falls back to the locally computed text.
                        _mCompanyCheckStatusTextLiveData.value=t4
                    })
            add(disposable)
        }
    }
    private val _mCompanyCheckStatusTextLiveData = MutableLiveData<String?>()
    val mCompanyCheckStatusTextLiveData: LiveData<String?> get() = _mCompanyCheckStatusTextLiveData


    /**
     * 拼接审核中或审核未通过的提示文案
     */
    fun getCheckStatusText(data: List<Int>?, isFail: Boolean, userRole: Int): String {
        // Null or empty input returns an empty string, which lets the ifEmpty chains in
        // getCompanyDetail move on to the next step.
        if (data.isNullOrEmpty()) return ""
        val dataTemp = when (userRole) {
            1 -> {//求职者
                // For role 1 the first non-empty group wins, in this order: codes 2 to 6, then 7,
                // then 1 and 8, then all codes; for example [7, 1] keeps only [7].
                val checkDataKey1 = data.filter { it in setOf(2, 3, 4, 5, 6) }//基础照片、经历审核中
                val checkDataKey2 =
                    if (checkDataKey1.isEmpty()) data.filter { it in setOf(7) } else checkDataKey1//附件简历审核中
                val checkDataKey3 =
                    if (checkDataKey2.isEmpty()) data.filter { it in setOf(1, 8) } else checkDataKey2//头像、姓名
                if (checkDataKey3.isEmpty()) data.toList() else checkDataKey3
            }
            2 -> {//企业
                // Role 2 keeps only codes 1 and 8, so [3, 8] becomes [8].
                data.filter { it in setOf(1, 8) }
            }
            else -> {
                data.toList()
            }
        }
        if (dataTemp.isEmpty()) return ""
        // Codes 1 to 8 map to field labels, and any other code is dropped.
        val listCh = dataTemp.mapNotNull {
            when (it) {
                1 -> "头像"
                2 -> "生活照片"
                3 -> "工作经历"
                4 -> "教育经历"
                5 -> "项目经验"
                6 -> "自我介绍"
                7 -> "附件简历"
                8 -> "姓名"
                else -> null
            }
        }
        // Builds the fixed prefix, the labels joined by the list separator, and then the failure
        // or reviewing suffix chosen by isFail.
        return StringBuilder().apply {
            append("您上传的")
            append(listCh.joinToString("、"))

            if (isFail) {
                append("未通过平台审核，请重新上传")
            } else {
                append("正在平台审核中")
            }

        }.toString()
    }

    fun getPositionAndCompanyDesc(userInfoExtra: UserInfoExtraVo): String {
        // A null or empty job is replaced by the unselected-position text.
        val job = (userInfoExtra.job() ?: "").ifEmpty { "未选择职务" }
        var companyDesc =userInfoExtra.company()?.getShortForm() ?: ""
        companyDesc =
            companyDesc.ifEmpty { userInfoExtra.company()?.getName() ?: "" }
        // The short form is preferred and the full name is the fallback; if both are empty the
        // result is empty and the job is not shown. A company with only a name N gives job·N.
        if (companyDesc.isNotEmpty()) {
            companyDesc = "${job}·$companyDesc"
        }
        return companyDesc
    }

    fun getIfEconomical(userRightsInfoBean: UserRightsInfoBean) {
        // Only role 1 can produce an offer; every other role posts (false, 0f).
        val userRole = UserManager.getUserRole()
        if (userRole == 1) {
            val expireTime = userRightsInfoBean.economical?.expireTime ?: 0L
            // An expire time of 0 or one already past counts as not opened.
            val isOpened = expireTime != 0L && expireTime > System.currentTimeMillis()
            logE("====getIfEconomical==是否开通企业套餐==" + isOpened)
            if (!isOpened) {//未开通企业套餐
                //剩余查看次数
                val selfEconomical =
                    MoneySavingPackageDialogUtil.getInstance()
                        ?.getMoneySavePackagePair(
                                userRightsInfoBean.economical?.viewNoChargeNum ?: 0)
                // A null pair or a null flag means no package, and posts (false, 0f).
                if (selfEconomical?.first == null) {//没套餐
                    _mIfEconomical.postValue(Pair(false, 0f))
                } else {
                    // A true flag posts the offer directly; a false flag needs the resume check
                    // below before anything is posted.
                    if (selfEconomical.first == true) {//有优惠券
                        _mIfEconomical.postValue(Pair(true, selfEconomical.second))
                    } else {//请求建筑工种
                        val serviceProvider =
                            ARouter.getInstance().navigation(IWorkerService::class.java)
                        // The resume query runs asynchronously and posts from the IO thread, which
                        // is why postValue is used; a missing service or an error posts nothing.
                        serviceProvider?.queryMyResume()?.subscribeOn(Schedulers.io())
                            ?.subscribe({ myResumeBean ->
                                var ifJianzhu = false
                                var list = myResumeBean.readFullTimeWorkTypes()
                                // An empty type list is treated like null, so the flag stays
                                // false.
                                if (list != null && list.isEmpty()) list = null
                                if (list != null && list.any {
                                        it.readPrecinctType() == 1
                                    }) {
                                    //建筑工人
                                    ifJianzhu = true
                                }
                                // The flag is true when any full-time work type has precinct type
                                // 1, and it is paired with the amount from the utility.
                                val pairNew = ifJianzhu to selfEconomical.second
                                _mIfEconomical.postValue(pairNew)
                                logE(
                                    "====getIfEconomical==优惠券金额：" + pairNew.second + ",,，建筑工种：" + ifJianzhu
                                )
                            }, { it.printStackTrace() })?.let {
                                add(it)
                            }
                    }
                }
            } else {
                // An already opened package posts no offer.
                _mIfEconomical.postValue(false to 0f)
            }
        } else {
            _mIfEconomical.postValue(false to 0f)
        }
    }


}
