package com.jz.common.bean

/** How often the same worker may repeat in the worker list. */
data class FindWorkerRepeatConfig(
    val min: Int = 0,
    val max: Int = 0,
    val count: Int = 0,
)
