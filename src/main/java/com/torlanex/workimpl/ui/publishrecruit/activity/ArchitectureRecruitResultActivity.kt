/*
 * Shows the result screen after a recruitment post is published and steers the user toward
 * claiming free pin-to-top hours. onCreate reads the publish result from the intent and asks the
 * view model for the topping config, the phone-number segments and the job's current status. The
 * job-status LiveData picks the success or under-review layout and sets jobStatus, which later
 * decides whether the main button sends TYPE_RECEIVE or TYPE_APPOINTMENT. The pin city comes
 * either from the posted address or from the city selector, and is shared through cityCode. Every
 * submit goes through submitData, and its result closes the page, opens the main page and
 * broadcasts the change.
 */
package com.torlanex.workimpl.ui.publishrecruit.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.utils.TextUtils
import com.torlanex.workimpl.bean.publishrecruit.PublishRecruitmentResult
import com.torlanex.workimpl.bean.sticky.JobListBean
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.ui.popup.ToppingInstructionsDialog
import com.torlanex.workimpl.ui.publishrecruit.viewmodel.PublishRecruitResultViewModel
import com.jz.basic.tools.StringUtils
import com.jz.common.city.CitySelectorDialog
import com.jz.common.city.ICitySelectorConfig
import com.jz.common.city.ICitySelectorListener
import com.jz.common.city.bean.CityDataBean
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.tintPrimaryColor
import com.jz.scaffold.tintWeakColor
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityPublishRecruitResultBinding

/**
 * 发布招工结果页：根据工种状态展示「发布成功」或「审核中」，并引导领取免费置顶特权。
 */
class ArchitectureRecruitResultActivity : BasicActivity<PublishRecruitResultViewModel>() {

