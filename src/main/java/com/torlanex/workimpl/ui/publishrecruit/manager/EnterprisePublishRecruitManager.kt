package com.torlanex.workimpl.ui.publishrecruit.manager

import com.jz.common.mamanger.UserManager

/** The enterprise side of posting. */
object EnterprisePublishRecruitManager {

    /** Whether the recharge page opens on its VIP tab: for a user whose VIP is running. */
    fun isActiveVipTab(): Boolean = UserManager.getUserInfoExtra()?.isVip() == true
}
