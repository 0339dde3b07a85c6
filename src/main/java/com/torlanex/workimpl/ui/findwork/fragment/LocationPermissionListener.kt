/*
 * After location is granted, reads the GPS location and passes it on only when it carries a city
 * code; denial does nothing.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.ui.findwork.fragment.view.EmptyViewForNearby
import com.jz.basic.tools.permissionx.listener.PermissionResultListener
import com.jz.common.utils.CommonLocationInfoUtil

/** Once location is allowed, the nearby empty view hands on the device's city. */
class LocationPermissionListener(private val emptyView: EmptyViewForNearby) : PermissionResultListener {

    override fun GrantedPermission() {
        val location = CommonLocationInfoUtil.getLocationInfoFromGps()
        // An empty or null city code is treated as having no fix, so the empty view's text and
        // callback are left unchanged.
        if (!location.cityCode.isNullOrEmpty()) {
            emptyView.setEmptyViewText("没有搜索到相关招工信息\n请试试其他工种或城市")
            emptyView.onGpsLocationSuccessListener?.invoke(location)
        }
    }

    override fun DeniedPermission() {
    }
}
