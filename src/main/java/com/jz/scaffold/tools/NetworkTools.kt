package com.jz.scaffold.tools

import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkTools {

    /** The tip for an error: a business error shows its own message, others a fixed text. */
    @JvmStatic
    fun packExceptionMessage(e: Throwable): TipsPacked = when (e) {
        is BusinessException -> TipsPacked(2, -2, e.message)
        is SocketTimeoutException -> TipsPacked(2, -1, "网络连接超时，请稍后重试")
        is UnknownHostException -> TipsPacked(2, -1, "网络不可用，请检查网络设置")
        is IOException -> TipsPacked(2, -1, "网络错误，请稍后重试")
        is JsonParseException -> TipsPacked(2, -1, "数据解析错误")
        else -> TipsPacked(2, -1, e.message ?: "未知错误")
    }
}
