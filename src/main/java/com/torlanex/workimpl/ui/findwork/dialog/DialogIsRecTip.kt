/*
 * Shows a centered tip dialog fragment whose close icon and OK button dismiss it, while its third
 * button only runs a caller-supplied callback. The static showDialog creates the instance, stores
 * the callback and shows it, and initEvent later wires the buttons.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jz.common.dialog.BaseFragmentDialog
import com.jz.workimpl.databinding.WorkDialogRecTipBinding

class DialogIsRecTip : BaseFragmentDialog<WorkDialogRecTipBinding>() {
    private var closeCallBack: (() -> Unit)? = null

    companion object {
        /**
         * Returns null and shows nothing when activity is null. The callback is set before show so
         * it is already present when initEvent attaches the listeners.
         */
        fun showDialog(activity: Activity?, closeCallBack: (() -> Unit)? = null): DialogIsRecTip? {
            activity?.let {
                val dialog = DialogIsRecTip()
                dialog.closeCallBack = closeCallBack
                // The fragment tag combines the activity's simple class name and hash code, so
                // each activity instance gets its own tag.
                dialog.show(it.fragmentManager, "${it.javaClass.simpleName}@${it.hashCode()}")
                return dialog
            }
            return null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCenterShow(savedInstanceState)
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener { dismiss() }
        // This button does not dismiss the dialog itself, so closing it is left to the callback.
        binding.tvNotNeed.setOnClickListener { closeCallBack?.invoke() }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WorkDialogRecTipBinding.inflate(inflater, container, false)
}
