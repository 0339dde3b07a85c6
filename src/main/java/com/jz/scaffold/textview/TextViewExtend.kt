package com.jz.scaffold.textview

import android.graphics.Paint
import android.widget.TextView

/** The app's default bold: a thin outline instead of a bold font. */
fun TextView.setTextBoldDefault() {
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 0.8f
    invalidate()
}
