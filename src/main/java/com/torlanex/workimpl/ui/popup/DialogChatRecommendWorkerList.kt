/*
 * Shows a bottom dialog listing recommended job seekers and closes it when a contact made from the
 * list succeeds. The worker list arrives as JSON in the arguments and is decoded lazily, so a
 * dialog rebuilt by the system keeps its content. The list view is capped in height, and the
 * adapter's contact callback decides when the dialog dismisses itself. A show event is logged once
 * the view is set up.
 */
package com.torlanex.workimpl.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.ui.findworker.adapter.FindWorkerV3Adapter
import com.jz.basic.tools.DisplayUtils
import com.jz.common.dialog.BaseFragmentDialogKt
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.workimpl.databinding.WorkDialogChatRecommendWorkerListBinding

/**
 * Describe: 聊天推荐求职者列表弹窗
 */

class DialogChatRecommendWorkerList : BaseFragmentDialogKt<WorkDialogChatRecommendWorkerListBinding>() {
    
    /** Read from the arguments, so a dialog the system rebuilds shows the same list. */
    private val mWorkerList: List<WorkerEntity>? by lazy(LazyThreadSafetyMode.NONE) {
        // Missing arguments or a missing key leave the value null, and that null is passed
        // straight to the adapter.
        arguments?.getString(KEY_WORKER_LIST)?.let { Gson().fromJson(it, Array<WorkerEntity>::class.java).toList() }
    }
    
    
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): WorkDialogChatRecommendWorkerListBinding =
        WorkDialogChatRecommendWorkerListBinding.inflate(inflater, container, false)
    /**
     * A pixel cap of 88% of the screen height, so a 2000 px screen gives 1760.
     */
    private fun getMaxHeight(): Int  = (DisplayUtils.getScreenHeight(activity) * 0.88).toInt()
    
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomShow(savedInstanceState)
        initView()
    
        AppMarKEventUtil.initialize().showModal(MarkCompatUtil.getMarKatPage(),"求职者列表")
    }
    
    private fun initView() {
        // The list can grow only up to the cap, and beyond it the content scrolls.
        binding.rvList.maxHeight = getMaxHeight()
    
        val adapter = FindWorkerV3Adapter(requireActivity(), 6)
        binding.rvList.adapter = adapter
        adapter.addNewDataList(mWorkerList)
    
        adapter.setDialogContactListener {
            // The dialog closes only when the callback reports true and this fragment is being
            // shown as a dialog.
            if (showsDialog && it) dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
    
    
    companion object {
        private const val KEY_WORKER_LIST = "worker_list"

        /**外部调用入口*/
        fun showDialog(activity: FragmentActivity, mWorkerList: List<WorkerEntity>) {
            DialogChatRecommendWorkerList().apply {
                // The list is serialized to a JSON string, and the fragment tag is built from the
                // activity's class name and hash code.
                arguments = bundleOf(KEY_WORKER_LIST to Gson().toJson(mWorkerList))
            }.show(activity.supportFragmentManager, "${activity.javaClass.simpleName}@${activity.hashCode()}")
        }
    }
}
