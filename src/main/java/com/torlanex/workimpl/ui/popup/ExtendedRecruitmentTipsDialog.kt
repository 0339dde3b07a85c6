/*
 * Shows a centered, cancelable reminder that one or more recruiting posts are about to expire,
 * with a close button and a button that hands off to a function the caller supplies. The Builder
 * stores the expiring post list and that function into the dialog. applyUiAttrs turns the list
 * into the message and wires both buttons. show records a display time in a single-post or
 * multi-post slot, chosen by list size, and reports a show event; each button click is also
 * reported as a tracking event.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.torlanex.workimpl.bean.workdetail.secondsToDay
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.jz.basic.popup.dialog.dialog.DialogTagged
import com.jz.basic.tools.StringUtils
import com.jz.common.bean.JobExpireData
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogExtendsRecruitmentBinding

/**
 * 岗位延长招聘提醒
 *
 * mContentTip  如果一人一条就单独处理，两条及以上就打包处理
 */
class ExtendedRecruitmentTipsDialog(context: Context) : CenterDialog(context, R.style.CommonDialogCenterScaleAnim) {
    private val mBinding: WorkDialogExtendsRecruitmentBinding = WorkDialogExtendsRecruitmentBinding.inflate(LayoutInflater.from(context))

    /** 前台传递数据 */
    private var mContentTip: List<JobExpireData>? = null

    private var mClickFunction: ((DialogTagged) -> Unit)? = null

    init {
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun adjustWindowSize() {
        window?.apply {
            attributes.windowAnimations = R.style.CommonScaleAnim
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            // Overrides the WRAP_CONTENT width just set: on a 1080-pixel-wide screen, 1080 * 76 /
            // 100 gives 820 pixels after integer division. Reassigning attributes pushes the
            // edited values back to the window.
            attributes.width = context.resources.displayMetrics.widthPixels * 76 / 100
            attributes = attributes
        }
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        mBinding.tvContentTip.text = getShowTxt()

        /**关闭*/
        mBinding.ivClose.setOnClickListener {
            clickEvent(46, "延长招聘_关闭")
            dismissPopup()
        }
        /**马上*/
        mBinding.tvNext.setOnClickListener {
            clickEvent(45, "马上延长岗位招聘")
            // The dialog is passed as the tag and is not dismissed here, so the function must
            // close it if needed.
            mClickFunction?.invoke(this)
        }
    }

    /**
     * 获取提示的文本
     */
    private fun getShowTxt(): String {
        // Null or empty gives an empty message. Exactly one post names it, cut by StringUtils with
        // a limit of 10, with its deadline converted by secondsToDay. Two or more posts get one
        // shared message. A pub_type of 3 or 6 selects the free-trial wording.
        if (mContentTip.isNullOrEmpty()) return ""
        return if (mContentTip!!.size == 1) {
            val name = StringUtils.setTextViewEllipsizeEnd(mContentTip!![0].title, 10)
            val time = mContentTip!![0].deadline.secondsToDay()
            val type = mContentTip!![0].pub_type
            return if (type == 3 || type == 6) {
                "您正在招的岗位“${name}”还有${time}天免费试用权益到期，请点击下方按钮去增加招聘时间"
            } else {
                "您正在招的岗位“${name}”还有${time}天到期，请点击下方按钮去增加招聘时间"
            }
        } else {
            "您正在招的多个岗位即将到期，请点击下方按钮去增加招聘时间"
        }
    }


    override fun show() {
        super.show()
        /**保存时间*/
        if (mContentTip != null && mContentTip!!.size == 1)
            SPCompatUtils.saveJobExtendTimeDialogOnlyShowTime()
        else SPCompatUtils.saveJobExtendTimeDialogMoreShowTime()
        AppMarKEventUtil.initialize().showModal(MarkCompatUtil.getMarKatPage(), "岗位需要延长招聘")
    }

    /**
     * @param type 45：马上延长岗位招聘  46：延长招聘_关闭
     * @param typeVal 类型文案
     */
    private fun clickEvent(type: Int, typeVal: String) {
        AppMarKEventUtil.initialize().clickButton(MarkCompatUtil.getMarKatPage(), typeVal, type, "popup")
    }


    class Builder(context: Context) : CenterDialog.Builder<ExtendedRecruitmentTipsDialog>({ ExtendedRecruitmentTipsDialog(context) }) {

        fun setContentTip(list: List<JobExpireData>): Builder {
            mDialog.mContentTip = list
            return this
        }

        fun setClickFunction(func: (tag: DialogTagged) -> Unit): Builder {
            mDialog.mClickFunction = func
            return this
        }
    }

}
