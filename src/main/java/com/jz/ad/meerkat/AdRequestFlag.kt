/*
 * Source-retained marker for the Int request stage given to onRequest, with constants for start,
 * success and failure.
 */
package com.jz.ad.meerkat

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 请求标记
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AdRequestFlag {
    /**
     * Because of SOURCE retention nothing checks these at runtime, so any Int compiles where the
     * annotation appears.
     */
    companion object{
        /** 开始请求 */
        const val REQUEST_START = 0

        /** 请求成功 */
        const val REQUEST_SUCCEED = 1

        /** 请求失败 */
        const val REQUEST_FAILED = 2
    }
}
