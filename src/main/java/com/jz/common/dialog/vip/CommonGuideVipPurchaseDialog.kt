/*
 * Shows a centered image dialog with a background picture, a buy button with a scale animation,
 * and a close button. Builder gathers the drawables, the margins and two click listeners, and
 * build copies them into the dialog's private fields. Nothing reaches the views until onCreate
 * runs initView on first show, so setting these fields after that has no effect. Tapping the buy
 * button calls the action listener and then opens an H5 page with the enterprise/middle path and a
 * forward parameter from MarkCompatUtil.getMarKatPage(). Tapping close calls the close listener
 * and then dismisses.
 */
package com.jz.common.dialog.vip

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.jz.common.R
import com.jz.common.databinding.CommonDialogGuideVipPurchaseBinding
import com.jz.common.extension.addBuyVipBtnScaleAnimation
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.scaffold.getDp
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener

class CommonGuideVipPurchaseDialog(context: Context, @StyleRes theme: Int = R.style.ScaffoldDialogCenter) : AppCompatDialog(context, theme) {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, as the
     * binding is read on the UI thread here.
     */
    private val _viewbinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonDialogGuideVipPurchaseBinding.inflate(layoutInflater)
    }

    private var _backgroundDrawable:Drawable?=null

    private var _buttonDrawable:Drawable?=null

    /**
     * These margins hold what Builder passed in; a dialog made directly with the constructor keeps
     * 0 margins, null drawables and null listeners.
     */
    private var _buttonHorizontalMargin = 0

    private var _flBackgroundTopMargin = 0

    private var _closeBtnRightMargin = 0

    /**
     * Either listener may be null; the ?. calls then skip it, and close still dismisses.
     */
    private var _onCloseClickListener:OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>?=null
    private var _onActionClickListener:OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and outside taps don't close the dialog, so it ends through ibClose or
        // through a listener that calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(_viewbinding.root)
        initView()
    }

    private fun initView(){
        _viewbinding.ivBackground.setImageDrawable(_backgroundDrawable)
        _viewbinding.ivButton.setImageDrawable(_buttonDrawable)
        _viewbinding.ivButton.addBuyVipBtnScaleAnimation()
        // These casts need ivButton to sit in a FrameLayout and flBackground and ibClose to sit in
        // LinearLayouts; a different parent type makes the cast fail.
        _viewbinding.ivButton.updateLayoutParams<FrameLayout.LayoutParams> {
            marginStart = _buttonHorizontalMargin
            marginEnd = _buttonHorizontalMargin
        }
        _viewbinding.flBackground.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = _flBackgroundTopMargin
        }
        _viewbinding.ibClose.updateLayoutParams<LinearLayout.LayoutParams> {
            rightMargin = _closeBtnRightMargin
        }

        // The listener runs before dismiss; Builder's default close listener also dismisses, and a
        // second dismiss on a dialog that is no longer showing does nothing.
        _viewbinding.ibClose.setOnClickListener {
            _onCloseClickListener?.onSourceViewClick(this,it)
            dismiss()
        }

        // There is no dismiss here, so the dialog stays open behind the H5 page unless the action
        // listener closes it.
        _viewbinding.ivButton.setOnClickListener {
            _onActionClickListener?.onSourceViewClick(this, it)
            val urlBuilder : Uri.Builder = Uri.parse("https://h5.example/").buildUpon()
            urlBuilder.appendEncodedPath("enterprise/middle")
            urlBuilder.appendQueryParameter("forward", MarkCompatUtil.getMarKatPage())
            H5Helper.openH5Page(context,H5ParamsBean(urlBuilder.build().toString()))
        }
    }


    /**
     * The defaults match configuration1's margins but leave both drawables null, so without a
     * configuration or a setter the images stay empty; each setter returns this for chaining.
     */
    class Builder(val context: Context, @StyleRes val theme: Int = R.style.ScaffoldDialogCenter) {


        /**
         * 界面背景Drawable
         */
        private var backgroundDrawable:Drawable?=null

        /**
         * 开通按钮Drawable
         */
        private var buttonDrawable:Drawable?=null

        /**
         * 开通按钮横向的margin
         */
        private var buttonHorizontalMargin:Int=getDp(30)

        /**
         * 背景上边距
         */
        private var flBackgroundTopMargin:Int=getDp(22)


        /**
         * 关闭按钮右边距
         */
        private var closeBtnRightMargin:Int=0

        /**
         * 点击关闭按钮监听
         */
        private var onCloseClickListener:OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>? = OnEnvironmentClickListener<CommonGuideVipPurchaseDialog> { env, _ -> env.dismiss() }


        /**
         * 点击开通按钮监听
         */
        private var onActionClickListener:OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>?=null


        fun setBackgroundDrawable(backgroundDrawable: Drawable?): Builder {
            this.backgroundDrawable = backgroundDrawable
            return this
        }

        /**
         * getDrawable can return null, which then clears the image in initView.
         */
        fun setBackgroundResource(@DrawableRes resourcesId:Int):Builder{
            return setBackgroundDrawable(ContextCompat.getDrawable(context,resourcesId))
        }

        fun setButtonDrawable(buttonDrawable: Drawable?): Builder {
            this.buttonDrawable = buttonDrawable
            return this
        }

        fun setButtonResource(@DrawableRes resourcesId:Int):Builder{
            return setButtonDrawable(ContextCompat.getDrawable(context,resourcesId))
        }

        fun setButtonHorizontalMargin(buttonHorizontalMargin: Int): Builder {
            this.buttonHorizontalMargin = buttonHorizontalMargin
            return this
        }

        fun setFlBackgroundTopMargin(flBackgroundTopMargin: Int): Builder {
            this.flBackgroundTopMargin = flBackgroundTopMargin
            return this
        }

        fun setCloseBtnRightMargin(closeBtnRightMargin: Int): Builder {
            this.closeBtnRightMargin = closeBtnRightMargin
            return this
        }

        fun setOnCloseClickListener(onCloseClickListener: OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>?): Builder {
            this.onCloseClickListener = onCloseClickListener
            return this
        }

        fun setOnActionClickListener(onActionClickListener: OnEnvironmentClickListener<CommonGuideVipPurchaseDialog>?): Builder {
            this.onActionClickListener = onActionClickListener
            return this
        }

        /**
         * Each configuration sets all five visual values at once, so setters called before it are
         * overwritten, and a value can only be overridden by calling its setter afterwards.
         */
        fun configuration1():Builder{
            return setBackgroundResource(R.drawable.common_bg_guide_vip_purchase_dialog_1)
                .setButtonResource(R.drawable.common_bg_guide_vip_purchase_btn_1)
                .setButtonHorizontalMargin(getDp(30))
                .setFlBackgroundTopMargin(getDp(22))
                .setCloseBtnRightMargin(0)
        }

        /**
         * Uses the same margins as configuration1; only the two drawables differ.
         */
        fun configuration2():Builder{
            return setBackgroundResource(R.drawable.common_bg_guide_vip_purchase_dialog_2)
                .setButtonResource(R.drawable.common_bg_guide_vip_purchase_btn_2)
                .setButtonHorizontalMargin(getDp(30))
                .setFlBackgroundTopMargin(getDp(22))
                .setCloseBtnRightMargin(0)
        }

        /**
         * Unlike 1 and 2, this uses wider button margins from getDp(50), no top margin on the
         * background and a getDp(18) right margin on the close button.
         */
        fun configuration3():Builder{
            return setBackgroundResource(R.drawable.common_bg_guide_vip_purchase_dialog_3)
                .setButtonResource(R.drawable.common_bg_guide_vip_purchase_btn_3)
                .setButtonHorizontalMargin(getDp(50))
                .setFlBackgroundTopMargin(0)
                .setCloseBtnRightMargin(getDp(18))
        }

        //我的页面配置
        fun configurationMine(): Builder {
            // Like configuration1, except that the background top margin comes from getDp(5).
            return setBackgroundResource(com.jz.common.R.drawable.common_bg_guide_vip_purchase_dialog_mine)
                .setButtonResource(com.jz.common.R.drawable.common_bg_guide_vip_purchase_btn_mine)
                .setButtonHorizontalMargin(getDp(30))
                .setFlBackgroundTopMargin(getDp(5))
                .setCloseBtnRightMargin(0)
        }


        /**
         * Each call creates a new dialog from the current settings, so one Builder can build
         * several dialogs, and they share the same Drawable objects.
         */
        fun build():CommonGuideVipPurchaseDialog{
            val dialog = CommonGuideVipPurchaseDialog(context, theme)
            dialog._backgroundDrawable = this.backgroundDrawable
            dialog._buttonDrawable = this.buttonDrawable
            dialog._buttonHorizontalMargin = buttonHorizontalMargin
            dialog._flBackgroundTopMargin = flBackgroundTopMargin
            dialog._closeBtnRightMargin = closeBtnRightMargin
            dialog._onCloseClickListener = onCloseClickListener
            dialog._onActionClickListener = onActionClickListener
            return dialog
        }

    }

}
