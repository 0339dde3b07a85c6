package com.jz.scaffold.keel.transformer

import com.jz.basic.keel.error.BusinessException
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Unpacks a response: its payload goes on, a business error (code not 0) becomes a
 * [BusinessException]. A success without payload is an error too, since a stream carries no null.
 */
class BusinessParamUnpackTransformer<T> : ObservableTransformer<RespRoot<T>, T> {
    override fun apply(upstream: Observable<RespRoot<T>>): ObservableSource<T> {
        return upstream.flatMap { root ->
            val data = root.data
            when {
                !root.success() -> Observable.error(BusinessException(root.code, root.msg))
                data == null -> Observable.error(BusinessException(root.code, "empty data"))
                else -> Observable.just(data)
            }
        }
    }
}
