/*
 * Watches a stream without changing it: a failed RespRoot item or a BusinessException error makes
 * a tip, and the item or error passes on.
 */
package com.jz.scaffold.keel.transformer

import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/** Shows the message of a business error: a failed [RespRoot] or a [BusinessException]. */
class BusinessErrTipsProcessTransformer<T>(private val processor: TipsProcessor) : ObservableTransformer<T, T> {
    /**
     * Both hooks only observe; other items and other errors pass with no tip.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
            .doOnNext { if (it is RespRoot<*> && !it.success()) processor.showTips(TipsPacked(2, -2, it.msg)) }
            .doOnError { if (it is BusinessException) processor.showTips(TipsPacked(2, -2, it.message)) }
    }
}
