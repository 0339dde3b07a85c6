/*
 * Lets the user book or cancel pinning of a job posting for a chosen number of days across a set
 * of cities, showing the cost the view model reports. onCreate reads the intent extras, seeds the
 * city list with the job's own city, wires observers and listeners, then requests the config.
 * Every change of duration or cities calls getConfig again, and the reply on stickyConfigLive is
 * stored in mStickyEntity and rendered by setViewContent. The confirm button subscribes or cancels
 * depending on isSubscribe. The view model answers on stickyResultLive or stickyCancelLive, and
 * showSubscribed then flips the button and reloads the cost.
 */
package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.bean.StickySelectTimeBean
import com.torlanex.workimpl.bean.sticky.StickyConfigEntity
import com.torlanex.workimpl.ui.cityselector.CitySelectorHelper
import com.torlanex.workimpl.viewmodel.StickySubscribeViewModel
import com.jz.basic.popup.OnSelectListenerForPopup
import com.jz.basic.popup.Selector
import com.jz.basic.popup.TaggedPopup
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.bottomsheet.GridSelectorBottomSheetDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityStickySubscribeBinding

/**
 * 预约置顶页面
 *
 */
class StickySubscribeActivity : BasicActivity<StickySubscribeViewModel>() {

    private lateinit var mViewBinding: WorkActivityStickySubscribeBinding

    /**
     * Lazy, so it must first be read after mViewBinding is inflated, which setViewListener does.
     * Each view's tag must be a String holding a day count, because the click handler casts it and
     * copies it into mSelectTime.
     */
    private val mDayViewList: MutableList<TextView> by lazy {
        mutableListOf<TextView>(
            mViewBinding.tvDayOne,
            mViewBinding.tvDayTwo,
            mViewBinding.tvDayThree,
            mViewBinding.tvDayFive,
        )
    }


    /**
     * Last config reply, null until the first one arrives; setViewContent shows zero placeholders
     * while it is null.
     */
    private var mStickyEntity: StickyConfigEntity? = null

    /**
     * Item picked in the longer-duration sheet; set to null when a preset day is tapped, so the
     * sheet reopens with nothing preselected.
     */
    private var mSelectTimeBean: StickySelectTimeBean? = null

    private lateinit var mSelectTimeData: MutableList<StickySelectTimeBean>

    /**
     * True when the job already has a booking; it decides both the label and the action of the
     * confirm button.
     */
    private var isSubscribe = false

    private var workId: String? = null

    /**
     * Current duration in days as a string, compared with view tags and sent with every config and
     * subscribe request.
     */
    private var mSelectTime = "1"

    //省市置顶id
    private var cityCode: String? = null

    //省市置顶名称
    private var cityName: String? = null

    //已选置顶城市
    private var mSelectCities = arrayListOf<CityDataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = WorkActivityStickySubscribeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        workId = intent.getStringExtra("workId")
        cityCode = intent.getStringExtra("cityCode")
        cityName = intent.getStringExtra("cityName")
        isSubscribe = intent.getBooleanExtra("isSubscribe", false)
        // the job's own city is the order's first tile
        cityCode?.let { mSelectCities.add(CityDataBean(code = it, name = cityName ?: CityDataRepo.getCityName(it))) }

        // Options for the longer-duration sheet: the first value is the label, the second becomes
        // the tag and mSelectTime, so picking "15天" sends "15".
        mSelectTimeData = arrayListOf(
            StickySelectTimeBean("6天", "6"),
            StickySelectTimeBean("7天", "7"),
            StickySelectTimeBean("8天", "8"),
            StickySelectTimeBean("9天", "9"),
            StickySelectTimeBean("10天", "10"),
            StickySelectTimeBean("15天", "15"),
            StickySelectTimeBean("30天", "30"),
            StickySelectTimeBean("60天", "60")
        )

        // Observers are registered before getConfig so the first reply is rendered, and the city
        // tiles and listeners exist before any reply arrives.
        observeData()
        setStickyCities()
        setViewListener()
        mViewBinding.tvConfirmSubscribe.text = if (isSubscribe) "取消预约" else "预约置顶"

