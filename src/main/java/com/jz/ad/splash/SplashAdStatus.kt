/*
 * Source-only annotation grouping the Int status codes that ad sources report to their load
 * listener.
 */
package com.jz.ad.splash

/**
 * - 开屏广告状态
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SplashAdStatus {
    companion object {
        const val SUCCEED = 0
        const val FAILED = 1
        const val CLOSED = 2
    }
}
