/*
 * A vertical strip of two text lines above a chat: the job's title with a state suffix, and a
 * detail line that starts hidden. setData stores the job and fills both lines. A long-press on the
 * title toggles the detail line by calling expand or collapse, and visibility itself is the only
 * state it keeps. A tap anywhere, the title included, opens the job detail route with the stored
 * job's pid; before setData has stored a job, a tap does nothing.
 */
package com.torlanex.messageimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.messageimpl.R
import com.jz.scaffold.dp
import com.jz.worki.i.bean.IRecruitmentDetail

/** The job a chat is about: its title (collapsed), with description and address when expanded; a tap opens the job. */
class ConversationTopRecruitmentCompoundWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * line() adds each TextView to this layout as it is built, so declaration order sets screen
     * order and the title sits above the detail.
     */
    private val tvTitle = line(15f, R.color.scaffold_fg_dark_1)
    private val tvDetail = line(13f, R.color.scaffold_fg_dark_4)
    private var recruitment: IRecruitmentDetail? = null

    init {
        orientation = VERTICAL
        setPadding(12.dp, 8.dp, 12.dp, 8.dp)
        setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_fg_light_1))
        // Starts collapsed: GONE means the detail line takes no space until a long-press.
        collapse()
        setOnClickListener {
            // A tap with no stored job, or with a job whose pid is null, ends here without
            // navigating.
            val pid = recruitment?.readPid() ?: return@setOnClickListener
            ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity").withString("pid", pid.toString()).navigation(context)
        }
        tvTitle.setOnLongClickListener {
            // Visibility is the only record of the state, so an outside call to expand or collapse
            // is picked up by the next long-press.
            if (tvDetail.visibility == VISIBLE) collapse() else expand()
            true
        }
        // The long-clickable title takes the taps on it, so a tap there opens the job too.
        tvTitle.setOnClickListener { callOnClick() }
    }

    private fun line(size: Float, color: Int) = TextView(context).apply {
        textSize = size
        setTextColor(ContextCompat.getColor(context, color))
        this@ConversationTopRecruitmentCompoundWidget.addView(this)
    }

    fun setData(detail: IRecruitmentDetail?) {
        // A null detail returns before the assignment, so the widget keeps its previous job and
        // text.
        recruitment = detail ?: return
        // State 1 adds no suffix, 2 adds the first bracketed suffix, and any other value,
        // including 0, adds the second.
        val state = when (detail.readRecruitState()) {
            1 -> ""
            2 -> "（已招满）"
            else -> "（已下架）"
        }
        tvTitle.text = "沟通岗位: ${detail.readTitle() ?: ""}$state"
        // Null and blank parts are dropped, so a job with only an address gets one line and no
        // stray newline; with neither part, the detail line is empty.
        tvDetail.text = listOfNotNull(detail.readDescription(), detail.readAddress()).filter { it.isNotBlank() }.joinToString("\n")
    }

    fun expand() {
        tvDetail.visibility = VISIBLE
    }

    fun collapse() {
        tvDetail.visibility = GONE
    }
}
