package com.jz.scaffold.keel.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** Base activity with a view model: made by [createViewModel] in onCreate, then [subscribeData]. */
abstract class BasicActivity<VM : ViewModel> : BasicUiActivity() {

    lateinit var mViewModel: VM

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        (mViewModel as? EasyAndroidViewModelKt)?.let { subscribeUI(it) }
        subscribeData()
    }

    /** Observe the view model here. */
    open fun subscribeData() {
    }
}
