/*
 * Shows a bottom dialog that lists recommended jobs and lets the user pick several of them, then
 * start a chat with all the picked jobs in one step. The job list and the work-detail flag come in
 * through the arguments. The job list is stored as JSON, and lazy fields decode both values on
 * first read. The adapter holds the selection state. The item and select-all click handlers copy
 * that state into the select-all icon and label and into the contact button's text and enabled
 * flag. Contacting goes through a contact helper that is created lazily. A chat success reported
 * by the adapter closes the dialog, and show, close and contact actions are logged as analytics
 * events.
 */
package com.torlanex.workimpl.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.ui.findwork.adapter.ChatRecommendWorkListDialogAdapter
import com.jz.basic.tools.DisplayUtils
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.interf.IContactHelper
import com.jz.common.dialog.BaseFragmentDialogKt
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.getPublicClickMap
import com.jz.common.meerkat.event.getPublicInfoMap
import com.jz.meerkat.model.bean.MeerkatMap
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogChatRecommendWorkListBinding

/**
 * Describe: 聊天推荐职位列表弹窗
 */

class DialogChatRecommendWorkList : BaseFragmentDialogKt<WorkDialogChatRecommendWorkListBinding>() {
    
    /**
     * The helper is built on first access with a ContactResultListener bound to this dialog. It is
     * first touched either in performContactAll or in dismiss.
     */
    private val mContactHelper: IContactHelper by lazy(LazyThreadSafetyMode.NONE) {
        ContactHelper.with(this).addContactResultListener(ContactResultListener(this))
    }
    /** Read from the arguments, so a dialog the system rebuilds shows the same list and title. */
    private val mWorkList: List<WorkListEntity>? by lazy(LazyThreadSafetyMode.NONE) {
        // Gson decodes the JSON into an array that is then turned into a list. With no arguments
        // or no key the value is null, and that null reaches both the adapter and the pid list
        // logged on show. The string "[]" gives an empty list.
        arguments?.getString(KEY_WORK_LIST)?.let { Gson().fromJson(it, Array<WorkListEntity>::class.java).toList() }
    }
    /**
     * Missing arguments or a missing key both give false.
     */
    private val mIsFromWorkDetail: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(KEY_FROM_WORK_DETAIL) == true }

    /**
     * Clearing the result listener before closing stops later contact results from reaching this
     * dialog. If the helper was never used, this line creates it first.
     */
    override fun dismiss() {
        mContactHelper.addContactResultListener(null)
        super.dismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WorkDialogChatRecommendWorkListBinding {
        return WorkDialogChatRecommendWorkListBinding.inflate(inflater, container, false)
    }

    /**
     * The value is in pixels, not a percentage. For example, a 2000 px screen gives 1800.
     */
    override fun getHeightPercent(): Int = (DisplayUtils.getScreenHeight(context) * 0.9).toInt()
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomShow(savedInstanceState)
        initView()
    
        // Logs the show event with the pid of each listed job, so missing work_info gives null
        // entries.
        AppMarKEventUtil.initialize().showModal(
            getPublicInfoMap("相似职位推荐弹窗","popup")
                .append("pids", mWorkList?.map { it.work_info?.pid })
        )
    }
    
    private fun initView() {
        
        // The work-detail flag drives both the apply-success banner and the title text.
        binding.clApplyJobSucceed.visibility = if (mIsFromWorkDetail) View.VISIBLE else View.GONE
        binding.tvTitle.text = if (mIsFromWorkDetail) "相似职位推荐" else "看看这些岗位"
        
        val dataAdapter = ChatRecommendWorkListDialogAdapter(requireActivity())
        dataAdapter.setonContactSuccess {
            // Only a CHAT result closes the dialog. Any other contact type leaves it open.
            if (it == ContactTypeEnum.CHAT) dismiss()//聊天发送成功后关闭弹窗
        }
        // Clicks are handled only for the select-status view, and the handler returns true for
        // every click.
        dataAdapter.setOnItemClickListener(
            binding.rvList,
            intArrayOf(R.id.fl_item_select_status),
            true
        ) { _, position, view ->
            when (view.id) {
                R.id.fl_item_select_status -> {
                    // The tap toggles the position first, so the state and count read next already
                    // include it. With 2 of 3 jobs selected, the label shows "全选" and the button
                    // reads "一键沟通2个岗位" and is enabled.
                    dataAdapter.updateSelectedPositions(position)
                    val allSelect = dataAdapter.isSelectedAll
                    val selectNumber = dataAdapter.mSelectedPositions.size
                    //更新全选状态
                    if (allSelect) {
                        binding.ivSelectAllStatus.setImageResource(R.drawable.work_ic_checkbox_primary_20dp)
                        binding.tvSelectAllStatus.text = "取消全选"
                    } else {
                        binding.ivSelectAllStatus.setImageResource(R.drawable.work_ic_checkbox_dark_5_20dp)
                        binding.tvSelectAllStatus.text = "全选"
                    }
                    //更新一键沟通按钮状态
                    binding.btnContactAll.text = if (selectNumber == 0) "一键沟通" else "一键沟通${selectNumber}个岗位"
                    binding.btnContactAll.isEnabled = selectNumber > 0
                }
            }
            true
        }
        binding.rvList.adapter = dataAdapter
        // The data is added after the adapter is attached to the list.
        dataAdapter.addNewDataList(mWorkList)

        binding.ivClose.setOnClickListener {
            onBtnClickMeerkat("关闭",3)
            dismiss()
        }

        // The branch uses the state from before the toggle. Deselecting all resets the button to
        // its plain text, while selecting all shows the full count, so 5 items give "一键沟通5个岗位".
        binding.llSelectAll.setOnClickListener {
            val allSelect = dataAdapter.isSelectedAll
            dataAdapter.updateSelectAllStatus(!allSelect)
            if (allSelect) {
                binding.ivSelectAllStatus.setImageResource(R.drawable.work_ic_checkbox_dark_5_20dp)
                binding.tvSelectAllStatus.text = "全选"
                binding.btnContactAll.text = "一键沟通"
            }else{
                binding.ivSelectAllStatus.setImageResource(R.drawable.work_ic_checkbox_primary_20dp)
                binding.tvSelectAllStatus.text = "取消全选"
                binding.btnContactAll.text = "一键沟通${dataAdapter.itemCount}个岗位"
            }
            binding.btnContactAll.isEnabled = !allSelect
        }

        binding.btnContactAll.setOnClickListener {
            performContactAll(dataAdapter)
        }
    }

    /**一键沟通*/
    private fun performContactAll(dataAdapter: ChatRecommendWorkListDialogAdapter) {
        val pids = ArrayList<Long>()
        // Positions whose item is missing or whose pid is absent or 0 are skipped. If nothing is
        // left, no event is logged and no contact is made.
        dataAdapter.mSelectedPositions.forEach { position ->
            val currentData = dataAdapter.getItemOrNull(position)
            val pid: Long = currentData?.work_info?.pid ?: 0L
            if (pid != 0L) pids.add(pid)
        }
        if (pids.isEmpty()) return
        // The current button text becomes the event title, and seat 2 marks this contact-all
        // action.
        onBtnClickMeerkat(binding.btnContactAll.text.toString(), 2, pids)
        val mParams = ContactConfigParamsBean().apply {
            autoCreateChat = false
            this@apply.pids = pids
        }
        // The outcome is reported to the ContactResultListener attached when the helper was
        // created.
        mContactHelper.contactParams(ContactCategoryEnum.RECRUITMENT, type = ContactTypeEnum.CHAT, paramsBean = mParams).process()
    }

    /**
     * The pids entry is added only when a list is passed, so the close click at seat 3 logs
     * without it.
     */
    private fun onBtnClickMeerkat(title: String, seat: Int, pids:List<Long>? = null){
        var meerkatMap: MeerkatMap = getPublicClickMap(title, "main", seat)
        if (pids != null) {
            meerkatMap = meerkatMap.append("pids", pids)
        }
        AppMarKEventUtil.initialize().clickButton(meerkatMap)
    }
    
    companion object {
        private const val KEY_WORK_LIST = "work_list"
        private const val KEY_FROM_WORK_DETAIL = "from_work_detail"

        /**外部调用入口*/
        fun showDialog(activity: FragmentActivity, mWorkList: List<WorkListEntity>, isFromWorkDetail: Boolean = false) {
            DialogChatRecommendWorkList().apply {
                // The list travels as a JSON string. The fragment tag combines the activity's
                // class name and hash code, so it is the same for every show from one activity
                // instance.
                arguments = bundleOf(KEY_WORK_LIST to Gson().toJson(mWorkList), KEY_FROM_WORK_DETAIL to isFromWorkDetail)
            }.show(activity.supportFragmentManager, "${activity.javaClass.simpleName}@${activity.hashCode()}")
        }
    }
}
