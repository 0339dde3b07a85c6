package com.jz.common.utils

/** Image paths of the server are relative to its image host; full URLs stay as they are. */
object HandleLoadImageUtils {
    const val IMAGE_HOST = "https://img.jobs-service.example/"

    @JvmStatic
    fun getLoadUrl(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:") || path.startsWith("content:") -> path
        else -> IMAGE_HOST + path.trimStart('/')
    }
}
