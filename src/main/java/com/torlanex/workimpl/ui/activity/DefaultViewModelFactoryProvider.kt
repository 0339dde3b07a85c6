package com.torlanex.workimpl.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel factory, as viewModels() does without a factory. */
class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Read on every call, not at construction, so the lookup stays lazy.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
