/*
 * Shows each AttendanceRulesBean as one list row, with its title in one TextView and all its rules
 * joined into a single multi-line text.
 */
package com.library.signinretrosign.adapter

import android.app.Activity
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.library.signinretrosign.bean.AttendanceRulesBean
import com.library.signinretrosign.databinding.SignInItemAttendanceRulesBinding

/** The attendance rules' sections, each with its lines. */
class AttendanceRulesParentAdapter(val activity: Activity) :
    CommonViewBindingAdapter<AttendanceRulesBean, SignInItemAttendanceRulesBinding>() {

    /**
     * Each rule gets its own line: rules a and b show as two lines, and an empty list gives empty
     * content text.
     */
    override fun handleViewData(holder: ViewBindingHolder<SignInItemAttendanceRulesBinding>, itemData: AttendanceRulesBean) {
        holder.viewBinding.tvRulesTitle.text = itemData.title
        holder.viewBinding.tvRulesContent.text = itemData.rules.joinToString("\n")
    }
}
