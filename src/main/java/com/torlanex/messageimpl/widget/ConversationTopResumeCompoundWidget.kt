/*
 * Shows a resume summary card at the top of a conversation, with a collapsed layout and an
 * expanded layout held in one inflated binding. setData fills both layouts from an IResumeDetail,
 * an initiator code and a job title. It also moves several constraints depending on whether a job
 * title exists. expand and collapse choose which layout shows, and initializeCollapse applies a
 * caller's starting state once. A tap on the card opens a web page for the stored resume's id, so
 * that id is null until setData has stored a resume.
 */
package com.torlanex.messageimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.jz.common.AppGlobal
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageCompoundConversationTopResumeBinding
import com.jz.scaffold.dp
import com.jz.worki.i.bean.IResumeDetail
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class ConversationTopResumeCompoundWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes : Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
{
    /**
     * Inflated with this view as parent, so the binding's views become children of the
     * FrameLayout.
     */
    private val _compound =
        MessageCompoundConversationTopResumeBinding.inflate(LayoutInflater.from(context), this)

    init
    {
        // Every new widget starts collapsed; this does not set _collapseInitialized, so a later
        // initializeCollapse call still takes effect.
        collapse()
        setViewListener()
    }//init

    private fun setViewListener()
    {
        _compound.ibExpand.setOnClickListener {
            expand()
        }
        _compound.ibCollapse.setOnClickListener {
            collapse()
        }
        // _resume is only set by setData, so before that the id passed here is null.
        _compound.root.setOnClickListener {
            launchResumeDetail(_resume?.readId())
        }
    }

    /**
     * The id goes both into the page query and into the params bean as a string; a null id becomes
     * the text "null" in both.
     */
    private fun launchResumeDetail(uid: Long?)
    {
        val url = "https://h5.app.example/businessCard?uid=$uid"
        val h5ParamsBean = H5ParamsBean(url).apply {
            this.uid = uid.toString()
        }
        H5Helper.openH5Page(AppGlobal.instance.application, h5ParamsBean)
    }

    /**
     * Makes initializeCollapse a one-shot: repeated calls, for example on rebinding, don't
     * override a state the user has since toggled.
     */
    private var _collapseInitialized = false
    fun initializeCollapse(collapse: Boolean)
    {
        if(_collapseInitialized) return
        if(collapse)
        {
            this.collapse()
        }
        else
        {
            expand()
        }
        _collapseInitialized = true
    }

    fun expand()
    {
        _compound.clCollapsed.visibility = View.GONE
        // Reads clCollapsed's own visibility just set above, so clExpanded always ends up as its
        // opposite, here VISIBLE.
        _compound.clExpanded.visibility = if (!_compound.clCollapsed.isVisible) View.VISIBLE else View.GONE
    }

    fun collapse()
    {
        _compound.clCollapsed.visibility = View.VISIBLE
        // Same rule as in expand, so with clCollapsed VISIBLE, clExpanded becomes GONE.
        _compound.clExpanded.visibility = if (!_compound.clCollapsed.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Without a title, the expect-work line stretches to the initiator label, and the initiator
     * and expand button center on that line. With a title, they center on the title row instead,
     * and the expect-work line ends at the expand button.
     */
    private fun showJobTitle(jobTitle: CharSequence?)
    {
        if(jobTitle.isNullOrEmpty())
        {
            _compound.tvCollapsedJobTitle.visibility = View.GONE
            _compound.tvJobTitle.visibility = View.GONE
            _compound.tvExpectWork.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = _compound.tvInitiator.id
            }
            _compound.tvInitiator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = _compound.tvExpectWork.id
                bottomToBottom = _compound.tvExpectWork.id
            }
            _compound.ibExpand.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = _compound.tvExpectWork.id
                bottomToBottom = _compound.tvExpectWork.id
            }
        }
        else
        {
            val text = "沟通岗位: $jobTitle"
            _compound.tvCollapsedJobTitle.text = text
            _compound.tvCollapsedJobTitle.visibility = View.VISIBLE
            _compound.tvJobTitle.text = text
            _compound.tvJobTitle.visibility = View.VISIBLE
            _compound.tvExpectWork.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = _compound.ibExpand.id
            }
            _compound.tvInitiator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = _compound.tvCollapsedJobTitle.id
                bottomToBottom = _compound.tvCollapsedJobTitle.id
            }
            _compound.ibExpand.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = _compound.tvCollapsedJobTitle.id
                bottomToBottom = _compound.tvCollapsedJobTitle.id
            }
        }
    }

    private var _resume: IResumeDetail? = null
    /**
     * A null resume returns early and leaves earlier content and _resume unchanged.
     */
    fun setData(resume: IResumeDetail?, initiator:Int?, jobTitle: CharSequence?)
    {
        if(resume == null) return
        _resume = resume

        showJobTitle(jobTitle)

        // Codes 1, 3 and 4 each show a bracketed origin label; any other value, including null,
        // hides the label and clears its text.
        when(initiator)
        {
            1 -> {
                _compound.tvInitiator.text = "(平台推荐)"
                _compound.tvInitiator.visibility = View.VISIBLE
            }
            3 -> {
                _compound.tvInitiator.text = "(由你发起)"
                _compound.tvInitiator.visibility = View.VISIBLE
            }
            4 ->
            {
                _compound.tvInitiator.text = "(对方发起)"
                _compound.tvInitiator.visibility = View.VISIBLE
            }
            else -> {
                _compound.tvInitiator.text = ""
                _compound.tvInitiator.visibility = View.GONE
            }
        }

        // Blank or null names are dropped before joining, so ["Cook", "", null] gives "Cook". A
        // null list leaves fullTimeNames null.
        val fullTimeNames = resume.readExpectFullTime()
            ?.mapNotNull {
                it.readName()?.takeIf { n -> n.isNotBlank() }
            }
            ?.joinToString("、")
        // The collapsed line always shows its label; a null list prints it with nothing after.
        _compound.tvExpectWork.text = "期望工作: ${fullTimeNames ?: ""}"

        _compound.tvUserName.text = resume.readRealName()

        // 解析薪资字符串（如 "1000,1500"）并取前两个数，除以100得到结果
        val salaryText = resume.readSalaryAmount()?.takeIf {
            it.isNotBlank()
        }?.split(",")
            ?.mapNotNull {
                it.trim().takeIf { str -> str.isNotBlank() }?.let { str ->
                    try {
                        // Each part is an integer divided by 100, so "1050" gives 10.5. Parts that
                        // don't parse as Int are dropped through the catch.
                        val num = str.toInt() / 100.0
                        val bigDecimal = BigDecimal(num)
                        // A real fraction keeps two decimals, so 10.5 prints as "10.50". A whole
                        // value such as 1000/100.0, whose BigDecimal has scale 0, prints as "10".
                        // Zero or negative results are dropped. For "1000,1050" the result is "10
                        // - 10.50" plus the unit; if nothing survives, the text becomes the
                        // negotiable placeholder.
                        if (bigDecimal.scale() > 0 && bigDecimal.stripTrailingZeros().scale() > 0) {
                            bigDecimal.setScale(2, RoundingMode.HALF_UP).takeIf { it > BigDecimal.ZERO }?.let {
                                DecimalFormat("0.00").format(it)
                            }
                        } else {
                            bigDecimal.setScale(0, RoundingMode.DOWN).takeIf { it > BigDecimal.ZERO }?.toPlainString()
                        }
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
            }?.take(2)?.joinToString(" - ")?.takeIf { it.isNotBlank() }?.let {
                "$it ${resume.readSalaryUnit() ?: ""}"
            } ?: "面议"
        _compound.tvSalary.text = salaryText

        // 个人信息，拼成一个字符串：男 · 23岁 · 本科 · 5年
        val userInfo = listOfNotNull(
            when(resume.readGender()){
                // Any other gender code adds nothing. listOfNotNull then drops every missing part,
                // so the separators appear only between present values.
                1 -> "男"
                2 -> "女"
                else -> null
            },
            resume.readAge()?.takeIf { it > 0 }?.let { "${it}岁" },
            resume.readHighestDegree()?.takeIf { it.isNotBlank() }?.toString(),
            resume.readWorkExperienceYears()?.takeIf { it > 0 }?.let { "${it}年" }
        ).joinToString(" · ")
        _compound.tvUserInfo.text = userInfo
        // With no gender, positive age, degree or positive years, the joined text is empty and the
        // row is hidden.
        _compound.tvUserInfo.visibility = if (userInfo.isNotBlank()) View.VISIBLE else View.GONE

        _compound.tvExpectFullTime.text = "期望工作: $fullTimeNames"
        // Hidden whenever fullTimeNames is null or blank, so the text set above is never seen in
        // that case.
        _compound.tvExpectFullTime.visibility = if (!fullTimeNames.isNullOrBlank()) View.VISIBLE else View.GONE

        // 期望兼职
        val partTimeNames = resume.readExpectPartTime()
            ?.mapNotNull { it.readName()?.takeIf { n -> n.isNotBlank() } }
            ?.joinToString("、")
        // Part-time wishes take the slot of the introduction: if any exist, the description is
        // hidden.
        if(partTimeNames.isNullOrBlank())
        {
            // Only resume type 1 shows the introduction, and only when it is not blank.
            when(resume.readResumeType())
            {
                1 ->
                {
                    val introduction = resume.readIntroduction()
                    _compound.tvDescription.text = introduction
                    _compound.tvDescription.isVisible = introduction.isNullOrBlank().not()
                }
                else ->
                {
                    _compound.tvDescription.isVisible = false
                }
            }
            _compound.tvExpectPartTime.visibility = View.GONE
        }
        else
        {
            // 期望兼职
            _compound.tvExpectPartTime.text = "期望兼职: $partTimeNames"
            _compound.tvExpectPartTime.visibility = View.VISIBLE
            _compound.tvDescription.isVisible = false
        }

        // 全职可见时兼职前用透明占位图，否则显示期望图标
        if(_compound.tvExpectFullTime.isVisible)
        {
            // setCompoundDrawables draws nothing without bounds, so both branches set them. The
            // transparent 18dp placeholder keeps the part-time text aligned under the full-time
            // line's text.
            _compound.tvExpectPartTime.setCompoundDrawables(
                ContextCompat.getDrawable(_compound.root.context, R.drawable.common_transparent)
                    ?.apply { setBounds(0, 0, 18.dp, 18.dp) }, null, null, null
            )
        }
        else
        {
            _compound.tvExpectPartTime.setCompoundDrawables(
                ContextCompat.getDrawable(_compound.root.context, R.drawable.message_ic_expect_dark5_18dp)?.apply{
                    // When it is the only expectation line, the real icon is shown at its own
                    // intrinsic size.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }, null, null, null
            )
        }
    }//setData
}
