package com.jz.scaffold.keel.transformer

import com.jz.basic.keel.processor.LoadingCountProcessor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/** Counts the stream as a running job from subscription until it ends or is disposed. */
class LoadingCountProcessTransformer<T>(private val processor: LoadingCountProcessor) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
            .doOnSubscribe { AndroidSchedulers.mainThread().scheduleDirect { processor.onSomethingStart() } }
            .doFinally { AndroidSchedulers.mainThread().scheduleDirect { processor.onSomethingFinish() } }
    }
}
