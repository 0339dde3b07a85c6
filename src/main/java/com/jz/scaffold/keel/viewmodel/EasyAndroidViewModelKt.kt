/*
 * Rx subscriptions report here as LoadingCountProcessor and TipsProcessor. The counter folds
 * overlapping jobs into one Boolean LiveData, and tips go to a second LiveData that screens
 * observe.
 */
package com.jz.scaffold.keel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.processor.LoadingCountProcessor
import com.jz.basic.keel.processor.TipsProcessor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A view model that counts running jobs (loading shows while the count is above zero), passes
 * tips to its screen and disposes its subscriptions when cleared.
 */
open class EasyAndroidViewModelKt(application: Application) : AndroidViewModel(application),
    LoadingCountProcessor, TipsProcessor {

    private val disposables = CompositeDisposable()
    private var loadingCount = 0
    /**
     * Starts false, so a new observer gets a value at once.
     */
    private val _loading = MutableLiveData(false)
    private val _tips = MutableLiveData<TipsPacked>()

    val loadingLiveData: LiveData<Boolean> get() = _loading
    val tipsLiveData: LiveData<TipsPacked> get() = _tips

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onSomethingStart() {
        // Only the 0 to 1 step posts true: two overlapping jobs give one true and, after both
        // finish, one false.
        loadingCount++
        if (loadingCount == 1) _loading.postValue(true)
    }

    override fun onSomethingFinish() {
        if (loadingCount > 0) loadingCount--
        if (loadingCount == 0) _loading.postValue(false)
    }

    override fun showTips(packed: TipsPacked) {
        // postValue keeps only the latest pending value, so two tips posted before the main thread
        // runs show only the second.
        _tips.postValue(packed)
    }

    override fun onCleared() {
        // Disposes every added subscription, so jobs still running stop when the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
