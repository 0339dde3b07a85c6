package com.jz.scaffold.keel.transformer

import com.jz.basic.keel.error.BusinessException
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.scaffold.tools.NetworkTools
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/** Shows a tip for a system error (network, parsing...), not for business errors. */
class SystemExceptionTipsProcessTransformer<T>(private val processor: TipsProcessor) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnError {
            if (it !is BusinessException) processor.showTips(NetworkTools.packExceptionMessage(it))
        }
    }
}
