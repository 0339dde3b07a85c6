/*
 * Location callback that shows the received city in the owning fragment's filter bar as the
 * selected nearby city.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.jz.common.utils.CommonLocationInfo

class NearbyCityLocationHandler (private val fragment: FindWorkChildFragment): (CommonLocationInfo) -> Unit {

    override fun invoke(locationInfo: CommonLocationInfo) {
        fragment.mViewBinding.viewFilterWork.showSelectedNearbyCity(locationInfo)
    }
}
