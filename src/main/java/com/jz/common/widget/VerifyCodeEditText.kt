package com.jz.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input of a verification code of [CODE_LENGTH] digits.
 */
class VerifyCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface OnVerifyCodeChangedListener {
        fun onVerifyCodeChanged(code: String?)

        fun onInputCompleted(code: String?)
    }

    private val listeners = mutableListOf<OnVerifyCodeChangedListener>()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString()
                listeners.forEach { it.onVerifyCodeChanged(code) }
                if (code?.length == CODE_LENGTH) listeners.forEach { it.onInputCompleted(code) }
            }
        })
    }

    fun addOnVerifyCodeChangedListener(listener: OnVerifyCodeChangedListener) {
        listeners.add(listener)
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
