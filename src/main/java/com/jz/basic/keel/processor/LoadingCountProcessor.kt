package com.jz.basic.keel.processor

/** Counts running jobs: a loading state shows while the count is above zero. */
interface LoadingCountProcessor {
    fun onSomethingStart()
    fun onSomethingFinish()
}
