/*
 * Shows a bottom sheet that lists recruitment entries for filtering the conversation list. The
 * Builder setters write the selected pid, the data list and the click callback straight into the
 * dialog. applyUiAttrs then hands these values to a new adapter, so they must be set before the UI
 * is applied. Row taps go through an item touch listener that is given the dialog itself, while
 * the close icon only dismisses.
 */
package com.torlanex.messageimpl.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.core.util.Supplier

import com.torlanex.messageimpl.adapter.MessageConversationFilterAdapter
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.view.ViewUtils
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageDialogConversationFilterBinding
import com.jz.worki.i.bean.IRecruitmentDetail

/**
 * Desc 消息会话列表：过滤栏目弹窗
 */
class MessageConversationFilterDialog(context: Context) : BottomSheetDialogTagged(context, R.style.ScaffoldBottomSheetDialogTransparent) {

    private val mViewBinding = MessageDialogConversationFilterBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays 0 when the builder sets no pid, and is passed to the adapter as the initial selection.
     */
    private var mSelectedPid = 0L
    var mOnItemClickListener: ((pid: Long, title: String) -> Unit)? = null

    /**
     * May be null, and is handed to the adapter as it is.
     */
    private var mList: List<IRecruitmentDetail>? = null

    init {
        setContentView(mViewBinding.root)
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        // Widens the close icon's hit area so the small icon is easier to tap.
        ViewUtils.expendTouchArea(mViewBinding.ivClose, 100)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        initRvView()
    }

    private fun initRvView() {
        // A new adapter is built on each call and reads mSelectedPid and mList as they are at that
        // moment, so later changes to these fields do not reach it.
        val mAdapter = MessageConversationFilterAdapter().also{
            it.setSelectedPid(mSelectedPid)
            it.addNewDataList(mList)
        }
        with(mViewBinding.rvFilters) {
            // Caps the list at 80% of screen height, so a 2000 px screen gives 1600 px and a
            // longer list scrolls inside the sheet.
            setMaxHeight((DisplayUtils.getScreenHeight(context) * 0.8).toInt())
            adapter = mAdapter
            addOnItemTouchListener(MessageConversationFilterTouchListener(this, mAdapter, this@MessageConversationFilterDialog))
        }
    }

    class Builder(supplier: Supplier<MessageConversationFilterDialog>) : BottomSheetDialogTagged.Builder<MessageConversationFilterDialog>(supplier) {
        /**
         * Each setter writes into the dialog held by the base builder and returns the builder so
         * calls can be chained.
         */
        fun setSelectedPid(pid: Long) = this.apply { mDialog.mSelectedPid = pid }
        fun setFilterData(list: List<IRecruitmentDetail>?) = this.also { mDialog.mList = list }
        fun setOnItemClickListener(listener: ((pid: Long, title: String) -> Unit)) = this.apply { mDialog.mOnItemClickListener = listener }
    }

    override fun fixedHeight(context: Context): Int? {
        return null
    }
}
