/*
 * Runs the second recovery question on the first step's layout, with its number field hidden: the
 * user picks "published" or "not published", which enables the bottom button. The button sends the
 * phone, the optional ID number and that answer through findAccountCheck. The question LiveData
 * then either opens step 3 with the returned token and options, or shows a toast when there are no
 * options. Like step 3, this screen finishes on any QuestionResult posted to RxBus. markChosen,
 * shared with step 3, draws an option as chosen or not.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.torlanex.userimpl.bean.QuestionResult
import com.jz.common.compat.util.RxBus
import com.jz.scaffold.extension.showLongToast
import com.jz.scaffold.getThemeColor
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.scaffold.visible
import com.jz.userimpl.databinding.UserActivityFindBackAccountStep1Binding
import com.jz.userimpl.databinding.UserLayoutQuestionOptionBinding

/**
 * 第二步：原账号是否发布过招工信息. The server checks the answers of steps 1 and 2 and hands out
 * the recovery token with question 3's answers.
 */
class FindBackAccountStep2Activity : BasicUiActivity() {

    /**
     * Step 1's binding type is reused, so etNumber exists here and is hidden in onCreate.
     */
    private val mViewBinding: UserActivityFindBackAccountStep1Binding by viewBindings()
    private val mViewModel: FindBackAccountViewModel by viewModels()
    /**
     * Read once on first use from the "telephone" extra that start copies over from step 1's
     * intent; an empty string when that extra is missing.
     */
    private val phone by lazy { intent.getStringExtra("telephone") ?: "" }
    /**
     * Stays null until an option is tapped, and the request is never sent while it is null.
     */
    private var published: Boolean? = null

    init {
        // This subscribes in init, before onCreate, so a QuestionResult posted at any time while
        // the activity exists closes it.
        add(RxBus.getDefault().toFlowable(QuestionResult::class.java).subscribe { finish() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        subscribeUI(mViewModel)
        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener { finish() }
        mViewBinding.head.telephoneText.text = phone
        mViewBinding.head.tvQuestion.text = "2.原账号是否发布过招工信息"
        mViewBinding.viewCertified.tvContent.text = "发布过"
        mViewBinding.viewUncertified.tvContent.text = "没有发布过"
        // This step has no text input, only the two answers.
        visible(mViewBinding.etNumber, false)
        mViewBinding.llCertified.setOnClickListener { choose(true) }
        mViewBinding.viewUncertified.llItem.setOnClickListener { choose(false) }
        mViewBinding.bottom.btnBottom.apply {
            text = "下一步"
            // The button is enabled only by choose().
            isEnabled = false
            setOnClickListener {
                // The ID number is read at click time: it is null when the screen was opened
                // through the two-argument start, and then "id_number" goes to the server as null.
                mViewModel.findAccountCheck(phone, intent.getStringExtra(EXTRA_ID_NUMBER), published ?: return@setOnClickListener)
            }
        }
        mViewModel.question.observe(this) {
            // The options are copied into an ArrayList because step 3's start passes them as a
            // Serializable extra; a null list becomes empty.
            val options = ArrayList(it.options.orEmpty())
            // With no options this screen stays open and shows the toast.
            if (options.isEmpty()) showLongToast("请联系客服找回账号", -2)
            else FindBackAccountStep3Activity.start(this, phone, it.token, options)
        }
    }

    /**
     * Both options are redrawn on each call, so exactly one is marked even after repeated or
     * switched taps.
     */
    private fun choose(published: Boolean) {
        this.published = published
        markChosen(mViewBinding.viewCertified, published)
        markChosen(mViewBinding.viewUncertified, !published)
        mViewBinding.bottom.btnBottom.isEnabled = true
    }

    companion object {
        private const val EXTRA_ID_NUMBER = "id_number"

        /** intent: step 1's, with the phone; idNumber: the checked ID number of a verified account. */
        @JvmStatic
        fun start(context: Context, intent: Intent, idNumber: String) {
            // putExtras copies every extra of step 1's intent, including "telephone", before the
            // ID number is added.
            context.startActivity(Intent(context, FindBackAccountStep2Activity::class.java)
                .putExtras(intent).putExtra(EXTRA_ID_NUMBER, idNumber))
        }

        /**
         * Used for an account without real-name verification; EXTRA_ID_NUMBER is then absent.
         */
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            context.startActivity(Intent(context, FindBackAccountStep2Activity::class.java).putExtras(intent))
        }
    }
}

/** Shows an answer of a recovery question as chosen or not. */
internal fun BasicUiActivity.markChosen(option: UserLayoutQuestionOptionBinding, chosen: Boolean) {
    // Selection, icon and text color change together, so a chosen option differs in all three.
    option.llItem.isSelected = chosen
    option.ivStatus.setImageResource(
        if (chosen) com.jz.userimpl.R.drawable.user_icon_question_selected else com.jz.userimpl.R.drawable.user_icon_question_normal
    )
    option.tvContent.setTextColor(
        getThemeColor(if (chosen) com.jz.scaffold.R.attr.colorPrimary else com.jz.scaffold.R.attr.scaffold_theme_dark_2_color)
    )
}
