/*
 * Returns the application's package name from the given context.
 */
package com.jz.common.utils

import android.content.Context

object StrUtil {
    @JvmStatic
    fun getPakeName(context: Context): String = context.packageName
}
