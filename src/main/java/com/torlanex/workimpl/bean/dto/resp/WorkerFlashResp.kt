package com.torlanex.workimpl.bean.dto.resp

/**
 * A job refresh: needBuy 1 when no right was left to pay for it; annual_consumed the right used
 * (0 the free daily one, 1 annual package, 2 refresh card, 3 VIP); pid set by the caller.
 */
data class WorkerFlashResp(
    val needBuy: Int? = null,
    val annual_consumed: Int? = null,
    var pid: Int? = null,
)
