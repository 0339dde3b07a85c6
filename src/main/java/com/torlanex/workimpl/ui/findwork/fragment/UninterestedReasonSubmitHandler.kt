/*
 * Submits a not-interested reason for a posting, but first checks whether the reason rejects a
 * work type still listed in the parent's tabs.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean

class UninterestedReasonSubmitHandler (private val fragment: FindWorkChildFragment):
    Function3<UninterestedReasonBean, List<Int>, Long, Unit> {

    override fun invoke(
        reason: UninterestedReasonBean,
        workTypeIdList: List<Int>,
        extra: Long
    ) {
        if (reason.workTypeForm == 1 && reason.workTypeId > 0) {
            //确定不再播报工种，如果在播报列表中，需要删除
            val list = (fragment.getParentFragment() as? IFindWorkHomeExternal)?.getTabWorkType()?.toList()
                ?: emptyList()
            // A parent that is missing or does not implement IFindWorkHomeExternal yields an empty
            // list, so the reason is submitted directly.
            if (list.any { it.id == reason.workTypeId.toLong() }) {
                // Nothing is submitted on this path; the delete dialog gets the id and the copied
                // tab list.
                fragment.showWorkTypeDeleteDialog(reason.workTypeId, list)
            }else{
                fragment.mViewModel.submitUninterestedReason(reason, workTypeIdList, extra)
            }
        }else{
            fragment.mViewModel.submitUninterestedReason(reason, workTypeIdList, extra)
        }
    }
}
