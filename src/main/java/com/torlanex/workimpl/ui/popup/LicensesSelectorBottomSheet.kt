/*
 * A bottom sheet built in code: a title, a two-column grid of licence options and a confirm
 * button. The Builder stores the options and the initially chosen ids. build then fills the
 * adapter once, adding one JobSkillCertificateBean per option, checked when the option's id is
 * among the initial ids. selected maps the adapter's check marks back to the options by index.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import androidx.core.widget.TextViewCompat
import androidx.core.content.ContextCompat
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import com.torlanex.workimpl.bean.dto.resp.WorkTypeTagValueDto
import com.torlanex.workimpl.bean.publishrecruit.JobSkillCertificateBean
import com.torlanex.workimpl.ui.publishrecruit.adapter.SelectJobSkillCertificateAdapter

/** Picks the licences (skill certificates) that a job asks for, any number of them. */
class LicensesSelectorBottomSheet(context: Context) : BottomSheetDialog(context) {

    /**
     * build makes _options and _adapter.data line up index by index, and selected depends on that
     * order.
     */
    private var _options: List<WorkTypeTagValueDto> = emptyList()
    private val _adapter = SelectJobSkillCertificateAdapter()
    private var _onConfirm: OnEnvironmentClickListener<LicensesSelectorBottomSheet>? = null

    /** The options chosen now. */
    val selected: List<WorkTypeTagValueDto>
        get() = _options.filterIndexed { index, _ -> _adapter.data[index].isCheck }

    init {
        // 16dp in pixels, for example 48 at a density of 3.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val confirm = AppCompatButton(context).apply {
            text = "确定"
            setTextColor(ContextCompat.getColor(context, R.color.scaffold_bg_white))
            setBackgroundResource(R.drawable.scaffold_bg_button_filled)
            // With no confirm listener, the button only dismisses the sheet.
            setOnClickListener { _onConfirm?.onSourceViewClick(this@LicensesSelectorBottomSheet, it) ?: dismiss() }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(AppCompatTextView(context).apply {
                text = "选择执业证书（可多选）"
                TextViewCompat.setTextAppearance(this, R.style.PostJobTitle)
            })
            addView(RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = _adapter
            })
            addView(confirm)
        })
    }

    class Builder(context: Context) {
        private val _sheet = LicensesSelectorBottomSheet(context)
        /**
         * Ids are matched with in, so the order of this list and duplicates in it do not matter.
         */
        private var _initialSelected: List<Long> = emptyList()

        fun setLicensesOptions(options: List<WorkTypeTagValueDto>) = apply { _sheet._options = options }

        fun setInitialSelected(ids: List<Long>) = apply { _initialSelected = ids }

        fun setOnConfirmClickListener(listener: OnEnvironmentClickListener<LicensesSelectorBottomSheet>) =
            apply { _sheet._onConfirm = listener }

        /**
         * The adapter is filled here only. Options set after build are not shown.
         */
        fun build(): LicensesSelectorBottomSheet = _sheet.apply {
            _adapter.addData(_options.map { JobSkillCertificateBean(it.name, it.id in _initialSelected) })
        }
    }
}
