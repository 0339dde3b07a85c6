package com.torlanex.workimpl.bean.workdetail

private const val SECONDS_OF_DAY = 24 * 60 * 60L

/** Days left until this time (epoch seconds), a started day counting whole; 0 once passed. */
fun Long.secondsToDay(): Int {
    val left = this - System.currentTimeMillis() / 1000
    return if (left <= 0) 0 else ((left + SECONDS_OF_DAY - 1) / SECONDS_OF_DAY).toInt()
}
