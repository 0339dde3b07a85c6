package com.jz.common.bean

/** Which server-driven popups the find-worker page should show. */
data class PopupStatusInfo(
    val findWorkerAuth: PopupConfig? = null,
    val findWorkerEnterpriseAuth: PopupConfig? = null,
    val renewalExpiredJobs: PopupConfig? = null,
) {
    data class PopupConfig(val show: Boolean = false, val extra: String? = null)
}

/** The answer of the popup-status request. */
data class PopupStatusResp(val statusInfo: PopupStatusInfo? = null)
