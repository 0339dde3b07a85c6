/*
 * Compound vertical row that inflates its bound layout into itself and exposes the title,
 * subtitle, content text and hint as properties that write straight through to the inner views.
 * Attributes from XML are read once in init and passed through those same setters, so inflated
 * values follow the same visibility rules as values set from code. Callers handle clicks
 * themselves by attaching one listener to the content row and one to the label-edit area, whose
 * visibility is toggled on its own.
 */
package com.torlanex.workimpl.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkCompoundPostJobSelectionBinding

class WorkPostJobSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as parent attaches the layout's children to this LinearLayout. The initializer
     * must stay above init, because Kotlin runs initializers in declaration order and the setters
     * called in init use the binding.
     */
    private val _viewbinding = WorkCompoundPostJobSelectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Both style arguments are 0 here, so only attributes given directly in attrs are read;
        // the constructor's defStyleAttr and defStyleRes reach only the superclass.
        context.obtainStyledAttributes(attrs, R.styleable.WorkPostJobSelectionView, 0, 0).apply {
            titleText = getString(R.styleable.WorkPostJobSelectionView_workTitleText)
            subtitleText = getString(R.styleable.WorkPostJobSelectionView_workSubtitleText)
            text = getString(R.styleable.WorkPostJobSelectionView_android_text)
            hint = getString(R.styleable.WorkPostJobSelectionView_android_hint)
            // A missing, zero or negative maxLines becomes Int.MAX_VALUE, meaning no limit. For
            // example, 2 stays 2, while an absent value reads -1 and becomes Int.MAX_VALUE.
            _viewbinding.tvContent.maxLines = getInt(R.styleable.WorkPostJobSelectionView_android_maxLines, -1).let { if (it > 0) it else Int.MAX_VALUE }
            // Maps the integer ellipsize attribute to TruncateAt; an absent value (-1) or an
            // unknown one yields null, which leaves the text unellipsized.
            _viewbinding.tvContent.ellipsize = getInt(R.styleable.WorkPostJobSelectionView_android_ellipsize, -1).let {
                when (it) {
                    1 -> TextUtils.TruncateAt.START
                    2 -> TextUtils.TruncateAt.MIDDLE
                    3 -> TextUtils.TruncateAt.END
                    4 -> TextUtils.TruncateAt.MARQUEE
                    else -> null
                }
            }
            // The TypedArray must not be touched after recycle, so this call stays last.
            recycle()
        }
    }

    var titleText: CharSequence?
        get() = _viewbinding.tvTitle.text
        set(value) {
            _viewbinding.tvTitle.text = value
            // Only null hides the title, and GONE removes its space from the layout as well.
            _viewbinding.tvTitle.visibility = if (value != null) VISIBLE else GONE
        }

    var subtitleText: CharSequence?
        get() = _viewbinding.tvSubtitle.text
        set(value) {
            _viewbinding.tvSubtitle.text = value
            _viewbinding.tvSubtitle.visibility = if (value != null) VISIBLE else GONE
        }

    /**
     * Unlike the title and subtitle, the content has no visibility rule, so the row stays on
     * screen and the hint shows whenever the text is empty.
     */
    var text: CharSequence?
        get() = _viewbinding.tvContent.text
        set(value) {
            _viewbinding.tvContent.text = value
        }

    var hint: CharSequence?
        get() = _viewbinding.tvContent.hint
        set(value) {
            _viewbinding.tvContent.hint = value
        }

    /**
     * Reads false for INVISIBLE as well as GONE, since only VISIBLE counts.
     */
    var labelEditIsVisible: Boolean
        get() = _viewbinding.llLabelEdit.visibility == VISIBLE
        set(value) {
            _viewbinding.llLabelEdit.visibility = if (value) VISIBLE else GONE
        }

    /**
     * The listener sits on the whole content container, so a tap anywhere in that row triggers it,
     * not just a tap on the text.
     */
    fun setOnSelectListener(listener: OnClickListener) {
        _viewbinding.llContent.setOnClickListener(listener)
    }

    fun setOnEditLabelClickListener(listener: OnClickListener) {
        _viewbinding.llLabelEdit.setOnClickListener(listener)
    }
}
