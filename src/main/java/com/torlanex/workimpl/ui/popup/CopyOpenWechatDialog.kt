/*
 * Shows a fixed-width centered dialog that asks the user to add a WeChat account. The dialog
 * cannot be cancelled by back-press or an outside touch. bindWechatAccount stores the account and
 * immediately writes the instruction text, with the account tinted in the theme's primary color.
 * The action button logs a click, copies the stored account to the clipboard and tries to open
 * WeChat. It shows a toast if WeChat cannot be opened, then dismisses the dialog. Click events are
 * reported only for four known pages.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.ExternalAppUtils
import com.jz.basic.tools.ThemeUtils
import com.jz.basic.tools.view.KeyboardUtils
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.meerkat.Meerkat
import com.jz.meerkat.model.bean.MeerkatMap
import com.jz.scaffold.R
import com.jz.scaffold.getActivity
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.tintFirstTarget
import com.jz.workimpl.databinding.WorkDialogCopyOpenWechatBinding

/**
 * 复制并前往微信
 */
class CopyOpenWechatDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenterWithBackground) {
    /** 埋点当前页 */
    private var markEventCurrentPage: String? = null
    /** 微信号 */
    private var wechatAccount: String? = null
    private lateinit var mViewBinding: WorkDialogCopyOpenWechatBinding

    init {
        // Inflated in init so that applyUiAttrs and bindWechatAccount can touch the views right
        // away.
        mViewBinding = WorkDialogCopyOpenWechatBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)
        applyUiAttrs()
    }

    override fun adjustWindowSize() {
        this.window?.also {
            val lp = it.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Fixed at 270dp converted to pixels, with the height wrapping the content.
            lp.width = DisplayUtils.dp2px(context, 270)
            it.attributes = lp
        }
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.tvCopyOpenWechat.setOnClickListener {
            markEvent("复制并前往微信")
            val pageView = getActivity(it)
            // Copies whatever bindWechatAccount stored, which is null if it was never called.
            KeyboardUtils.setClipboardContent(pageView, wechatAccount)
            // When openWechatApp returns false, a toast asks the user to install WeChat. The
            // dialog is still dismissed afterwards.
            if (!ExternalAppUtils.openWechatApp(context)) {
                JgjCommonToast.instance().showShortToast(context, "检查到您手机没有安装微信，请安装后使用该功能", -1)
            }
            dismiss()
        }
    }

    fun setMarkEventCurrentPage(markEventCurrentPage: String?) { this.markEventCurrentPage = markEventCurrentPage }

    fun bindWechatAccount(wechatAccount: String?) {
        this.wechatAccount = wechatAccount
        val content = "添加工友微信号${wechatAccount}，请在微信-添加朋友-搜索框中粘贴并添加为好友，添加后会拉你进工友群"
        // The account is passed to tintFirstTarget with the theme's colorPrimary, so the account
        // is highlighted within the sentence.
        mViewBinding.tvContent.text = content.tintFirstTarget(wechatAccount, ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
    }

    private fun markEvent(title: String) {
        val page = MarkCompatUtil.getMarKatPage()
        // No page means no event is sent.
        if (page.isEmpty()) return
        // The when acts as an allow-list. The four listed pages fall through to logging, and any
        // other page returns without sending anything.
        when (page) {
            "/find/worker" -> {}
            "/note/index" -> {}
            "/find/work" -> {}
            "/recruit/info/detail" -> {}
            else -> return
        }
        // For example, "/note/index" gives seat 3 and "/find/work" gives seat 4.
        val seat = if (page == "/recruit/info/detail" || page == "/note/index") 3 else 4
        val map = MeerkatMap().apply {
            append("page", page)
            append("title", title)
            append("block", "popup")
            append("seat", seat)
            // 用户 id
            append("user_id", AppMarKEventUtil.stringToInteger(Meerkat.getAppInfo().userId))
        }
        // The detail page sends click_share through onEventRealtime, while the other pages use
        // onEvent.
        if (page == "/recruit/info/detail") {
            Meerkat.onEventRealtime("click_share", map)
        } else {
            Meerkat.onEvent("click_share", map)
        }
    }
}
