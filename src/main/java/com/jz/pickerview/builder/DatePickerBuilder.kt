/*
 * Collects date picker settings into one PickerOptions through chained setters that each return
 * the builder; build hands back that same object, so later setter calls still change it.
 */
package com.jz.pickerview.builder

import android.content.Context
import com.jz.pickerview.configure.PickerOptions
import java.util.Calendar

/** Builds the options of a [com.jz.pickerview.view.DatePickerView]. */
class DatePickerBuilder(private val context: Context) {
    private val options = PickerOptions()

    /** Which wheels show: year, month, day, hour, minute, second (missing ones hidden). */
    fun setType(type: BooleanArray) = apply { options.type = BooleanArray(6) { type.getOrElse(it) { false } } }

    fun setItemVisibleCount(count: Int) = apply { options.itemVisibleCount = count }

    fun isAlphaGradient(alphaGradient: Boolean) = apply { options.alphaGradient = alphaGradient }

    /**
     * Either bound may be null, which leaves that side open in DatePickerView.
     */
    fun setRangDate(start: Calendar?, end: Calendar?) = apply {
        options.startDate = start
        options.endDate = end
    }

    /**
     * Wraps the lambda in the options' listener interface.
     */
    fun setTimeSelectChangeListener(listener: (Long) -> Unit) = apply {
        options.timeSelectChangeListener = PickerOptions.OnTimeSelectChangeListener { listener(it) }
    }

    fun build(): PickerOptions = options
}
