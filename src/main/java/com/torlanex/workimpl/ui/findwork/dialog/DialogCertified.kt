/*
 * Fragment dialog for the certified state whose only actions close it. The close icon and the
 * cancel text both just dismiss it. showDialog attaches it through the activity's platform
 * fragmentManager.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jz.common.dialog.BaseFragmentDialog
import com.jz.workimpl.databinding.WorkDialogCertifiedBinding

class DialogCertified : BaseFragmentDialog<WorkDialogCertifiedBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): WorkDialogCertifiedBinding {
        return WorkDialogCertifiedBinding.inflate(inflater,container,false)
    }


    companion object{

        fun showDialog(activity: Activity){
            val dialog = DialogCertified()
            // The tag joins the activity's class name and hash code, so it differs for each
            // activity instance.
            dialog.show(activity.fragmentManager,"${activity.javaClass.simpleName}@${activity.hashCode()}")
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

    }
}
