package com.jz.scaffold.keel.ui

import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** Shows a view model's loading state and tips on a screen. */
interface IUiHelper {
    fun subscribeBasicData(viewModel: EasyAndroidViewModelKt)
}
