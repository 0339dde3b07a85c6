/*
 * Drives the verification-code button from a countdown; any value at or below zero re-enables it
 * with its idle label.
 */
package com.torlanex.workimpl.ui.activity

internal fun PostJobActivity.handleCountdown(seconds: Int) {
    if (seconds <= 0) {
        _viewbinding.btObtainVerificationCode.text = "获取验证码"
        _viewbinding.btObtainVerificationCode.isEnabled = true
    } else {
        _viewbinding.btObtainVerificationCode.text = "${seconds}s后重新获取"
        _viewbinding.btObtainVerificationCode.isEnabled = false
    }
}
