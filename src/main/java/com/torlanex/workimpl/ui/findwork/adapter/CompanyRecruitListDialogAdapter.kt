package com.torlanex.workimpl.ui.findwork.adapter

import androidx.fragment.app.FragmentActivity

/** A company's jobs in CompanyRecruitListDialog; from is the list the details are opened from. */
class CompanyRecruitListDialogAdapter(activity: FragmentActivity, from: Int, showAddress: Boolean) :
    BaseWorkListAdapter(activity, from, showAddress, null)
