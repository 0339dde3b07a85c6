/*
 * Converts dp and sp to whole pixels and reads the screen height. dp uses the system display
 * metrics, so it needs no context. toInt truncates, so 1.5dp at density 3 gives 4 px, not 5.
 */
package com.jz.common.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
