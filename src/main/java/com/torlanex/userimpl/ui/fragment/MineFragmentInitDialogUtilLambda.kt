/*
 * Dequeues the dialog with key 4 from the shared user dialog queue whenever it is invoked.
 */
package com.torlanex.userimpl.ui.fragment

import com.torlanex.userimpl.ui.dialog.UserDialogQueueUtil

internal object MineFragmentInitDialogUtilLambda : Function0<Unit> {
	override fun invoke() {
		UserDialogQueueUtil.instance.dequeueDialog(4)
	}
}