        // First request, sent with the default duration and the seeded city list.
        getConfig()
    }

    override fun createViewModel(): StickySubscribeViewModel {
        return ViewModelProvider(this)[StickySubscribeViewModel::class.java]
    }

    private fun observeData() {
        mViewModel.stickyConfigLive.observe(this) {
            mStickyEntity = it
            setViewContent()
        }
        mViewModel.stickyResultLive.observe(this) {
            // need_buy == 1 opens the recharge page and leaves the booking state unchanged; any
            // other reply counts as booked.
            if (it.need_buy == 1) CommonH5NavigationUtil.jumpToChargeBeanAndVip() else showSubscribed(true)
        }
        mViewModel.stickyCancelLive.observe(this) { showSubscribed(false) }
    }

    private fun setViewListener() {
        //返回
        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener {
            finish()
        }
        //天数选择
        mDayViewList.forEach { view ->
            view.setOnClickListener {
                // Tapping the preset that is already selected does nothing, so no duplicate config
                // request is sent.
                if (view.tag as String == mSelectTime) {
                    return@setOnClickListener
                }
                // Highlights only the tapped view, matched by id, and resets the other presets.
                mDayViewList.forEach {
                    setDayViewState(it.id == view.id, it)
                }
                // If the current duration came from the sheet, tvDayMore is reset to its plain
                // style and label; for example, with mSelectTime "15" from the sheet, tapping a
                // preset clears it.
                if (mViewBinding.tvDayMore.tag as String == mSelectTime) {
                    setDayViewState(false, mViewBinding.tvDayMore)
                    mViewBinding.tvDayMore.text = "更长时间"
                }
                mSelectTime = view.tag as String
                mSelectTimeBean = null
                getConfig()
            }
        }
        //更长时间
        mViewBinding.tvDayMore.setOnClickListener {
            // The sheet is built once and reused, reopened with mSelectTimeBean as its current
            // selection.
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog!!.show(arrayListOf(mSelectTimeBean))
                return@setOnClickListener
            }
            GridSelectorBottomSheetDialog.Builder<StickySelectTimeBean> {
                GridSelectorBottomSheetDialog(this)
            }.setDataset(mSelectTimeData)
                .setOnSelectorListener(object : OnSelectListenerForPopup<StickySelectTimeBean> {
                    override fun <P> onSelectedChange(
                        popup: P,
                        item: StickySelectTimeBean?,
                        selected: Boolean
                    ) where P : TaggedPopup, P : Selector<StickySelectTimeBean> {
                        // Only a selection updates the duration; a deselection just closes the
                        // sheet.
                        if (selected) {
                            mSelectTimeBean = item
                            mViewBinding.tvDayMore.tag = item?.tag
                            mViewBinding.tvDayMore.text = item?.text

                            // mSelectTime is read back from the tag set just above, so it equals
                            // item.tag, and every preset is drawn unselected.
                            mSelectTime = mViewBinding.tvDayMore.tag as String
                            mDayViewList.forEach {
                                setDayViewState(false, it)
                            }
                            setDayViewState(true, mViewBinding.tvDayMore)
                            getConfig()
                        }
                        popup?.dismissPopup()
                    }
                })
                .setTopTitleText("选择天数")
                .setTopStartBtText("取消")
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .setOnDialogViewClickListener { popup, view -> popup.dismissPopup() }
                .build()?.let {
                    // Cached so later taps take the reuse path above.
                    mBottomSheetDialog = it
                    it.show(arrayListOf(mSelectTimeBean))
                }
        }
        //取消预约
        mViewBinding.tvCancelSubscribe.setOnClickListener {
            // This button always cancels, whatever isSubscribe holds.
            mViewModel.cancelSticky(workId)
        }
        //预约置顶
        mViewBinding.tvConfirmSubscribe.setOnClickListener {
            // Subscribing sends the duration and every tile's city code, including the job's own
            // city while its tile remains.
            if (isSubscribe) mViewModel.cancelSticky(workId) else mViewModel.subscribeSticky(workId, mSelectTime, stickyCityCodes())
        }
    }

    /**
     * true draws the selected style (white text on a filled background); false draws the bordered,
     * grey-text style.
     */
    private fun setDayViewState(state: Boolean, view: TextView) {
        if (state) {
            view.setBackgroundResource(R.drawable.scaffold_bgs_fill_eb4e4_press_fill_b71f25_r4dp)
            view.setTextColor(resources.getColor(R.color.scaffold_color_ffffff))
        } else {
            view.setBackgroundResource(R.drawable.scaffold_bg_fill_white_border1dp_f5f5f5_r4dp)
            view.setTextColor(resources.getColor(R.color.scaffold_color_666666))
        }
    }

    /**
     * Rebuilds the whole tag flow from mSelectCities and always appends the add tile last.
     */
    private fun setStickyCities() {
        mViewBinding.tagSelectedCity.removeAllViews()
        mSelectCities.forEach {
            val city = it
            val cityItemView = LayoutInflater.from(this).inflate(R.layout.work_tag_flow_item, null)
            val itemTVName = cityItemView.findViewById<TextView>(R.id.tv_tag_text)
            // Deleting removes both the tile and its list entry, then reloads the cost for the
            // smaller set.
            cityItemView.findViewById<ImageView>(R.id.iv_del).setOnClickListener {
                mViewBinding.tagSelectedCity.removeItem(cityItemView)
                mSelectCities.remove(city)
                getConfig()
            }
            itemTVName.text = it.name
            mViewBinding.tagSelectedCity.addItem(cityItemView)
        }
        val addView = LayoutInflater.from(this).inflate(R.layout.work_tag_flow_add_item, null)
        addView.setOnClickListener {
            // Opens the city selector with the codes of the current tiles; the callback handles
            // the result.
            CitySelectorHelper.openPage(this, false, false, 8, "stickySubscribe", ArrayList(mSelectCities.map { it.code })) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@openPage
                // A successful result replaces the whole list, so the job's own city stays only if
                // the result contains it; the tiles and cost are then rebuilt.
                mSelectCities = result.data?.getSerializableExtra("cityDataList") as ArrayList<CityDataBean>
                setStickyCities()
                getConfig()
            }
        }
        mViewBinding.tagSelectedCity.addItem(addView)
    }

    /**
     * Created on the first tap of tvDayMore and kept for the life of the screen.
     */
    private var mBottomSheetDialog: GridSelectorBottomSheetDialog<StickySelectTimeBean>? = null


    /**
     * Members with enough free uses see a count of uses, otherwise a bean cost. The bean cost per
     * day is weight × basic_beans, so a province weight of 3 with basic_beans 10 shows 30 beans.
     */
    private fun setViewContent() {
        val stickyEntity = mStickyEntity
        if (stickyEntity == null) {
            mViewBinding.tvSuperTip.visibility = View.GONE
            mViewBinding.tvSpend.visibility = View.VISIBLE
            mViewBinding.tvBeanNum.visibility = View.GONE
            mViewBinding.tvSpend.text = "消耗开工豆：0个"
            mViewBinding.tvBeanNum.text = "当前剩余开工豆：0个"
            mViewBinding.tvRuleSticky.text = "1. 置顶省或直辖市每天消耗0个开工豆；置顶市每天消耗0个开工豆。\n2. 最多可同时置顶0个市、0个省。\n3.预约置顶后如岗位信息审核不通过，开工豆全数返还。"
            return
        }
        // The super-member tip stays hidden unless is_membership == 1; the cost and the balance
        // are shown by default.
        mViewBinding.tvSuperTip.visibility = View.GONE
        mViewBinding.tvSpend.visibility = View.VISIBLE
        mViewBinding.tvBeanNum.visibility = View.VISIBLE
        //是不是超级会员
        if (stickyEntity.is_membership == 1) {
            mViewBinding.tvSuperTip.visibility = View.VISIBLE
            //剩余免费置顶次数
            val remaining = (stickyEntity.membership_consume_info?.membership_total_consume_num
                ?: 0) - (stickyEntity.membership_consume_info?.user_already_consume_num ?: 0)
            if (remaining > 0) {
                //剩余次数够置顶
                if (remaining >= stickyEntity.membership_num && stickyEntity.consume_num == 0) {
                    mViewBinding.tvSuperTip.text = "你是超级会员，还有${remaining}次免费置顶"
                    mViewBinding.tvBeanNum.visibility = View.GONE
                    mViewBinding.tvRuleSticky.text =
                        "1.置顶省或直辖市每天消耗${stickyEntity.membership_stick_config?.weight?.province ?: 0}次；置顶市每天消耗${stickyEntity.membership_stick_config?.weight?.city ?: 0}次。\n2. 最多可同时置顶${stickyEntity.membership_stick_config?.limit_num?.city ?: 0}个市、${stickyEntity.membership_stick_config?.limit_num?.province ?: 0}个省。\n3.预约置顶后如岗位信息审核不通过，开工豆全数返还。"
                    mViewBinding.tvSpend.text = "消耗置顶次数：${stickyEntity.membership_num}次"
                } else {
                    //次数不够用开工豆
                    mViewBinding.tvSuperTip.text = "你是超级会员,还有${remaining}次免费置顶,不足以完成置顶"
                    mViewBinding.tvRuleSticky.text =
                        "1. 置顶省或直辖市每天消耗${(stickyEntity.stick_config?.weight?.province ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆或${stickyEntity.membership_stick_config?.weight?.province ?: 0}超级会员置顶次数；置顶市每天消耗${(stickyEntity.stick_config?.weight?.city ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆或${stickyEntity.membership_stick_config?.weight?.city ?: 0}超级会员置顶次数。\n2. 最多可同时置顶${stickyEntity.membership_stick_config?.limit_num?.city ?: 0}个市、${stickyEntity.membership_stick_config?.limit_num?.province ?: 0}个省。\n3.预约置顶后如岗位信息审核不通过，开工豆全数返还。"
                    mViewBinding.tvSpend.text = "置顶需额外消耗开工豆：${stickyEntity.consume_num}个"
                    mViewBinding.tvBeanNum.text = "当前剩余开工豆：${stickyEntity.have_num}个"
                }

            } else {//没有次数剩
                // With no uses left the member sees the same bean rules as a non-member, built
                // from stick_config rather than membership_stick_config.
                mViewBinding.tvSuperTip.text = "超级会员免费置顶次数已用完"
                mViewBinding.tvRuleSticky.text =
                    "1. 置顶省或直辖市每天消耗${(stickyEntity.stick_config?.weight?.province ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆；置顶市每天消耗${(stickyEntity.stick_config?.weight?.city ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆。\n2. 最多可同时置顶${stickyEntity.stick_config?.limit_num?.city ?: 0}个市、${stickyEntity.stick_config?.limit_num?.province ?: 0}个省。\n3.预约置顶后如岗位信息审核不通过，开工豆全数返还。"
                mViewBinding.tvSpend.text = "消耗开工豆：${stickyEntity.consume_num}个"
                mViewBinding.tvBeanNum.text = "当前剩余开工豆：${stickyEntity.have_num}个"
            }
            //不是超级会员
        } else {
            mViewBinding.tvRuleSticky.text =
                "1. 置顶省或直辖市每天消耗${(stickyEntity.stick_config?.weight?.province ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆；置顶市每天消耗${(stickyEntity.stick_config?.weight?.city ?: 0) * (stickyEntity.stick_config?.basic_beans ?: 0)}个开工豆。\n2. 最多可同时置顶${stickyEntity.stick_config?.limit_num?.city ?: 0}个市、${stickyEntity.stick_config?.limit_num?.province ?: 0}个省。\n3.预约置顶后如岗位信息审核不通过，开工豆全数返还。"
            mViewBinding.tvSpend.text = "消耗开工豆：${stickyEntity.consume_num}个"
            mViewBinding.tvBeanNum.text = "当前剩余开工豆：${stickyEntity.have_num}个"
        }
    }


    /**
     * Asks for the cost of the current duration and city set; the reply arrives asynchronously
     * through stickyConfigLive.
     */
    fun getConfig() {
        mViewModel.getStickyConfig(workId, mSelectTime, stickyCityCodes())
    }

    /** The cities of the tiles: the job's own and the ones added. */
    private fun stickyCityCodes() = mSelectCities.map { it.code }

    /** After an order the button cancels it, after a cancel it orders again; the cost and balance reload, and the job's detail. */
    private fun showSubscribed(subscribed: Boolean) {
        WorkDataBusManager.postRefreshDataAfterStickyDataBus()
        isSubscribe = subscribed
        mViewBinding.tvConfirmSubscribe.text = if (isSubscribe) "取消预约" else "预约置顶"
        getConfig()
    }
}
