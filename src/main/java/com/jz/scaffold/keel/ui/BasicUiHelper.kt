package com.jz.scaffold.keel.ui

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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
        // A fragment or its view can go while the activity stays and the view model still works:
        // its dialog over the activity goes with it. An activity that goes takes its windows along.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val activityStays = (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
            if (event == Lifecycle.Event.ON_DESTROY && showing && activityStays) loading.onSomethingFinish()
        })
    }
}
