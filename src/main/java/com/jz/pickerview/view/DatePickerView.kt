/*
 * Keeps one Calendar as the picked time and shows it on six NumberPicker wheels, one per Calendar
 * field in the order of fields. Turning a wheel writes that field into the calendar and keeps the
 * day inside the month. refresh then clamps the time to the options' range and rewrites every
 * wheel's bounds and value from the calendar, and only after that does the listener hear the new
 * time. setPickerOptions and setDate also end in refresh, so each change is mirrored on the
 * wheels.
 */
package com.jz.pickerview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.jz.pickerview.configure.PickerOptions
import java.util.Calendar

/**
 * Wheels of year, month, day, hour, minute and second (those the options choose); the picked
 * time is [selectedTime]. Days follow the picked month.
 */
class DatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * wheels[i] edits fields[i]; the same order drives refresh and the type flags.
     */
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = List(6) { NumberPicker(context).apply { wrapSelectorWheel = false } }
    private var options = PickerOptions()
    private val calendar: Calendar = Calendar.getInstance()

    /** The picked time in milliseconds (seconds and below as the wheels show them). */
    val selectedTime: Long get() = calendar.timeInMillis

    init {
        orientation = HORIZONTAL
        wheels.forEachIndexed { i, wheel ->
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheel.setOnValueChangedListener { _, _, value ->
                // the day stays in the picked month: Jan 31 turned to February is its last day
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Dropping to day 1 before the field changes keeps the lenient calendar from
                // rolling over: on March 31, setting the month to April would otherwise give May
                // 1.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // The month wheel shows 1 to 12, while Calendar counts months from 0.
                calendar.set(fields[i], if (fields[i] == Calendar.MONTH) value - 1 else value)
                if (fields[i] != Calendar.DAY_OF_MONTH) {
                    calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                }
                refresh()
                options.timeSelectChangeListener?.onTimeSelectChanged(selectedTime)
            }
        }
        calendar.set(Calendar.MILLISECOND, 0)
        refresh()
    }

    fun setPickerOptions(options: PickerOptions) {
        this.options = options
        wheels.forEachIndexed { i, wheel -> wheel.visibility = if (options.type.getOrElse(i) { false }) VISIBLE else GONE }
        refresh()
    }

    fun setDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
        calendar.set(Calendar.MILLISECOND, 0)
        refresh()
    }

    private fun refresh() {
        val start = options.startDate?.timeInMillis ?: Long.MIN_VALUE
        val end = options.endDate?.timeInMillis ?: Long.MAX_VALUE
        // Clamping can move a picked value back: with start on 10 March 2024, choosing January
        // 2024 snaps the time to the start and the month wheel back to 3.
        calendar.timeInMillis = calendar.timeInMillis.coerceIn(start, end)
        val yearMin = options.startDate?.get(Calendar.YEAR) ?: 1970
        val yearMax = options.endDate?.get(Calendar.YEAR) ?: 2100
        fields.forEachIndexed { i, field ->
            val (min, max) = when (field) {
                Calendar.YEAR -> yearMin to yearMax
                Calendar.MONTH -> 1 to 12
                Calendar.DAY_OF_MONTH -> 1 to calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                Calendar.HOUR_OF_DAY -> 0 to 23
                else -> 0 to 59
            }
            // Min is dropped to 0 before max is set, so the wheel's min never exceeds its new max
            // in between.
            wheels[i].minValue = 0
            wheels[i].maxValue = max
            wheels[i].minValue = min
            wheels[i].value = calendar.get(field) + if (field == Calendar.MONTH) 1 else 0
        }
    }
}
