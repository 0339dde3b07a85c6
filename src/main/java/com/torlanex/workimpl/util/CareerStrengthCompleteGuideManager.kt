package com.torlanex.workimpl.util

import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.mamanger.UserManager

/** The career-strength card of a job list: once the user closes it for a work type it stays closed. */
object CareerStrengthCompleteGuideManager {

    private fun key(workTypeId: Long?) = "work_career_strength_guide_closed${UserManager.getUserId()}_${workTypeId ?: 0}"

    fun closeGuide(workTypeId: Long?) = DataStoreProxy.instance().putValue(key(workTypeId), true)

    fun isClosed(workTypeId: Long?): Boolean = DataStoreProxy.instance().getValue(key(workTypeId), false)
}
