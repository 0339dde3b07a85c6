/*
 * Shows the publish recruitment guide, then sets _blockBack to false.
 */
package com.torlanex.messageimpl.ui.activity

/**
 * 返回时展示发布招工引导，并解除返回拦截
 */
internal fun MessageBaseActivity.showRecruitmentGuideAndUnblock() {
    showPublishRecruitmentGuide()
    _blockBack = false
}
