/*
 * Shows question 3's options, received from step 2 as an extra, as one inflated row each. Tapping
 * a row stores its QuestionBean, marks only that row and enables the bottom button. The button
 * then opens step 4 with the phone, the token and the chosen option. Any QuestionResult posted to
 * RxBus finishes this screen.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanex.userimpl.bean.QuestionBean
import com.torlanex.userimpl.bean.QuestionResult
import com.jz.common.compat.util.RxBus
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.userimpl.databinding.UserActivityFindBackAccountStep3Binding
import com.jz.userimpl.databinding.UserLayoutQuestionOptionBinding

/** 第三步：选择原手机号码联系过的人, whose phone step 4 asks for. */
class FindBackAccountStep3Activity : BasicUiActivity() {

    private val mViewBinding: UserActivityFindBackAccountStep3Binding by viewBindings()
    /**
     * Stays null until a row is tapped; the button does nothing while it is null.
     */
    private var chosen: QuestionBean? = null

    init {
        add(RxBus.getDefault().toFlowable(QuestionResult::class.java).subscribe { finish() })
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        val phone = intent.getStringExtra("telephone") ?: ""
        val token = intent.getStringExtra("token") ?: ""
        // The screen must be opened through start: without an "options" extra the cast of null to
        // a non-null list throws.
        val options = intent.getSerializableExtra("options") as ArrayList<QuestionBean>
        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener { finish() }
        mViewBinding.head.telephoneText.text = phone
        mViewBinding.head.tvQuestion.text = "3.请选择原手机号码联系过的人"
        // Passing true attaches each row to llOptions right away, in option order, so views[i]
        // belongs to options[i].
        val views = options.map { option ->
            UserLayoutQuestionOptionBinding.inflate(layoutInflater, mViewBinding.llOptions, true).apply {
                tvContent.text = option.options
            }
        }
        // Each row's index picks its option. For example, with three options, a tap on the second
        // sets chosen to options[1], marks views[1] and sets the other two back to normal.
        views.forEachIndexed { index, view ->
            view.llItem.setOnClickListener {
                chosen = options[index]
                views.forEach { markChosen(it, it == view) }
                mViewBinding.bottom.btnBottom.isEnabled = true
            }
        }
        mViewBinding.bottom.btnBottom.apply {
            text = "下一步"
            isEnabled = false
            // Nothing happens when no option has been chosen.
            setOnClickListener { chosen?.let { FindBackAccountStep4Activity.start(context, phone, token, it) } }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, telephone: String, token: String, options: ArrayList<QuestionBean>) {
            // The options go in as a Serializable ArrayList, which is what onCreate casts back.
            context.startActivity(Intent(context, FindBackAccountStep3Activity::class.java)
                .putExtra("telephone", telephone)
                .putExtra("token", token)
                .putExtra("options", options))
        }
    }
}
