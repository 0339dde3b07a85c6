package com.torlanex.userimpl.bean

/** Whether the server wants a popup shown; [SystemPopupStatusBean] holds one per popup. */
data class SystemPopupShowInfo(val show: Boolean = false)

data class SystemPopupStatusBean(val statusInfos: StatusInfos? = null) {
    data class StatusInfos(val jumboPackage: SystemPopupShowInfo? = null)
}
