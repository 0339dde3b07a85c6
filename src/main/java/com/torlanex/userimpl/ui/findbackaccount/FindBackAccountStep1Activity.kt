/*
 * Runs the first account-recovery question, whether the original phone number was real-name
 * certified, then forwards this screen's intent to step two. Tapping an option row stores the
 * answer in step, restyles both rows and enables the bottom button. The button's handler branches
 * on step: the certified answer needs a valid ID number from the field it reveals and passes it
 * on, while the uncertified answer continues without one. Any QuestionResult posted on RxBus
 * closes this screen.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torlanex.userimpl.bean.QuestionResult
import com.jz.common.compat.util.RxBus
import com.jz.scaffold.getThemeColor
import com.jz.scaffold.extension.getCompactColor
import com.jz.scaffold.extension.isIdentificationNumber
import com.jz.scaffold.extension.showLongToast
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.scaffold.visible
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserActivityFindBackAccountStep1Binding

/**
 * 第一步：原手机号码是否实名认证
 *
 * 已实名认证：需输入正确的身份证号码后进入下一步
 *
 * 未实名认证：直接进入下一步
 */

class FindBackAccountStep1Activity : BasicUiActivity() {

    private val mViewBinding: UserActivityFindBackAccountStep1Binding by viewBindings()

    /**
     * Number shown in the header, read from the telephone extra set by start, or an empty string
     * when that extra is absent.
     */
    val phone: String by lazy {
        intent.getStringExtra("telephone")?: ""
    }

    /**
     * Selected answer: 0 means nothing chosen yet, 1 means certified and 2 means uncertified.
     */
    private var step = 0

    /**
     * The subscription is made at construction, before onCreate, so a QuestionResult arriving at
     * any time while this screen exists finishes it.
     */
    init {
        add(
                RxBus.getDefault()
                        .toFlowable(QuestionResult::class.java)
                        .subscribe {
                            finish()
                        }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener(View.OnClickListener { finish() })
        mViewBinding.head.apply {
            telephoneText.text = phone
            tvQuestion.text = "1.原手机号码是否实名认证"
        }
        mViewBinding.viewCertified.apply {
            tvContent.text = "已实名认证"
        }
        mViewBinding.viewUncertified.apply {
            tvContent.text = "未实名认证"
        }
        mViewBinding.viewCertified.llItem.setBackgroundColor(getCompactColor(R.color.scaffold_transparent))
        // Choosing certified marks this row selected and resets the other row's icon and colour,
        // so only one answer looks chosen.
        mViewBinding.llCertified.setOnClickListener {
            step = 1
            it.isSelected = true
            mViewBinding.viewCertified.also {
                it.ivStatus.setImageResource(R.drawable.user_icon_question_selected)
                it.tvContent.setTextColor(getThemeColor(R.attr.colorPrimary))
            }
            // The ID-number field is shown only for the certified answer, because only step 1
            // reads it.
            visible(mViewBinding.etNumber, true)
            mViewBinding.viewUncertified.llItem.isSelected = false
            mViewBinding.viewUncertified.ivStatus.setImageResource(R.drawable.user_icon_question_normal)
            mViewBinding.viewUncertified.tvContent.setTextColor(getThemeColor(R.attr.scaffold_theme_dark_2_color))
            mViewBinding.bottom.btnBottom.isEnabled = true
        }
        mViewBinding.viewUncertified.llItem.setOnClickListener {
            step = 2
            it.isSelected = true
            mViewBinding.viewUncertified.also {
                it.ivStatus.setImageResource(R.drawable.user_icon_question_selected)
                it.tvContent.setTextColor(getThemeColor(R.attr.colorPrimary))
            }
            mViewBinding.llCertified.isSelected = false
            mViewBinding.viewCertified.also {
                it.ivStatus.setImageResource(R.drawable.user_icon_question_normal)
                it.tvContent.setTextColor(getThemeColor(R.attr.scaffold_theme_dark_2_color))
            }
            visible(mViewBinding.etNumber, false)
            mViewBinding.bottom.btnBottom.isEnabled = true
        }
        mViewBinding.bottom.btnBottom.apply {
            text = "下一步"
            // The button starts disabled and only a row click enables it, so it becomes clickable
            // once step is 1 or 2.
            this.isEnabled = false
            setOnClickListener {
                if (step == 0) {
                    showLongToast("请选择答案", -2)
                } else if (step == 1) {
                    //验证身份证号码
                    val text = mViewBinding.etNumber.text.toString().trim()
                    // Empty and malformed input each show their own toast and return before
                    // navigation, so step two only receives a number that passed
                    // isIdentificationNumber.
                    if (text.isEmpty()) {
                        showLongToast("请输入身份证号码！", -2)
                        return@setOnClickListener
                    } else if (!text.isIdentificationNumber()) {
                        showLongToast("请输入正确的身份证号码！", -2)
                        return@setOnClickListener
                    }
                    // Passing the original intent carries the telephone extra forward along with
                    // the validated ID number.
                    FindBackAccountStep2Activity.start(context, intent, text)
                } else if (step == 2) {
                    //走下一个
                    FindBackAccountStep2Activity.start(context, intent)
                }

            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, telephone: String) {
            context.startActivity(Intent(context, FindBackAccountStep1Activity::class.java)
                    .putExtra("telephone", telephone))
        }
    }
}
