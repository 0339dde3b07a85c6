/*
 * Shows the info completion guide dialog when guide data exists, otherwise finishes; either way
 * clears _blockBack afterward.
 */
package com.torlanex.messageimpl.ui.activity

import com.jz.common.bean.dto.InfoCompleteGuideResp

/**
 * 有资料完善引导时弹出引导，否则关闭页面；随后解除返回拦截
 */
internal fun MessageBaseActivity.showGuideOrFinish(guideInfo: InfoCompleteGuideResp?) {
    if (guideInfo != null) {
        showInfoCompletionGuideDialog(guideInfo)
    } else {
        finish()
    }
    _blockBack = false
}
