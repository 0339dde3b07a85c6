package com.jz.common.compat.service

import android.content.Context
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.scaffold.keel.service.IService

/** Leads the user to the part of the resume that the guide asks to complete. */
interface IGuidePerfectResume : IService {
    fun guideSkip(context: Context, guide: InfoCompleteGuideResp)
}
