package com.torlanex.workimpl.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import java.util.UUID

class PostJobDelegate<UI>(private val _ui: UI)
        where UI : Activity,
              UI : LifecycleOwner {

    /**
     * UI is bound only by Activity and LifecycleOwner, so these casts throw ClassCastException
     * unless the activity is also a ViewModelStoreOwner and SavedStateRegistryOwner.
     */
    private val _viewmodel: PostJobViewmodel =
        ViewModelProvider(
            _ui as ViewModelStoreOwner,
            SavedStateViewModelFactory(_ui.application, _ui as SavedStateRegistryOwner)
        ).get(PostJobViewmodel::class.java)

    companion object

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Action

    // Posts the request again with its first field (the action) set to 4 and returns the new id.
    private suspend fun postRenewJob(req: PostJobReq): Long? {
        val resp = _viewmodel.postJob(req.copy(action = 4))
        // Null when postJob returns no response.
        return resp?.id
    }

    private fun generateSessionId(): String {
        // Removing the dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }
}
