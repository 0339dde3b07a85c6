/*
 * Bottom dialog that asks why the user is leaving the recruitment-publishing flow, showing six
 * fixed reasons as a single-choice list. showDialog stores the two button callbacks on a new
 * instance and shows it; onViewCreated builds the adapter, and initEvent wires the buttons. The
 * left button requires a checked reason, logs a click event that carries it, runs its callback and
 * dismisses. The right button logs and runs its callback without that check. Selection state lives
 * in the isCheck flags of the adapter's items, which getSelectedReason reads.
 */
package com.torlanex.workimpl.ui.publishrecruit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.torlanex.workimpl.bean.publishrecruit.RecruitDetentionDialogBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.basic.tools.DisplayUtils
import com.jz.common.dialog.BaseFragmentDialogKt
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.meerkat.event.getPublicClickMap
import com.jz.meerkat.model.bean.MeerkatMap
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.workimpl.databinding.WorkDialogPublishRecruitDetentionBinding
import com.jz.workimpl.databinding.WorkItemPublishRecruitDetentionDialogBinding

/**
 *@Description: 发布招聘离开界面提示弹窗
 */

class DialogPublishRecruitDetention : BaseFragmentDialogKt<WorkDialogPublishRecruitDetentionBinding>() {
    companion object {
        fun showDialog(activity: FragmentActivity?,
                       onClickLeftListener: () -> Unit,
                       onClickRightListener: (() -> Unit)? = null
        ): DialogPublishRecruitDetention? {
            // Returns null and shows nothing when the activity is null; otherwise returns the
            // dialog that was shown.
            activity ?: return null
            val dialog = DialogPublishRecruitDetention()
            dialog.onClickLeftListener = onClickLeftListener
            dialog.onClickRightListener = onClickRightListener
            dialog.show(activity.supportFragmentManager, "${activity.javaClass.simpleName}@" + activity.hashCode())
            return dialog
        }
    }

    private var mActivity: FragmentActivity? = null
    /**
     * Assigned in initView, so getSelectedReason and the click handlers that call it depend on the
     * view having been created.
     */
    private lateinit var adapter: AdapterPublishRecruitDetentionDialog
    //左边
    private var onClickLeftListener: (() -> Unit)? = null
    //右边
    private var onClickRightListener: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WorkDialogPublishRecruitDetentionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomShow(savedInstanceState)
        if (getActivity() != null) {
            mActivity = getActivity()
        }
        initView()
    }

    private fun initView() {
        // Caps the list at 0.8 of the screen height, for example 1600 px on a 2000 px screen.
        binding.rvContent.setMaxHeight((DisplayUtils.getScreenHeight(mActivity) * 0.8).toInt())
        adapter = AdapterPublishRecruitDetentionDialog()
        binding.rvContent.setAdapter(adapter)
        adapter.addData(getReasonList())
    }

    private fun getReasonList(): List<RecruitDetentionDialogBean> {
        val list = arrayListOf<RecruitDetentionDialogBean>()
        list.add(RecruitDetentionDialogBean(1, "不想付费发布"))
        list.add(RecruitDetentionDialogBean(2, "填写操作麻烦"))
        list.add(RecruitDetentionDialogBean(3, "还需要认证"))
        list.add(RecruitDetentionDialogBean(4, "岗位名称找不到"))
        list.add(RecruitDetentionDialogBean(5, "暂不招人"))
        list.add(RecruitDetentionDialogBean(6, "我是求职者"))
        return list
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvLeft.setOnClickListener {
            // With no reason checked, only the toast appears; nothing is logged, called or
            // dismissed.
            if (getSelectedReason().isEmpty()) {
                JgjCommonToast.instance().showLongToast(context, "请点击选择要离开的原因", -2)
                return@setOnClickListener
            }
            // Seat 21 marks the left button. Because of the check above, this event always
            // includes the labels entry.
            AppMarKEventUtil.initialize().clickButton(getMarkMap(binding.tvLeft.text.toString(), 21))
            onClickLeftListener?.invoke()
            dismiss()
        }
        binding.tvRight.setOnClickListener {
            // Seat 22 marks the right button. No selection is needed here, so labels may be
            // missing from this event.
            AppMarKEventUtil.initialize().clickButton(getMarkMap(binding.tvRight.text.toString(), 22))
            onClickRightListener?.invoke()
            dismiss()
        }
    }

    private fun getMarkMap(title: String, seat: Int): MeerkatMap {
        val meerkatMap = getPublicClickMap(
            MarkCompatUtil.getMarKatPage(),
            title,
            "main",
            seat
        )
        val list = getSelectedReason()
        if (list.isNotEmpty()) {
            meerkatMap.append("labels", list)
        }
        return meerkatMap
    }

    private fun getSelectedReason(): List<String> {
        // Items with a null reason are skipped, so a checked item without text yields an empty
        // list.
        return adapter.data.filter { it.isCheck == true }.mapNotNull { it.reason }
    }

    inner class AdapterPublishRecruitDetentionDialog : CommonViewBindingAdapter<RecruitDetentionDialogBean, WorkItemPublishRecruitDetentionDialogBinding>() {
        override fun handleViewData(
            holder: ViewBindingHolder<WorkItemPublishRecruitDetentionDialogBinding>,
            itemData: RecruitDetentionDialogBean
        ) {
            // A null or empty reason leaves the row's existing text unchanged.
            if (!itemData.reason.isNullOrEmpty()) {
                holder.viewBinding.tvReasonContent.text = itemData.reason
            }
            //check处理
            holder.viewBinding.tvReasonContent.isSelected = itemData.isCheck
            holder.viewBinding.tvReasonContent.setOnClickListener {
                // Toggles the tapped item, then clears every other checked item with a different
                // id, so at most one stays selected; tapping the selected item again leaves none.
                // For example, with item 2 checked, tapping item 5 leaves only 5 checked.
                itemData.isCheck = !itemData.isCheck
                data.forEach {
                    if (it.id != itemData.id && it.isCheck) {
                        it.isCheck = false
                    }
                }
                // Rebinds every row so that isSelected matches the new flags.
                notifyDataSetChanged()
            }
        }

        /**
         * Finds the static inflate(LayoutInflater, ViewGroup, boolean) method on the binding class
         * and invokes it with false, so the RecyclerView attaches the row itself. The class object
         * passed as receiver is ignored for a static method, and a missing method fails at
         * runtime.
         */
        override fun onCreateViewBindingHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewBindingHolder<WorkItemPublishRecruitDetentionDialogBinding> {
            // 通过反射调用绑定类的 inflate 方法创建条目视图
            val binding = WorkItemPublishRecruitDetentionDialogBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .invoke(
                    WorkItemPublishRecruitDetentionDialogBinding::class.java,
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ) as WorkItemPublishRecruitDetentionDialogBinding
            return ViewBindingHolder(binding)
        }
    }

}
