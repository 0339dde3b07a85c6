/*
 * Vertical card with a fixed background, an optional icon and title, content text and a close
 * button. Init reads the XML attributes and routes them through the property setters, so a missing
 * icon or title is hidden exactly as it would be when set from code.
 */
package com.torlanex.workimpl.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkCompoundPostJobSuggestionBinding

class WorkPostJobSuggestionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val _viewbinding = WorkCompoundPostJobSuggestionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.work_bg_post_job_suggestion)

        // getText keeps any styled spans in resource text, whereas getString would flatten them.
        context.obtainStyledAttributes(attrs, R.styleable.WorkPostJobSuggestionWidget, 0, 0).apply {
            iconDrawable = getDrawable(R.styleable.WorkPostJobSuggestionWidget_workIcon)
            titleText = getText(R.styleable.WorkPostJobSuggestionWidget_workTitleText)
            text = getText(R.styleable.WorkPostJobSuggestionWidget_android_text)
            recycle()
        }
    }

    var iconDrawable: Drawable?
        get() = _viewbinding.ivIcon.drawable
        set(value) {
            _viewbinding.ivIcon.setImageDrawable(value)
            // A null drawable hides the icon entirely instead of leaving an empty gap.
            _viewbinding.ivIcon.visibility = if (value != null) VISIBLE else GONE
        }

    var titleText: CharSequence?
        get() = _viewbinding.tvTitle.text
        set(value) {
            _viewbinding.tvTitle.text = value
            _viewbinding.tvTitle.visibility = if (value != null) VISIBLE else GONE
        }

    var text: CharSequence?
        get() = _viewbinding.tvContent.text
        set(value) {
            _viewbinding.tvContent.text = value
        }

    /**
     * The widget never hides itself; what a close does is left entirely to this listener.
     */
    fun setOnCloseClickListener(listener: OnClickListener) {
        _viewbinding.ibClose.setOnClickListener(listener)
    }
}
