/*
 * A stateless click handler that only closes the SimpleActionDialog. Because it is an object, one
 * shared instance serves every dialog.
 */
package com.torlanex.workimpl.ui.activity

import android.view.View
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener

internal object DismissOnConfirmListener : OnEnvironmentClickListener<SimpleActionDialog> {

    override fun onSourceViewClick(env: SimpleActionDialog, source: View) {
        env.dismiss()
    }

}
