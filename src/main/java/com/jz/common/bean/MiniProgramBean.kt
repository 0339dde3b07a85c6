package com.jz.common.bean

/** A WeChat mini program page to open. */
data class MiniProgramBean(
    val appid: String? = null,
    val path: String? = null,
    val username: String? = null,
)
