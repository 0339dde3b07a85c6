/*
 * Bottom-sheet date picker that shows the current pick as a yyyy-MM-dd header and reports the
 * chosen time in milliseconds. The binding is created only in onCreate, which runs on the first
 * show. So showNow shows the dialog first and then moves the picker to the requested date. The
 * picker's change listener keeps the header in step while the user scrolls, and the complete
 * button passes the picker's selected time to the registered callback.
 */
package com.jz.common.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.R
import com.jz.common.databinding.CommonDialogDatePickerBinding
import com.jz.pickerview.builder.DatePickerBuilder
import com.jz.pickerview.configure.PickerOptions
import java.util.Calendar

@Deprecated("请使用CommonDatePickerDialog")
class DatePickerDialog(context: Context) : BottomSheetDialog(context, R.style.CommonDatePickerBottomSheetDialog) {

    /**
     * This stays null until onCreate, so the null-safe calls before the first show do nothing.
     */
    private var mViewBinding: CommonDialogDatePickerBinding? = null

    private var completeCallback: ((timeInMills: Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = CommonDialogDatePickerBinding.inflate(layoutInflater)
        setContentView(mViewBinding!!.root)
        initData()
        initView()
    }

    private fun initData() {
        val pickerOptions = DatePickerBuilder(context)
            .setType(booleanArrayOf(true, true, true))
            .setItemVisibleCount(7)
            .isAlphaGradient(true)
            .setTimeSelectChangeListener {
                LogProxy.instance().i("DatePickerDialog", "changeTime: $it")
                // Each scroll change rewrites the header text, so it always matches the wheel
                // position.
                showPickDate(it)
            }
            .build()
        mViewBinding?.viewDatePicker?.setPickerOptions(pickerOptions)
    }

    private fun initView() {
        mViewBinding?.tvCancel?.setOnClickListener {
            this.dismiss()
        }
        mViewBinding?.tvComplete?.setOnClickListener {
            // Falls back to 0 only if the binding is missing. The dialog is not dismissed here, so
            // the callback must close it if needed.
            val selectedTime = mViewBinding?.viewDatePicker?.selectedTime ?: 0L
            LogProxy.instance().i("DatePickerDialog", "selectedTime: $selectedTime")
            completeCallback?.invoke(selectedTime)
        }
    }

    private fun showPickDate(millisecond: Long) {
        mViewBinding?.tvPickDate?.text = DateUtils.long2String("yyyy-MM-dd", millisecond)
    }

    /**
     * A null or non-positive value, for example 0, leaves the calendar at the current time. So the
     * picker and header open on today's date.
     */
    private fun setLastSelectTime(millisecond: Long? = null) {
        val calendar = Calendar.getInstance()
        if (millisecond != null && millisecond > 0) {
            calendar.timeInMillis = millisecond
        }
        mViewBinding?.viewDatePicker?.setDate(calendar)
        showPickDate(calendar.timeInMillis)
    }

    fun showNow(millisecond: Long? = null) {
        // Must come before setLastSelectTime, because showing triggers onCreate, which creates the
        // binding the date is written to.
        super.show()
        setLastSelectTime(millisecond)
    }

    /**
     * Has no effect before the first show, because the binding does not exist yet.
     */
    fun setPickerOptions(pickerOptions: PickerOptions) {
        mViewBinding?.viewDatePicker?.setPickerOptions(pickerOptions)
    }

    fun addOnCompleteListenerCallback(completeCallback: (timeInMills: Long) -> Unit) {
        this.completeCallback = completeCallback
    }
}