    /**
     * TYPE_* are the action codes sent to publishOperationTop; PUBLISH_SUCCESS shares the value 3
     * with TYPE_GIVE_UP, so the check in submitData matches both.
     */
    companion object {
        const val TYPE_RECEIVE = 1
        const val TYPE_APPOINTMENT  = 2
        const val TYPE_GIVE_UP  = 3
        const val PUBLISH_SUCCESS  = 3
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val mViewBinding by lazy {
        WorkActivityPublishRecruitResultBinding.inflate(layoutInflater)
    }
    // 发布结果传递的对象
    private var publishData: PublishRecruitmentResult ?= null


    // 当前工种状态：3=发布成功，其余为审核中的状态值
    private var jobStatus = 0


    /**
     * Built on first use in chooseAddress and then reused, so the dialog keeps its state between
     * openings.
     */
    private var mCitySelectorDialog: CitySelectorDialog? = null
    // 城市弹窗多选的 code 列表，这里只使用 index = 0
    private var selectedCityCodes = arrayListOf<String>()
    // 选中的区域
    private var cityCode: String? = null
    // 选中的省
    private var provinceCode: String? = null

    /**
     * The provider is scoped to this activity, so the same view model instance is returned while
     * the activity lives.
     */
    override fun createViewModel(): PublishRecruitResultViewModel {
        return ViewModelProvider(this)[PublishRecruitResultViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        // 初始化事件
        initEvent()
        // 加载发布配置
        mViewModel.getPublishRecruitmentConfig()
        //获取手机号号段配置
        mViewModel.getPhoneSegmentsConfig()
        // If the "data" extra is some other Serializable, the cast throws and is caught here;
        // publishData stays null, and submitData then sends nothing.
        try {
            intent.getSerializableExtra("data")?.let {
                publishData = it as PublishRecruitmentResult
                // 发布结果中的工种信息
                publishData?.let { publishInfo ->
                    publishInfo.work_info?.let { workInfo ->
                        // 尝试重新拉一次发布状态，优先更新当前页面展示
                        mViewModel.getPublishJobStatus(workInfo.id)
                    }
                }

            }
        }catch (e : Exception) {
            e.printStackTrace()
        }
        // Uses the same page path as every click and modal event on this screen.
        AppMarKEventUtil.initialize().visitPage("/publish/recruit/info/result")
    }


    override fun subscribeData() {
        super.subscribeData()
        // 配置置顶配置
        mViewModel.stickHourNumLD.observe(this) {
            // For example, a value of 24 sets the title to "首次发布岗位送你24小时免费置顶" and the badge to
            // "24小时". The container becomes visible only after this config arrives.
            mViewBinding.tvTitle2.text = "首次发布岗位送你${it}小时免费置顶"
            mViewBinding.tvStickHour.text = it.toString()+"小时"
            (mViewBinding.tvTitle2.parent as View).visibility = View.VISIBLE
        }
        // 号段配置返回后清空号段标签
        mViewModel.mNumSegmentLiveData.observe(this) {
            // Only a non-empty segment list clears the tags; a null or empty list leaves them
            // untouched.
            if (!it.isNullOrEmpty())
                mViewBinding.tagPhones.removeAllViews()
        }

        // 获取工种发布状态 - 决定页面状态样式
        mViewModel.mJobStatusLiveData.observe(this) { item ->
            // 以第一个工种初始化状态页面，列表为空时不处理
            item.project_list?.firstOrNull()?.let {
                // Only the first entry of project_list
                // is applied.
                initStatusView(it)
            }
        }
        // 处理发布置顶
        mViewModel.operationTopData.observe(this) {bean->
            finish()
            // 跳转到首页
            CommonARouterNavigationUtils.openAppMainPageToFindWorker()
            // Falls back to 0 when the publish result, its work_info or its id is missing.
            val workId = this.publishData?.work_info?.id ?: 0
            // 通知招工信息已变更
            WorkDataBusManager.postPublishModifyRecruitmentDataBus(workId)
        }

    }

    /**
     * 根据工种发布状态切换页面外观与按钮文案。
     * @param job 当前工种信息；status 为 1 或 3 走「发布成功」，其余走「审核中」。
     * - 发布成功：标题「发布成功」，按钮「开心收下」，隐藏审核图标与提示；
     * - 审核中：标题「岗位信息审核中」，按钮「预约领取」，展示审核中文案与图标。
     */
    private fun initStatusView(job: JobListBean) {
        // Status 1 and 3 both store jobStatus = 3, so the main button sends TYPE_RECEIVE. Any
        // other status is stored as-is, so for example status 2 makes the button send
        // TYPE_APPOINTMENT.
        when (job.status) {
            1, PUBLISH_SUCCESS
                ->  {
                // 发布成功的工种状态
                jobStatus = PUBLISH_SUCCESS
                mViewBinding.navbarView.setNavbarTitleText("发布成功")
                mViewBinding.tvSubmit.text = "开心收下"
                mViewBinding.ivStatus.visibility = View.GONE
                mViewBinding.tvTitle1.text = "审核通过后工人将通过安全号联系您\n请注意接听"
                mViewBinding.tvContent.text = "找工作安全号以这些号码开头"
                mViewBinding.tagPhones.removeAllViews()
                mViewBinding.tagPhones.visibility = View.GONE
                mViewBinding.tvTips.visibility = View.GONE
            }
            else
                ->  {
                jobStatus = job.status
                mViewBinding.navbarView.setNavbarTitleText("岗位信息审核中")
                // 待审核的工种状态
                mViewBinding.tvSubmit.text = "预约领取"
                mViewBinding.ivStatus.visibility = View.VISIBLE
                mViewBinding.tvTitle1.text = "信息已成功提交，正在审核中"
                mViewBinding.tvContent.text = StringUtils.setSpanColorAndSize("工作时间平均审核时长3分钟，夜间非工作时间在第二天白天7:00后2小时内审核完成，请您耐心等候",
                    arrayOf("3分钟","2小时").toMutableList(), ContextCompat.getColor(this, R.color.scaffold_color_000000), 14, true)
                // Only this branch touches tvExpirationDate; the success branch leaves its
                // visibility as the layout set it.
                mViewBinding.tvExpirationDate.visibility = View.VISIBLE
                // 移除已有的手机号号段
                mViewBinding.tagPhones.removeAllViews()
                mViewBinding.tagPhones.visibility = View.GONE
                mViewBinding.tvTips.visibility = View.VISIBLE
            }
        }
        // A city in the posted address fixes the pin city and locks the picker by hiding
        // ivRightChoose. With only a province, provinceCode is kept so the selector can open on
        // that province. With neither, the user must choose a city before receiving or booking.
        this.publishData?.work_info?.let {
            // 设置默认地区地址
            val city = it.address?.city
            val province = it.address?.province
            if (city != null){
                // 展示置顶的地址
                mViewBinding.tvChooseAddress.text = city.name
                mViewBinding.tvChooseAddress.setTextColor(resources.getColor(R.color.scaffold_color_000000))
                setTextBold(mViewBinding.tvChooseAddress)
                cityCode = city.code
                mViewBinding.ivRightChoose.visibility = View.GONE
            }else{
                if (province != null){
                    provinceCode = province.code
                }

            }

        }



    }

    private fun initEvent() {
        // 置顶说明弹窗
        mViewBinding.clStickEquity.setOnClickListener {
            ToppingInstructionsDialog(this, true).show()
        }
        mViewBinding.layoutChooseAddress.setOnClickListener {
            // The arrow's GONE state serves as the lock flag; it is hidden only when the posted
            // address already supplied a city.
            if (mViewBinding.ivRightChoose.visibility == View.GONE) {   // 设置置顶城市后不可再进行切换选城
                return@setOnClickListener
            }
            // 选择地区
            chooseAddress()
        }
        // Routing the navbar arrow through onBackPressed gives it the same retention behaviour as
        // the system back key.
        mViewBinding.navbarView.setOnNavbarLeftClickListener {
            // 返回
            onBackPressed()
        }

        mViewBinding.tvGiveUp.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton("/publish/recruit/info/result", 0, "放弃特权", "main", 2)
            showRetentionDialog()
        }

        mViewBinding.tvSubmit.setOnClickListener {
            // The current button text is logged, so the event tells 开心收下 apart from 预约领取.
            AppMarKEventUtil.initialize().clickButton("/publish/recruit/info/result", 0, mViewBinding.tvSubmit.text.toString(), "main", 3)
            // 开心收下或预约领取
            submitData(if (jobStatus == PUBLISH_SUCCESS) TYPE_RECEIVE else TYPE_APPOINTMENT)
        }

    }

    /**
     * 显示放弃挽留弹窗
     */
    private fun showRetentionDialog() {
        // Both buttons reuse submitData, so the city check applies to 领取 in the same way. The
        // dialog is dismissed after any click on its views.
        TextContentDoubleUnfilledBtWctDialog.Builder { TextContentDoubleUnfilledBtWctDialog(this) }
            .setContentText("置顶可以让更多工人看到你的招工信息联系你，确定要放弃吗？")
            .setBottomStartBtText("放弃".tintWeakColor(this))
            .setBottomEndBtText("领取".tintPrimaryColor(this))
            .setTitleText("确定放弃免费置顶特权吗？")
            .setOnDialogViewClickListener { popup, view ->
                when (view.id) {
                    R.id.bt_bottom_end -> {
                        AppMarKEventUtil.initialize().clickButton("/publish/recruit/info/result", 0, "领取", "popup", 3)
                        // 领取特权
                        submitData(if (jobStatus == PUBLISH_SUCCESS) TYPE_RECEIVE else TYPE_APPOINTMENT)
                    }
                    R.id.bt_bottom_start ->  {
                        AppMarKEventUtil.initialize().clickButton("/publish/recruit/info/result", 0, "放弃", "popup", 2)
                        // 放弃特权
                        submitData(TYPE_GIVE_UP)
                    }
                }
                popup.dismissPopup()
            }
            .build().show()
        // This modal event is recorded each time the dialog is shown.
        AppMarKEventUtil.initialize().showModal("/publish/recruit/info/result", "确定放弃免费置顶特权吗？")
    }


    /**
     * @param type 1开心收下，2预约领取，3放弃特权；
     * 提交置顶操作
     */
    private fun submitData(type: Int) {
        // A city is required for types 1 and 2; type 3 skips this check. For example, giving up
        // with no city calls publishOperationTop(id, "", 3).
        if (TextUtils.isEmpty(cityCode) && type != PUBLISH_SUCCESS) {
            JgjCommonToast.instance().showShortToast(this,
                "请选择您要置顶的城市", -2)
            return
        }
        // Without a work id nothing is submitted and the page stays open.
        this.publishData?.work_info?.id?.let {
            // 提交置顶操作
            mViewModel.publishOperationTop(it,cityCode ?: "",type)
        }
    }

    /**
     * 地区选择
     */
    private fun chooseAddress() {
        // initDialog
        if (mCitySelectorDialog == null) {
            mCitySelectorDialog = CitySelectorDialog(this)
            // An empty ICitySelectorConfig object uses only the interface's defaults.
            mCitySelectorDialog?.configCitySelectorParams(object : ICitySelectorConfig {})
        }
        // 未选城市时按省份定位
        if (cityCode.isNullOrEmpty()) {
            // The province is used only while no city has been chosen, to position the selector.
            if (!provinceCode.isNullOrEmpty()) {
                mCitySelectorDialog?.configProvinceCode(provinceCode)
            }
        }
        val mICitySelectorListener = object : ICitySelectorListener {
            // 最近选中城市信息
            override fun lastSelectedCityCodes(): MutableList<String> {
                // Returns a copy, so the dialog cannot change the activity's list.
                return ArrayList(selectedCityCodes)
            }
            // 已选择的城市集合
            override fun selectedCityDataList(cityDataList: MutableList<CityDataBean>) {
                // Only the first chosen city is kept. Choosing here does not hide the arrow, so
                // the user can reopen the picker and change the city.
                selectedCityCodes.clear()
                if (cityDataList.isNotEmpty()) {
                    selectedCityCodes.add(cityDataList[0].code)
                    this@ArchitectureRecruitResultActivity.cityCode = cityDataList[0].code
                    // 展示置顶的地址
                    mViewBinding.tvChooseAddress.setText(cityDataList[0].name)
                    mViewBinding.tvChooseAddress.setTextColor(resources.getColor(R.color.scaffold_color_000000))
                    setTextBold(mViewBinding.tvChooseAddress)
                }
                mCitySelectorDialog?.dismiss()
            }
            // 超过最大选择数时不额外提示
            override fun configReachedSelectorMaxNumTips() {}
        }
        // The listener is created again on each call, but it reads and writes the activity fields,
        // so selections carry over between openings.
        mCitySelectorDialog?.showCitySelector(mICitySelectorListener)
    }


    /**
     * 设置字体加粗
     */
    private fun setTextBold(textView: TextView?) {
        if (textView == null) {
            return
        }
        // This changes the TextView's own paint object, so the simulated bold (a 0.8-pixel stroke
        // around each glyph) affects every later draw of this view.
        val paint = textView.paint
        paint?.style = Paint.Style.FILL_AND_STROKE
        paint?.strokeWidth = 0.8f // 描边宽度
        textView.setLayerPaint(paint)
    }

    /**
     * 返回时弹出放弃挽留弹窗
     */
    override fun onBackPressed() {
        // With free hours on offer, super is never called, so back (and the navbar arrow) only opens
        // the retention dialog. The page closes when operationTopData delivers a result.
        if (mViewModel.stickHourNumLD.value == null) return super.onBackPressed()
        // The back action is logged as a main-area click at position 1 before the retention dialog
        // opens.
        AppMarKEventUtil.initialize().clickButton("/publish/recruit/info/result", 0, "返回", "main", 1)
        showRetentionDialog()
    }
}
