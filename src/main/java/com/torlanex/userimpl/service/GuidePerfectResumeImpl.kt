package com.torlanex.userimpl.service

import android.content.Context
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.compat.service.IGuidePerfectResume
import com.jz.common.utils.CommonH5NavigationUtil

/** The resume to complete is the user's business card (an H5 page). */
class GuidePerfectResumeImpl : IGuidePerfectResume {
    override fun init(context: Context?) {}

    override fun guideSkip(context: Context, guide: InfoCompleteGuideResp) = CommonH5NavigationUtil.jumpToUserCard()
}
