/*
 * Builds a bottom sheet with one selectable tag per suggestion chain and two buttons; the builder
 * stores the chains, dropping empty ones, and build draws the tags. Tapping a tag stores its index
 * in _applied and redraws every tag so only that one is selected, and getApplied then returns the
 * head of the chosen chain. Each button calls its listener, or simply dismisses when none is set.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import androidx.core.widget.TextViewCompat
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.scaffold.tagflow.TagFlowLayout
import com.jz.workimpl.R
import com.torlanex.workimpl.bean.bean.WorkTypeBean

/**
 * Suggests more specific work types for a post. Each suggestion is a chain: the type first, then
 * the types that own it. The user picks one and applies it, or keeps his choice.
 */
class RecruitmentWorkTypeSuggestionsBottomSheet(context: Context) : BottomSheetDialog(context) {

    private var _suggestions: List<List<WorkTypeBean>> = emptyList()
    /**
     * Index into _suggestions of the selected chain; it starts at the first chain, and getApplied
     * gives null when the list is empty.
     */
    private var _applied = 0
    private var _onKeepUnchanged: OnEnvironmentClickListener<RecruitmentWorkTypeSuggestionsBottomSheet>? = null
    private var _onApply: OnEnvironmentClickListener<RecruitmentWorkTypeSuggestionsBottomSheet>? = null
    private val _tags = TagFlowLayout(context)

    /** The suggested type picked, or null when there is none. */
    fun getApplied(): WorkTypeBean? = _suggestions.getOrNull(_applied)?.firstOrNull()

    init {
        // Sixteen density-independent pixels in raw pixels, e.g. 32 at density 2.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(AppCompatTextView(context).apply {
                text = "选择更准确的工种，招人更快"
                TextViewCompat.setTextAppearance(this, R.style.PostJobTitle)
            })
            addView(_tags)
            addView(LinearLayout(context).apply {
                // The listeners are passed as lambdas that read the fields at click time, because
                // the builder assigns them only after this constructor has built the buttons.
                addView(button("保持不变", R.drawable.scaffold_bg_button_unfilled) { _onKeepUnchanged }, weighted())
                addView(button("使用推荐", R.drawable.scaffold_bg_button_filled) { _onApply }, weighted())
            })
        })
    }

    private fun weighted() = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

    private fun button(label: String, background: Int, listener: () -> OnEnvironmentClickListener<RecruitmentWorkTypeSuggestionsBottomSheet>?) =
        AppCompatButton(context).apply {
            text = label
            setBackgroundResource(background)
            // Falls back to dismiss only when the listener is null; a listener that is set must
            // dismiss the sheet itself if it should close.
            setOnClickListener { listener()?.onSourceViewClick(this@RecruitmentWorkTypeSuggestionsBottomSheet, it) ?: dismiss() }
        }

    private fun showSuggestions() {
        // Clears the old tags so that redrawing after a tap does not add a second copy of every
        // chain.
        _tags.removeAllViews()
        _suggestions.forEachIndexed { index, chain ->
            _tags.addItem(AppCompatTextView(context).apply {
                val owner = chain.getOrNull(1)?.name
                // Empty chains are filtered out in setSuggestions, so first() has an element; a
                // chain [A, B] reads as A followed by B in full-width brackets.
                text = if (owner == null) chain.first().name else "${chain.first().name}（$owner）"
                isSelected = index == _applied
                setBackgroundResource(R.drawable.scaffold_bgs_tag_primary)
                setTextColor(ContextCompat.getColorStateList(context, R.color.scaffold_csl_dark1_selected_primary))
                // Horizontal padding is 10dp and vertical padding half of that, e.g. 30 and 15
                // pixels at density 3.0.
                val padding = (10 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { _: View ->
                    _applied = index
                    showSuggestions()
                }
            })
        }
    }

    class Builder(context: Context) {
        private val _sheet = RecruitmentWorkTypeSuggestionsBottomSheet(context)

        fun setSuggestions(suggestions: List<List<WorkTypeBean>>) = apply { _sheet._suggestions = suggestions.filter { it.isNotEmpty() } }

        fun setOnKeepUnchangedClickListener(listener: OnEnvironmentClickListener<RecruitmentWorkTypeSuggestionsBottomSheet>) =
            apply { _sheet._onKeepUnchanged = listener }

        fun setOnApplySuggestion(listener: OnEnvironmentClickListener<RecruitmentWorkTypeSuggestionsBottomSheet>) =
            apply { _sheet._onApply = listener }

        /**
         * Tags are drawn only here and on taps, so suggestions set after build stay undrawn.
         */
        fun build() = _sheet.apply { showSuggestions() }
    }
}
