/*
 * One shared bus: post sends an event to the subscribers of its type at that moment, so later
 * subscribers miss it; toSerialized allows posts from any thread.
 */
package com.jz.common.compat.util

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/** App-wide events by type. */
class RxBus private constructor() {
    private val processor = PublishProcessor.create<Any>().toSerialized()

    fun post(event: Any) = processor.onNext(event)

    fun <T> toFlowable(type: Class<T>): Flowable<T> = processor.ofType(type)

    companion object {
        private val DEFAULT = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = DEFAULT
    }
}
