/*
 * Builds and shows a centered promotional dialog that cannot be cancelled, made of a background
 * image, one tappable button image and a close button. DiscountDialog.Builder collects drawables,
 * button margins and two click listeners, and build copies them into the dialog's private fields.
 * The dialog reads those fields only in onCreate, where it inflates its layout, applies the images
 * and margins and wires the clicks. Four preset methods fill in matched background, button and
 * margin values in one call.
 */
package com.torlanex.workimpl.ui.popup

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jz.common.extension.addBuyVipBtnScaleAnimation
import com.jz.scaffold.dp
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogDiscountBinding

/**
 * Discount dialog
 */
class DiscountDialog(context: Context) : Dialog(context, R.style.ScaffoldDialogCenter) {

    /**
     * Inflated on first access, which is setContentView in onCreate, so the views exist only once
     * the dialog has been created.
     */
    private val _viewbinding by lazy { WorkDialogDiscountBinding.inflate(layoutInflater) }

    /**
     * Filled only by Builder.build and read once in onCreate, so changing them after the dialog is
     * first shown has no visible effect.
     */
    private var _backgroundDrawable: Drawable? = null
    private var _buttonDrawable: Drawable? = null
    private var _buttonHorizontalMargin: Int = 0
    private var _buttonBottomMargin: Int = 0
    private var _onCloseClickListener: OnEnvironmentClickListener<DiscountDialog>? = null
    private var _onActionClickListener: OnEnvironmentClickListener<DiscountDialog>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(_viewbinding.root)
        // Back presses and outside taps are both ignored, so the close button's listener is the
        // user's way out; the builder's default for it dismisses the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initializeUi()
        setViewListener()
    }


    /**
     * Initialize ui
     */
    private fun initializeUi() {
        _viewbinding.ivBackground.setImageDrawable(_backgroundDrawable)
        _viewbinding.btButton.setImageDrawable(_buttonDrawable)
        _viewbinding.btButton.addBuyVipBtnScaleAnimation()

        // Margins apply only when the button's parent gives it MarginLayoutParams; with any other
        // params type the configured margins are silently dropped. Reassigning the params makes
        // the view pick up the new margins.
        _viewbinding.btButton.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.marginStart = _buttonHorizontalMargin
                it.marginEnd = _buttonHorizontalMargin
                it.bottomMargin = _buttonBottomMargin
                _viewbinding.btButton.layoutParams = it
            }
        }
    }

    /**
     * Set view listener
     */
    private fun setViewListener() {
        // Passing null to setOnCloseClickListener removes the default dismiss and leaves this
        // button inert, and with cancelling disabled the dialog then has no way to close from
        // inside.
        _viewbinding.ibClose.setOnClickListener {
            _onCloseClickListener?.onSourceViewClick(this, it)
        }
        // The action button has no default listener, so it does nothing unless
        // setOnActionClickListener was called, and it never dismisses the dialog by itself.
        _viewbinding.btButton.setOnClickListener {
            _onActionClickListener?.onSourceViewClick(this, it)
        }
    }

    /**
     * Builder
     */
    class Builder(private val context: Context) {

        private var backgroundDrawable: Drawable? = null
        private var buttonDrawable: Drawable? = null
        private var buttonHorizontalMargin: Int = 24.dp
        private var buttonBottomMargin: Int = 24.dp
        /**
         * Defaults to dismissing the dialog it is called with.
         */
        private var onCloseClickListener: OnEnvironmentClickListener<DiscountDialog>? =
            OnEnvironmentClickListener<DiscountDialog> { d, _ -> d.dismiss() }
        private var onActionClickListener: OnEnvironmentClickListener<DiscountDialog>? = null

        /**
         * Set background drawable
         */
        fun setBackgroundDrawable(backgroundDrawable: Drawable?) = apply {
            this.backgroundDrawable = backgroundDrawable
        }

        /**
         * Set background resource
         */
        fun setBackgroundResource(@DrawableRes resId: Int) = apply {
            // The drawable is loaded through the builder's context at call time and then stored
            // like any other background drawable.
            setBackgroundDrawable(ContextCompat.getDrawable(context, resId))
        }

        /**
         * Set button drawable
         */
        fun setButtonDrawable(buttonDrawable: Drawable?) = apply {
            this.buttonDrawable = buttonDrawable
        }

        /**
         * Set button resource
         */
        fun setButtonResource(@DrawableRes resId: Int) = apply {
            setButtonDrawable(ContextCompat.getDrawable(context, resId))
        }

        /**
         * Set button horizontal margin
         */
        fun setButtonHorizontalMargin(@Dimension margin: Int) = apply {
            buttonHorizontalMargin = margin
        }

        /**
         * Set button bottom margin
         */
        fun setButtonBottomMargin(@Dimension margin: Int) = apply {
            buttonBottomMargin = margin
        }

        /**
         * Set on close click listener
         */
        fun setOnCloseClickListener(listener: OnEnvironmentClickListener<DiscountDialog>?) =
            apply { onCloseClickListener = listener }

        /**
         * Set on action click listener
         */
        fun setOnActionClickListener(listener: OnEnvironmentClickListener<DiscountDialog>?) =
            apply { onActionClickListener = listener }

        /**
         * Each preset overwrites the background, the button and both margins, so setters called
         * before it are lost and setters called after it win; configuration3 differs most, with a
         * 28 horizontal and a 12 bottom margin.
         */
        fun configuration1() = apply {
            setBackgroundResource(R.drawable.work_bg_discount_configuration_1)
            setButtonResource(R.drawable.work_button_discount_configuration_1)
            setButtonHorizontalMargin(22.dp)
            setButtonBottomMargin(24.dp)
        }

        fun configuration2() = apply {
            setBackgroundResource(R.drawable.work_bg_discount_configuration_2)
            setButtonResource(R.drawable.work_button_discount_configuration_2)
            setButtonHorizontalMargin(24.dp)
            setButtonBottomMargin(24.dp)
        }

        fun configuration3() = apply {
            setBackgroundResource(R.drawable.work_bg_discount_configuration_3)
            setButtonResource(R.drawable.work_button_discount_configuration_3)
            setButtonHorizontalMargin(28.dp)
            setButtonBottomMargin(12.dp)
        }

        fun configuration4() = apply {
            setBackgroundResource(R.drawable.work_bg_discount_configuration_4)
            setButtonResource(R.drawable.work_button_discount_configuration_4)
            setButtonHorizontalMargin(24.dp)
            setButtonBottomMargin(24.dp)
        }


        /**
         * Build
         */
        fun build(): DiscountDialog {
            // Every call makes a new dialog from the builder's current values; drawable objects
            // are handed over by reference, so dialogs built from one builder share them.
            return DiscountDialog(context)
                .let {
                    it._backgroundDrawable = backgroundDrawable
                    it._buttonDrawable = buttonDrawable
                    it._buttonHorizontalMargin = buttonHorizontalMargin
                    it._buttonBottomMargin = buttonBottomMargin
                    it._onCloseClickListener = onCloseClickListener
                    it._onActionClickListener = onActionClickListener
                    it
                }
        }
    }
}
