package com.jz.common.utils

import com.jz.basic.network.ApiManager

/**
 * Image paths of the server are relative to its image host; full URLs stay as they are. The setting
 * [ApiManager.API_BASE_PROPERTY], which points the API hosts at one server, makes that server the image host too.
 */
object HandleLoadImageUtils {
    const val IMAGE_HOST = "https://img.jobs-service.example/"

    @JvmStatic
    fun imageHost(): String = System.getProperty(ApiManager.API_BASE_PROPERTY)?.takeIf { it.isNotEmpty() }?.trimEnd('/')?.plus("/") ?: IMAGE_HOST

    @JvmStatic
    fun getLoadUrl(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:") || path.startsWith("content:") -> path
        else -> imageHost() + path.trimStart('/')
    }
}
