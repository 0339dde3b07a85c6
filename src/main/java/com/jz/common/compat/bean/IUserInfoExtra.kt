package com.jz.common.compat.bean

/**
 * The logged-in user's extra info as the common code reads it.
 */
interface IUserInfoExtra {
    fun isVip(): Boolean

    /** 1 when the user has published an enterprise job or filtered workers. */
    fun hasEntPubOrHasFilterWorker(): Int?
}
