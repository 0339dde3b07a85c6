package com.jz.scaffold.keel.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.jz.scaffold.extension.processingTipsPack
import com.jz.scaffold.keel.processor.ActivityLoadingCountProcessor
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** Loading dialog over [activity] while the view model works; its tips as toasts. */
class BasicUiHelper(private val activity: Activity?, private val owner: LifecycleOwner) : IUiHelper {

    private val loading = ActivityLoadingCountProcessor(activity)
    private var showing = false

    override fun subscribeBasicData(viewModel: EasyAndroidViewModelKt) {
        viewModel.loadingLiveData.observe(owner) { busy ->
            if (busy == showing) return@observe
            showing = busy
            if (busy) loading.onSomethingStart() else loading.onSomethingFinish()
        }
        viewModel.tipsLiveData.observe(owner) { packed -> activity?.processingTipsPack(packed) }
    }
}
