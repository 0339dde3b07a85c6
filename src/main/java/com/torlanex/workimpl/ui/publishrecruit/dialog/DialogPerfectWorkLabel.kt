/*
 * Bottom dialog where the user completes work-type labels. showDialog filters the incoming labels,
 * stores them with the employment type, check flag and callback on a new instance, and then shows
 * it. When the view is created, initView gives the label layout the objects returned by deepCopy
 * and wires the two top buttons. The top-end button passes those same copies to the callback only
 * after WorkPublishRecruitUtil.checkFillData accepts them, and then the dialog closes; otherwise
 * it stays open.
 */
package com.torlanex.workimpl.ui.publishrecruit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import com.torlanex.workimpl.ui.publishrecruit.widget.labellayout.RecruitmentLabelFillInParentLayout
import com.torlanex.workimpl.util.recruit.WorkPublishRecruitUtil
import com.jz.basic.tools.DisplayUtils
import com.jz.common.dialog.BaseFragmentDialogKt
import com.jz.workimpl.databinding.WorkDialogCommonPerfectWorkLabelBinding

/**
 *@Description:完善工种标签
 */

class DialogPerfectWorkLabel : BaseFragmentDialogKt<WorkDialogCommonPerfectWorkLabelBinding>() {
    private var labelList: List<WorkLabelsBean>? = null
    private var employmentType: Int = 0
    private var onConfirmListener: ((List<WorkLabelsBean>) -> Unit)? = null
    /**
     * Passed to checkFillData as its second argument; showDialog sets it and defaults it to true.
     */
    private var isCheckMustOptional: Boolean = true
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WorkDialogCommonPerfectWorkLabelBinding {
        return WorkDialogCommonPerfectWorkLabelBinding.inflate(LayoutInflater.from(context), container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomShow(savedInstanceState)
        initView()
    }

    /**
     * Returns a pixel height rather than a percentage: 0.88 of the screen height, truncated, so a
     * 2000 px screen gives 1760.
     */
    override fun getHeightPercent(): Int {
        return (DisplayUtils.getScreenHeight(context) * 0.88).toInt()
    }

    private fun initView() {
        val deepCopyList = ArrayList<WorkLabelsBean>()
        labelList?.forEach {
            deepCopyList.add(it.deepCopy())
        }
        // The layout receives the copies, not the objects in labelList, and the confirm button
        // validates and passes on this same list.
        binding.labelLayout.setData(deepCopyList, employmentType, false)
        // The top-start button closes the dialog without calling the listener.
        binding.btTopStart.setOnClickListener { dismiss() }
        binding.btTopEnd.setOnClickListener {
            if (WorkPublishRecruitUtil.checkFillData(deepCopyList, isCheckMustOptional)) {
                onConfirmListener?.invoke(deepCopyList)
                dismiss()
            }
        }
    }

    companion object{
        /**
         * isCheckMustOptional 是否检查必填和可选项已完善 默认true检查
         */
        fun showDialog(
            activity: FragmentActivity?,
            labelList: List<WorkLabelsBean>,
            employmentType: Int,
            isCheckMustOptional: Boolean = true,
            onConfirmListener: (List<WorkLabelsBean>) -> Unit
        ) {
            // A null activity or an empty list shows nothing and never calls the callback. A list
            // that becomes empty after the filter below still opens the dialog.
            activity ?: return
            if (labelList.isEmpty()) return
            var realList = labelList
            if (employmentType == 1) {
                //兼职只保留isNotPartTimeLabel的标签
                realList =
                    labelList.filter { WorkLabelsBean.WorkLabelType.isNotPartTimeLabel(it.type) }
            }
            val dialog = DialogPerfectWorkLabel()
            dialog.labelList = realList
            dialog.isCheckMustOptional = isCheckMustOptional
            dialog.employmentType = employmentType
            dialog.onConfirmListener = onConfirmListener
            // The tag has the form "<SimpleName>@<hashCode>" for the calling activity.
            dialog.show(activity.supportFragmentManager, "${activity.javaClass.simpleName}@" + activity.hashCode())
        }
    }
}
