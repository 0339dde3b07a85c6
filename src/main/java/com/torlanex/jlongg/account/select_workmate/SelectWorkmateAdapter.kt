/*
 * Shows a checklist of workmates, each row pairing a name checkbox with work and overtime wage
 * lines read from one of two templates picked by type. Selection lives on the items themselves, so
 * both a row click and checkAll change the data and then report the selected count to the
 * listener. Taps on tvSetting go through the base adapter's child-click handling.
 */
package com.torlanex.jlongg.account.select_workmate

import android.text.Html
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlanex.jlongg.R
import com.torlanex.jlongg.main.util.JgjWageTemplateUtil
import com.torlanex.jlongg.tax.bean.TaxJgjAddrList

class SelectWorkmateAdapter(data: List<TaxJgjAddrList>) : BaseQuickAdapter<TaxJgjAddrList, BaseViewHolder>(R.layout.item_select_workmate_list, data) {

    //当前类型
    var type = 1
    private var onSelectorCheckListener: OnSelectorCheckListener? = null

    override fun convert(helper: BaseViewHolder, item: TaxJgjAddrList) {
        helper.setChecked(R.id.cbNickname, item.isAccount_select)
        // Flips the item's flag without notifying, since the CheckBox already shows its own
        // toggled state.
        helper.getView<CheckBox>(R.id.cbNickname).setOnClickListener {
            item.isAccount_select = !item.isAccount_select
            onSelectorCheckListener?.onCheck(getCheckWorkmate().size)
        }
        helper.setText(R.id.cbNickname, item.real_name)


        if (type == 1) {
            // The line is shown only when the wage text is non-empty, otherwise GONE.
            helper.setGone(R.id.tvWork, !JgjWageTemplateUtil.getSelectWorkTimeWage(item.tpl_info_first).isNullOrEmpty())
            helper.setText(R.id.tvWork, Html.fromHtml("<font color='#999999'>上班&nbsp;</font>" + JgjWageTemplateUtil.getSelectWorkTimeWage(item.tpl_info_first)))

            helper.setGone(R.id.tvOvertimeWork, !JgjWageTemplateUtil.getSelectOverTimeWage(item.tpl_info_first).isNullOrEmpty())
            helper.setText(R.id.tvOvertimeWork, Html.fromHtml("<font color='#999999'>加班&nbsp;</font>" + "" + JgjWageTemplateUtil.getSelectOverTimeWage(item.tpl_info_first)))

            // Reads the visibility set just above, so "未设置" appears whenever the work wage is
            // empty, even if an overtime wage exists.
            helper.setText(R.id.tvSetting, if (helper.getView<View>(R.id.tvWork).visibility == View.VISIBLE) "" else "未设置")
        } else {
            helper.setGone(R.id.tvWork, !JgjWageTemplateUtil.getSelectWorkTimeWage(item.tpl_info_two).isNullOrEmpty())
            helper.setText(R.id.tvWork, Html.fromHtml("<font color='#999999'>上班&nbsp;</font>" + JgjWageTemplateUtil.getSelectWorkTimeWage(item.tpl_info_two)))

            helper.setGone(R.id.tvOvertimeWork, !JgjWageTemplateUtil.getSelectOverTimeWage(item.tpl_info_two).isNullOrEmpty())
            helper.setText(R.id.tvOvertimeWork, Html.fromHtml("<font color='#999999'>加班&nbsp;</font>" + "" + JgjWageTemplateUtil.getSelectOverTimeWage(item.tpl_info_two)))

            helper.setText(R.id.tvSetting, if (helper.getView<View>(R.id.tvWork).visibility == View.VISIBLE) "" else "未设置")
        }

        helper.addOnClickListener(R.id.tvSetting)
    }


    /**
     * 返回选中的工友
     */
    fun getCheckWorkmate(): List<TaxJgjAddrList> {
        // Builds a new list, so callers can keep it while selections change.
        return data.map { it }.filter { it.isAccount_select }
    }

    /**
     * 返回被编辑的工友，并清除其编辑标记
     */
    fun getEditorWorkmate(): ArrayList<TaxJgjAddrList> {

        val list = ArrayList<TaxJgjAddrList>()

        data.forEach {

            if (it.isEditor) {

                // Clearing the flag means each edited item is returned only once, and a second
                // call gives an empty list.
                it.isEditor = false

                list.add(it)
            }
        }

        return list
    }

    /**
     * 全选或全不选
     */
    fun checkAll(check: Boolean) {

        data.forEach {
            it.isAccount_select = check
        }

        onSelectorCheckListener?.onCheck(getCheckWorkmate().size)

        // Needed so rows already bound drop their old checked state.
        notifyDataSetChanged()
    }


    fun setOnSelectorCheckListener(onSelectorCheckListener: OnSelectorCheckListener) {
        this.onSelectorCheckListener = onSelectorCheckListener
    }

    interface OnSelectorCheckListener {
        fun onCheck(size: Int)
    }

}
