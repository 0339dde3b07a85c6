/*
 * A single cached thread pool, created lazily on first use and shared across the app. execute and
 * getCachedThreadPool both use this same pool.
 */
package com.jz.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's shared background threads. */
object JgjCommonThreadPools {
    private val cached: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun getCachedThreadPool(): ExecutorService = cached

    @JvmStatic
    fun execute(task: Runnable) = cached.execute(task)
}
