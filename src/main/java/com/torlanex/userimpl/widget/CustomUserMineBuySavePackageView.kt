package com.torlanex.userimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jz.userimpl.R

/** The mine page's money-saving package entry with its lowest daily price. */
class CustomUserMineBuySavePackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val text = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColor(context, R.color.user_price))
        textSize = 14f
    }

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setPrice(null)
    }

    /** price: yuan a day, as "0.00"; null: not known yet. */
    fun setPrice(price: String?) {
        text.text = if (price == null) "省钱套餐" else "省钱套餐 低至¥$price/天"
    }
}
