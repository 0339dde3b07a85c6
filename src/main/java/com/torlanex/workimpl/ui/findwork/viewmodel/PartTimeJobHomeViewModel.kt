/*
 * Backs a part-time job home screen: it loads the signed-in user's card info, turns it into a
 * filter of cities and work types, keeps up to five recently chosen work-type tabs, relays the
 * user's city, nearby, sort and work-type choices to observers, and decides whether the economical
 * package dialog should appear. Each choice is exposed as a private MutableLiveData behind a
 * read-only LiveData getter. Several choices are also stored in plain fields so they can be read
 * without observing. Rx subscriptions are handed to add. The three card-info fetches share
 * _mWorkUserInfo, and the tab methods share mLastSelectWorkTypeList.
 */
package com.torlanex.workimpl.ui.findwork.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.sortfilter.SortFilterBean
import com.torlanex.workimpl.bean.workdetail.WorkUserInfo
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.torlanex.workimpl.bean.worklist.WorkFilterData
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.torlanex.workimpl.repo.WorkRepository
import com.torlanex.workimpl.repo.WorkTypeRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.contact.util.MoneySavingPackageDialogUtil
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.common.utils.dialogfatigue.UserPageSaveMoneyCouponDialogFatigueConfig
import com.jz.scaffold.extension.logE
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.jz.worki.iservice.IWorkerService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PartTimeJobHomeViewModel(application: Application) : EasyAndroidViewModelKt(application) {


    /***当前个人信息***/
    private var _mWorkUserInfo: WorkUserInfo? = null
    /**
     * Null until one of the three card-info fetches succeeds, and stays null while the user is not
     * logged in, so every check built on it reads as false then.
     */
    val mWorkUserInfo get() = _mWorkUserInfo

    private val _mWorkFilterLiveData = MutableLiveData<WorkFilterData>()
    /**
     * Written by setFilterData, or, when the user is logged out, by getMyWorkerCardInfo with a
     * single placeholder work type whose id is 0.
     */
    val mWorkFilterLiveData: LiveData<WorkFilterData> get() = _mWorkFilterLiveData

    /***服务器数据热门职业***/
    private val _mHotWorkTypeLiveData = MutableLiveData<WorkTypeDto>()
    val mHotWorkTypeLiveData: LiveData<WorkTypeDto> get() = _mHotWorkTypeLiveData

    /***添加职业标签的单个数据***/
    private val _mAddTabItemLiveData = MutableLiveData<Pair<Int, WorkTypeDto>>()
    /**
     * The first value is the index from addTabItem: the position of an already present tab, or -1
     * when the work type was just appended.
     */
    val mAddTabItemLiveData: LiveData<Pair<Int, WorkTypeDto>> get() = _mAddTabItemLiveData

    /***添加职业标签的集合数据***/
    private val _mAddTabItemListLiveData = MutableLiveData<List<WorkTypeDto>>()
    val mAddTabItemListLiveData: LiveData<List<WorkTypeDto>> get() = _mAddTabItemListLiveData

    /***选择更换城市接收列表数据**/
    var cityDataList: List<CityDataBean>? = null
    /**
     * cityDataList holds the last city selection; getMyWorkerCardInfo clears it, and
     * getMyWorkerCardInfoForPublishCard clears it when refreshCity is true.
     */
    private val _mSelectedCityDataLiveData = MutableLiveData<List<CityDataBean>>()
    val mSelectedCityDataLiveData: LiveData<List<CityDataBean>> get() = _mSelectedCityDataLiveData

    /***选择附近后回调**/
    var nearbyCityData: RxBusAddressBean? = null
    private val _mNearbyCityDataLiveData = MutableLiveData<RxBusAddressBean>()
    val mNearbyCityDataLiveData: LiveData<RxBusAddressBean> get() = _mNearbyCityDataLiveData

    /***选择排序筛选完成后.对象**/
    var sortFilterBean: SortFilterBean? = null
    private val _mSelectedSortFilterLiveData = MutableLiveData<SortFilterBean>()
    val mSelectedSortFilterLiveData: LiveData<SortFilterBean> get() = _mSelectedSortFilterLiveData

    /***选择工种页面点击确定后回调**/
    private val _mWorkTypeSelectorPageLiveData = MutableLiveData<List<WorkTypeDto>>()
    val mWorkTypeSelectorPageLiveData: LiveData<List<WorkTypeDto>> get() = _mWorkTypeSelectorPageLiveData

    /**
     * 最近选择的职业列表
     */
    val mLastSelectWorkTypeList: MutableList<WorkTypeDto> = mutableListOf()

    /**
     * 金刚区配置
     */
    private val _mKingKongConfigLiveData = MutableLiveData<List<KingKongConfigBean>>()
    val mKingKongConfigLiveData: LiveData<List<KingKongConfigBean>> get() = _mKingKongConfigLiveData

    /**
     * 是否显示我的简历红点
     */
    private val _mShowResumeRedDotLiveData = MutableLiveData<Int>()
    /**
     * Carries look_me_red from the loaded user info, or 0 when that field is null.
     */
    val mShowResumeRedDotLiveData: LiveData<Int> get() = _mShowResumeRedDotLiveData


    /**
     * 是否显示经济套餐弹窗及金额
     */
    private val _mIfEconomical = MutableLiveData<Pair<Boolean, Float>>()
    /**
     * The first value says whether to show the dialog and the second is the amount; whenever the
     * first is false the second is posted as 0.
     */
    val mIfEconomical: LiveData<Pair<Boolean, Float>> get() = _mIfEconomical

    private var getHotWorkTypeCount = 0

    /**
     * Created on the first refreshWorkType call.
     */
    private val workTypeRepository: WorkTypeRepository by lazy { WorkTypeRepository() }


    /**
     * 当前简历是否有项目经验
     */
    fun isProjectExperiences() = mWorkUserInfo?.project_experiences?.isNotEmpty() == true

    /**
     * 获取我的简历卡布局信息卡优先级）
     */
    fun getMyWorkerCardInfoForPublishCard(refreshCity: Boolean = true) {
        // When logged out, no request is made and no LiveData changes.
        if (UserManager.isLogin().not()) {
            return
        }
        // Failures and unsuccessful responses are ignored by the empty error lambda, so the
        // previous filter and user info remain.
        val myCard = WorkRelatedRepository.getMyInfoAndLastJobInfo().subscribe({ respRoot ->
            if (respRoot.success() && respRoot.data != null) {
                if (refreshCity) {
                    cityDataList = null
                }

                val userInfo = respRoot.data!!.userInfo
                // The default empty filterCityList skips the first branch of setFilterData, so the
                // city comes from expected cities, then GPS, then network location.
                setFilterData(userInfo = userInfo)
                _mWorkUserInfo = respRoot.data!!.userInfo
            }
        }, { })
        add(myCard)
    }

    fun getMyWorkerCardInfoForResumeRedDot() {
        if (UserManager.isLogin().not()) {
            return
        }
        // Refreshes only _mWorkUserInfo; it posts no filter and does not touch the red-dot
        // LiveData.
        val myCard = WorkRelatedRepository.getMyInfoAndLastJobInfo().subscribe({ respRoot ->
            if (respRoot.success() && respRoot.data != null) {
                _mWorkUserInfo = respRoot.data!!.userInfo
            }
        }, { })
        add(myCard)
    }


    /**
     * 获取我的简历卡布局信息卡）
     */
    fun getMyWorkerCardInfo() {
        cityDataList = null
        // Saved part-time city first, falling back to the saved find-work city when the first is
        // null or empty.
        var findWorkSelectedCity = SPCompatUtils.getPartTimeJobSelectedCity()
        if (findWorkSelectedCity.isNullOrEmpty()) {
            findWorkSelectedCity = SPCompatUtils.getFindWorkSelectedCity()
        }
        if (UserManager.isLogin()) {
            // The stream goes through three transformers built with this view model before
            // subscribing.
            val myCard = WorkRelatedRepository.getMyInfoAndLastJobInfo()
                .compose(LoadingCountProcessTransformer(this))
                .compose(BusinessErrTipsProcessTransformer(this))
                .compose(SystemExceptionTipsProcessTransformer(this))
                .subscribe({ respRoot ->
                    setFilterData(filterCityList = findWorkSelectedCity
                        ?: emptyList(), userInfo = respRoot.data!!.userInfo)
                    _mWorkUserInfo = respRoot.data!!.userInfo
                    _mShowResumeRedDotLiveData.value = respRoot.data!!.userInfo?.look_me_red ?: 0
                }, {
                    // On error the filter is still posted with the saved cities, but with no work
                    // types, because userInfo is null.
                    setFilterData(filterCityList = findWorkSelectedCity ?: emptyList(), userInfo = null)
                })
            add(myCard)
        } else {
            // Logged-out users get no cities and one fixed tab with id 0.
            _mWorkFilterLiveData.postValue(WorkFilterData(null, null).apply {
                this.workTypes = listOf(WorkTypeDto(id = 0L, name = "推荐"))

            })
        }
    }


    /**
     * 城市优先取传入的筛选城市，其次期望城市，再次GPS定位、网络定位城市
     */
    private fun setFilterData(filterCityList: List<CityDataBean> = ArrayList(), userInfo: WorkUserInfo?) {
        // Starts with no cities or work types; if no branch below matches, citys keeps its
        // constructed value.
        val workFilterData = WorkFilterData(null, null)
        val locationInfoFromGps = CommonLocationInfoUtil.getLocationInfoFromGps()
        val locationInfoFromNet = CommonLocationInfoUtil.getLocationInfoFromNet()

        // Precedence example: with no passed cities, no expected cities, an empty GPS city code
        // and a full network city, only the last branch runs.
        if (filterCityList.isNotEmpty()) {
            workFilterData.citys = filterCityList
        } else if (userInfo?.expect_cities?.isNullOrEmpty() == false) {
            userInfo.expect_cities?.let { expectCityList ->
                if (expectCityList.isNotEmpty()) {
                    // Only the first expected city is used; if CityDataRepo finds nothing for its
                    // code, citys becomes an empty list.
                    val takeCityList = expectCityList.take(1)
                    val cityList = mutableListOf<CityDataBean>()
                    takeCityList.forEach {
                        val cityDataBean = listOf(it.code).let { CityDataRepo.getCityDataList(it) }
                        cityDataBean?.firstOrNull()?.let { myCityData ->
                            cityList.add(myCityData)
                        }
                    }
                    workFilterData.citys = cityList
                }
            }
        } else if (!locationInfoFromGps.cityCode.isNullOrEmpty() && !locationInfoFromGps.cityName.isNullOrEmpty()) {
            // Both the code and the name must be non-empty before a location is used, so a
            // location with only a name falls through to the next source.
            workFilterData.citys = mutableListOf(CityDataBean("", locationInfoFromGps.cityCode ?: "", locationInfoFromGps.cityName ?: ""))
        } else if (!locationInfoFromNet.cityCode.isNullOrEmpty() && !locationInfoFromNet.cityName.isNullOrEmpty()) {
            workFilterData.citys = mutableListOf(CityDataBean("", locationInfoFromNet.cityCode ?: "", locationInfoFromNet.cityName ?: ""))
        }
        // Only part-time work types fill the filter, and haveCard turns true only here; the
        // full-time work_types are not read.
        if (!userInfo?.part_time_job_work_types.isNullOrEmpty()) {
            workFilterData.workTypes = WorkUserInfo.getWorkTypeDto(userInfo?.part_time_job_work_types)
            workFilterData.haveCard = true
        }
        // postValue lets this run from Rx callbacks on any thread.
        _mWorkFilterLiveData.postValue(workFilterData)
    }

    /**
     * 获取职业名称
     * 第一个斜杠后超过2字用省略号代替
     */
    fun getWorkTypeName(workTypeDto: WorkTypeDto): String {
        // A null name yields an empty string and is returned unchanged.
        var name = workTypeDto.name ?: ""
        if (name.contains("/")) {
            val nameSplit = name.split("/")
            var count = 0
            // Counts every slash, because a second slash forces the ellipsis even when the text
            // after the first slash is short.
            for (element in name) {
                if ("$element" == "/") {
                    count++
                }
            }
            // Index 1 always exists because the name contains a slash. Text after a second slash
            // is dropped: "A/BCD" gives "A/BC…", "A/BC" stays "A/BC", and "A/B/C" gives "A/B…".
            val splitRight = nameSplit[1]
            name = if (count == 1 && splitRight.length <= 2) {
                nameSplit[0] + "/" + splitRight
            } else {
                nameSplit[0] + "/" + splitRight.take(2) + "…"
            }
        }
        return name
    }

    /**
     * Starts two refreshes and keeps no subscription of its own.
     */
    fun refreshWorkType() {
        workTypeRepository.flashHotAndNormalWortTypeFromRemote(getApplication())
        WorkTypeService(getApplication()).refreshCache()
    }

    fun addTabItem(workTypeDto: WorkTypeDto) {
        // Returns -1 when no tab has the same id. A match returns its index plus 1 when the list
        // has more than one item, otherwise 0: for [A, B] picking B gives 2, and for [A] picking A
        // gives 0.
        fun checkDuplication(workTypeDto: WorkTypeDto): Int {
            val matchItem = mLastSelectWorkTypeList.firstOrNull { it.id == workTypeDto.id }
            return if (mLastSelectWorkTypeList.size > 1 && matchItem != null) {
                mLastSelectWorkTypeList.indexOf(matchItem) + 1
            } else {
                mLastSelectWorkTypeList.indexOfFirst { it == matchItem }
            }
        }

        val duplicationIndex = checkDuplication(workTypeDto)
        // 该工种已经添加在选择职业的标签内，则让其选择上。不再去添加
        if (duplicationIndex != -1) {
            // 取消原来标签的标记
            mLastSelectWorkTypeList.firstOrNull { it.id == workTypeDto.id }?.isDefaultHotLevel2 = false
            _mAddTabItemLiveData.value = Pair(duplicationIndex, workTypeDto)
            return
        }
        // The list holds at most five tabs. When full, the last entry is dropped before the new
        // one is appended: [A,B,C,D,E] plus F gives [A,B,C,D,F].
        if (mLastSelectWorkTypeList.size >= 5) {
            mLastSelectWorkTypeList.removeLast()
        }
        // 更新新的标签到列表中
        mLastSelectWorkTypeList.add(workTypeDto)
        // duplicationIndex is always -1 here, which tells observers the tab was appended.
        _mAddTabItemLiveData.value = Pair(duplicationIndex, workTypeDto)
    }

    // 添加多个职业
    fun addTabItemList(workTypeList: List<WorkTypeDto>) {
        // Appends the list as given, without the id matching or the five-item limit that
        // addTabItem applies.
        mLastSelectWorkTypeList.addAll(workTypeList)
        _mAddTabItemListLiveData.value = workTypeList
    }

    /**
     * 设置选择职业列表，添加前先进行清空
     */
    fun setSelectWorkTypeList(workTypes: List<WorkTypeDto>?) {
        // Replaces the tab list silently, posting nothing, so observers only learn of it through
        // later reads.
        mLastSelectWorkTypeList.clear()
        workTypes?.let {
            mLastSelectWorkTypeList.addAll(it)
        }
    }

    /**
     * 用于选择城市后设置选择城市列表
     */
    fun setSelectCityDataList(cityDataList: List<CityDataBean>) {
        // Stores the selection before emitting it, so cityDataList already holds it when observers
        // run.
        this.cityDataList = cityDataList
        _mSelectedCityDataLiveData.value = cityDataList
    }

    fun setSelectNearbyCityData(nearbyCityData: RxBusAddressBean) {
        this.nearbyCityData = nearbyCityData
        _mNearbyCityDataLiveData.value = nearbyCityData
    }

    /**
     * 设置选择排序筛选后数据
     */
    fun setSelectSortFilterData(sortFilterBean: SortFilterBean?) {
        this.sortFilterBean = sortFilterBean
        _mSelectedSortFilterLiveData.value = sortFilterBean
    }

    /**
     * 设置选择选择职业页面数据同时跳转到岗位列表页
     */
    fun openWorkTypeSelectorPage(workTypes: List<WorkTypeDto>?) {
        // Emits only; the work types are not stored and mLastSelectWorkTypeList is not changed.
        _mWorkTypeSelectorPageLiveData.value = workTypes
    }

    fun notifyWorkTypeOffline(id: Long) {
    }

    /**
     * Uses each code, or the id when the code is null or empty: a code "101" and a null code with
     * id 7 give "101,7".
     */
    val mLastSelectWorkTypeCode get() = mLastSelectWorkTypeList.joinToString(",") { item ->
        (item.code ?: "").ifEmpty {
            item.id.toString()
        }
    }

    //当前是否有工作卡
    fun isHaveCard() = mWorkUserInfo?.work_types.isNullOrEmpty().not()

    /**
     * 更新职业
     * fullTimeWorkTypeList 全职职业
     * partTimeWorkTypeList 兼职职业
     */
    fun updateCardWorkType(
        fullTimeWorkTypeList: List<WorkTypeDto>, partTimeWorkTypeList: List<WorkTypeDto>
    ) {
        // Does nothing unless the loaded card has full-time work types.
        if (!isHaveCard()) {
            return
        }
        var workTypesReq: String? = null
        // A non-empty full-time list replaces the card's types; otherwise the existing card types
        // are resent, and workTypesReq stays null if they are null.
        if (fullTimeWorkTypeList.isNotEmpty()) {
            workTypesReq = fullTimeWorkTypeList.joinToString(",") { item ->
                (item.code ?: "").ifEmpty { item.id.toString() }
            }
        } else {
            _mWorkUserInfo?.work_types?.let { findWorkType ->
                workTypesReq = findWorkType.joinToString(",") { item ->
                    (item.code ?: "").ifEmpty {
                        item.id.toString()
                    }
                }
            }
        }
        // An empty part-time list gives an empty string.
        val partTimeJobWorkTypeCode = partTimeWorkTypeList.joinToString(",") { item -> (item.code ?: "").ifEmpty { item.id.toString() } }
        // The result and any error are ignored, and _mWorkUserInfo is not refreshed after the
        // update.
        val updateWorkerInfo =
            WorkRepository().updateWorkerInfo(
                workTypesReq, null, null, null, null, null, null, null, null, null, 1, partTimeJobWorkTypeCode
            ).subscribe({ }, { })
        add(updateWorkerInfo)
    }


    /**
     * 获取金刚区配置
     */
    fun getJobKingKongConfig() {
       // Switches to the main thread because the result is set with value; a failed, unsuccessful
       // or empty response leaves the previous config in place.
       val kingKongConfig =  WorkListRepository.getJobKingKongConfig(1).observeOn(AndroidSchedulers.mainThread()).subscribe({ respRoot ->
            if (respRoot.success() && respRoot.data != null && respRoot.data?.partTimeJobKong.isNullOrEmpty().not()) {
                _mKingKongConfigLiveData.value = respRoot.data!!.partTimeJobKong ?: emptyList()
            }
        }, { })
        add(kingKongConfig)
    }


    fun getIfEconomical() {
        // For any other role nothing is requested or posted.
        if (UserManager.getUserRole() != 1) return
        add(CommonRepository.getUserRightsInfo().subscribe({ root ->
            if (root != null && root.success()) {
                val economical = root.data.economical
                // An expireTime of 0 means no package. Any other value counts only if it is later
                // than the current time in milliseconds, and a null economical compares 0 with
                // now, which gives false.
                val ifEconomical = if (economical?.expireTime == 0L) {
                    //不是 经济套餐会员
                    false
                } else {
                    //是否未过期
                    (economical?.expireTime ?: 0L) > System.currentTimeMillis()
                }
                logE("====getIfEconomical==是否开通企业套餐==$ifEconomical")
                //如果已经开通 经济套餐的话
                if (ifEconomical) {
                    // An active package never shows the dialog.
                    _mIfEconomical.postValue(Pair(first = false, second = 0.toFloat()))
                } else {
                    val dialogShowType = MoneySavingPackageDialogUtil.getInstance().dialogShowType()
                    logE("====getIfEconomical=dialogShowType==$dialogShowType=")
                    // When the util reports type 3, the dialog is suppressed and the resume query
                    // is skipped.
                    if (dialogShowType == 3) {
                        _mIfEconomical.postValue(Pair(first = false, second = 0.toFloat()))
                        logE("====getIfEconomical=dialogShowType==3=")
                        return@subscribe
                    }
                    (ARouter.getInstance().navigation(IWorkerService::class.java))?.queryMyResume()?.subscribeOn(Schedulers.io())?.subscribe({ resume ->
                        val haveProvinceTypeFull =
                            resume.readFullTimeWorkTypes().takeUnless { it.isNullOrEmpty() }?.any { it.readPrecinctType() != 1 } ?: false
                        //满足劳务宝开通条件：用户是劳动者(登陆)且未开通，且期望工种中没有省外劳务工种
                        if (MoneySavingPackageDialogUtil.getInstance().getMoneySavePackage(if (haveProvinceTypeFull) 1 else 0)) {
                            // The amount comes from the coupon config fed with viewNoChargeNum,
                            // which defaults to 0 when absent.
                            val viewNoChargeNum = root.data.economical?.viewNoChargeNum ?: 0
                            val executeActionCoupon = UserPageSaveMoneyCouponDialogFatigueConfig.executeActionCoupon(viewNoChargeNum)
                            _mIfEconomical.postValue(Pair(first = true, second = executeActionCoupon))
                            logE("=====getIfEconomical===正常弹出==金额===$executeActionCoupon")
                        } else {
                            _mIfEconomical.postValue(Pair(first = false, second = 0.toFloat()))
                            logE("====getIfEconomical==疲劳值内")
                        }
                    }, { })?.let { it1 -> add(it1) }
                }
            }
        }, { }))
    }
}
