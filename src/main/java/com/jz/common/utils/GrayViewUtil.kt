package com.jz.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.jz.common.mamanger.SetupConfigManager

/**
 * Shows a view in grey while the server's app theme switch is on (days of mourning).
 */
object GrayViewUtil {
    @JvmStatic
    fun setGray(view: View) {
        if (SetupConfigManager.getAppThemeSwitch() != 1) return
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
