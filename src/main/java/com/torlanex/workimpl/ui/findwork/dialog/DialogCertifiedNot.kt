/*
 * Fragment dialog shown when the user has not completed certification. It offers close, cancel, or
 * confirm, and confirm opens real-name authentication. initView outlines the center text, and
 * initEvent wires the three buttons. showDialog attaches it by a tag built from the activity class
 * and instance hash.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jz.common.compat.util.CommonJumpServiceUtil
import com.jz.common.dialog.BaseFragmentDialog
import com.jz.scaffold.strokeText
import com.jz.workimpl.databinding.WorkDialogNotCertifiedBinding

class DialogCertifiedNot : BaseFragmentDialog<WorkDialogNotCertifiedBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): WorkDialogNotCertifiedBinding {
        return WorkDialogNotCertifiedBinding.inflate(inflater,container,false)
    }


    companion object{

        fun showDialog(activity: Activity){
            val dialog = DialogCertifiedNot()
            dialog.show(activity.fragmentManager,"${activity.javaClass.simpleName}@${activity.hashCode()}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The stroke width works out to 1.6f / 2 = 0.8f.
        binding.tvCenter.strokeText(1.6f / 2)
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before jumping, using the activity it is attached to and passing
        // 0 to the real-name authentication screen.
        binding.tvConfirm.setOnClickListener {
            dismiss()

            CommonJumpServiceUtil.jumpToRealNameAuth(activity, 0)
        }

    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

    }
}
