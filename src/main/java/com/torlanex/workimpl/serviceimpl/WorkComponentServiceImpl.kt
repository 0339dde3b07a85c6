/*
 * Makes the open-seeking dialog available to other components: one method decides whether the
 * dialog is due, and the other hands the showing to DialogOpenWorkStatus.
 */
package com.torlanex.workimpl.serviceimpl

import android.app.Activity
import android.content.Context
import com.torlanex.workimpl.ui.findwork.dialog.DialogOpenWorkStatus
import com.jz.basic.tools.date.DateUtils
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.worki.iservice.IWorkComponentService

class WorkComponentServiceImpl : IWorkComponentService {

    override fun init(context: Context?) {

    }

    override fun checkIfNeedShowOpenSeekingDialog(): Boolean {
        val toady = DateUtils.isToady(DialogOpenWorkStatus.getShowTime())
        val triggerConditionCount = DialogOpenWorkStatus.getTriggerConditionCount()
        // Requires role 1, work status 1, no showing yet today, and at least one trigger counter
        // at or above its configured threshold; for example, a lookDetailCount of 3 against a
        // lookWorkDetailCount of 3 qualifies.
        return UserManager.getUserRole(0) == 1 && UserManager.getWorkStatus() == 1 &&
                !toady && (triggerConditionCount.lookDetailCount >= SetupConfigManager.lookWorkDetailCount ||
                triggerConditionCount.clickRecruitCardCount >= SetupConfigManager.clickRecruitCardCount ||
                triggerConditionCount.clickDetailButtonCount >= SetupConfigManager.clickDetailButtonCount)
    }

    override fun showOpenSeekingDialog(activity: Activity, dismissListener: (() -> Unit)?) {
        DialogOpenWorkStatus.showDialog(activity, dismissListener)
    }

}
