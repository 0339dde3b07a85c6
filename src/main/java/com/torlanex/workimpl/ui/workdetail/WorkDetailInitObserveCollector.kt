/*
 * Collects Int values from a flow and opens the refresh-card purchase page for the activity only
 * when the value is 1; other values do nothing.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.common.utils.WebLauncher
import kotlinx.coroutines.flow.FlowCollector

class WorkDetailInitObserveCollector constructor(
    private val activity: WorkDetailActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 1)
            WebLauncher.launchRefreshCardPurchasePage(activity, null, null)
    }
}
