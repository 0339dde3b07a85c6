package com.jz.common.dialog

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment (of the platform's fragment manager) that shows a view binding: onInit, then
 * initView, then initEvent run once the view exists.
 */
@Suppress("DEPRECATION")
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB
        private set

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initEvent(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(savedInstanceState)
        initView(savedInstanceState)
        initEvent(savedInstanceState)
    }

    /** Shows the dialog in the middle of the screen on a transparent window. */
    fun setCenterShow(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }
}
