package com.jz.scaffold.keel.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** Base fragment with a view model: made by [createViewModel] in onCreate, observed from onViewCreated. */
abstract class BasicFragment<VM : ViewModel> : Fragment() {

    lateinit var mViewModel: VM

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mViewModel as? EasyAndroidViewModelKt)?.let { BasicUiHelper(activity, viewLifecycleOwner).subscribeBasicData(it) }
        subscribeData()
    }

    /** Observe the view model here. */
    open fun subscribeData() {
    }
}
