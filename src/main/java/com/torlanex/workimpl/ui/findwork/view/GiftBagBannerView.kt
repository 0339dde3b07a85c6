/*
 * Shows a banner listing the unused items of a gift bag and one action button whose meaning
 * depends on whether the gift was received. setUpdateGiftData reads the bean, shows up to three
 * tip lines, picks a vertical or horizontal image from how many are shown, and sets the button
 * label. The click handlers read mStatus and that label text back to choose between jumping to a
 * charge page, asking the listener for a dialog, or asking it to receive. A listener must be set
 * before setUpdateGiftData for a bean with no unused items to trigger close.
 */
package com.torlanex.workimpl.ui.findwork.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.dialogqueue.CheckFactorNewGiftBean
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkGiftBagBannerViewBinding
import java.text.DecimalFormat

class GiftBagBannerView : ConstraintLayout {

    private val mBinding: WorkGiftBagBannerViewBinding

    var mGiftData: CheckFactorNewGiftBean? = null

    //状态，是否已领取 true 已领取
    private var mStatus = false

    /**
     * While null, every click handler does nothing.
     */
    private var mViewListener: GiftBannerViewClickListener? = null


    constructor(context: Context) : super(context) {
        mBinding = WorkGiftBagBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mBinding = WorkGiftBagBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // The root only reacts after the gift is received; before that, only tvAction starts
        // receiving.
        mBinding.clRoot.setOnClickListener {
            if (mStatus) {
                // The button label is the branch key: "使用" is set when the A/B value is not "A",
                // and any other received label, such as "查看", opens the gift dialog instead.
                if (mBinding.tvAction.text.toString() == "使用") {
                    //去使用
                    CommonH5NavigationUtil.jumpToChargeBean2(12)
                } else {
                    mViewListener?.showGiftDialog()
                }
            }
        }
        mBinding.tvAction.setOnClickListener {
            if (mStatus) {
                if (mBinding.tvAction.text.toString() == "使用") {
                    //去使用
                    CommonH5NavigationUtil.jumpToChargeBean2(12)
                } else {
                    mViewListener?.showGiftDialog()
                }
            } else {
                //立即领取
                mViewListener?.goToReceive()
            }
        }
        mBinding.ivClose.setOnClickListener {
            mViewListener?.close()
        }
    }


    fun setUpdateGiftData(data: CheckFactorNewGiftBean) {
        mGiftData = data
        data?.apply {
            mStatus = data.isReceive()

            // All tips are hidden first so that a view fed new data does not keep tips from
            // earlier data.
            mBinding.tvGiftTipsOne.visibility = View.GONE
            mBinding.tvGiftTipsTwo.visibility = View.GONE
            mBinding.tvGiftTipsThree.visibility = View.GONE
            var tipsNum = 0
            // A null or empty list leaves tipsNum at 0, which closes the banner below.
            data.getList()?.forEach {
                // isUsed() == false excludes null; ids other than 1 to 3 are ignored, and two
                // entries with the same id both count, the later one setting the text.
                if (it.getId() == 1 && it.isUsed() == false) {
                    mBinding.tvGiftTipsOne.visibility = View.VISIBLE
                    // A null count is shown as 1.
                    mBinding.tvGiftTipsOne.text = "开工豆${it.getNum() ?: 1}个"
                    tipsNum++
                }
                if (it.getId()==2 && it.isUsed() == false){
                    mBinding.tvGiftTipsTwo.visibility = View.VISIBLE
                    // The count is in tenths: 85 gives 8.5 and "8.5折", 80 gives "8" because "#.#"
                    // drops a zero decimal, and null gives "0".
                    mBinding.tvGiftTipsTwo.text = "${DecimalFormat("#.#").format((it.getNum() ?: 0) / 10F)}折优惠券"
                    tipsNum++
                }
                if (it.getId()==3 && it.isUsed() == false) {
                    mBinding.tvGiftTipsThree.visibility = View.VISIBLE
                    tipsNum++
                }
            }

            // Returns before the image and button are set, so they keep their earlier state.
            if (tipsNum==0){
                mViewListener?.close()
                return
            } else if (tipsNum>1){
                mBinding.ivBannerImg.setImageResource(R.drawable.work_icon_gift_bag_ver)
            } else{
                mBinding.ivBannerImg.setImageResource(R.drawable.work_icon_gift_bag_hor)
            }

            // Only this branch sets the text color and background; the unreceived branch changes
            // just the text.
            if (mStatus == true) {
                //已领取，显示查看或者使用
                if ("A" == data.getAbTest()) {
                    mBinding.tvAction.text = "查看"
                } else {
                    mBinding.tvAction.text = "使用"
                }
                mBinding.tvAction.setTextColor(Color.parseColor("#FF794A"))
                mBinding.tvAction.setBackgroundResource(R.drawable.work_bg_fill_gift_bag_look_btn)
            } else {
                //未领取，显示立即领取
                mBinding.tvAction.text = "立即领取"
            }
        }
    }

    /**
     * Returns this so calls can be chained; with the default false, both the close icon and
     * viewSpace are hidden.
     */
    fun showClose(show: Boolean = false): GiftBagBannerView {
        mBinding.ivClose.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.viewSpace.visibility = if (!show) View.GONE else View.VISIBLE
        return this
    }

    fun setGiftBannerViewClickListener(listener: GiftBannerViewClickListener) {
        mViewListener = listener
    }


    //是否是卡片模式
    fun setBackGroundImg(isCard: Boolean) {
        mBinding.clRoot.setBackgroundResource(
            if (isCard)
                R.drawable.work_bg_gift_bag_banner else R.drawable.work_bg_gift_bag_long_banner
        )
    }


    interface GiftBannerViewClickListener {
        fun showGiftDialog()
        fun goToReceive()
        fun close()
    }

}
