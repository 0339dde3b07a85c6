/*
 * Collects tips from a flow and shows each message as a short weak toast on the activity in its
 * tip mood, skipping null, empty or blank messages.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.basic.keel.bean.TipsPacked
import com.jz.scaffold.popup.toast.JgjWeakToast
import kotlinx.coroutines.flow.FlowCollector

class WorkDetailOnCreateTipsCollector constructor(
    private val activity: WorkDetailActivity
) : FlowCollector<TipsPacked> {
    override suspend fun emit(value: TipsPacked) {
        value.msg?.takeIf { it.isNotBlank() }
            ?.let {
                JgjWeakToast.instance().showShortToast(activity, it, value.tipMood)
            }
    }
}
