/*
 * Asks for the account's original phone number and, once it passes validation, opens
 * `FindBackAccountStep1Activity` with the trimmed number. From construction on, the screen listens
 * on `RxBus` for `QuestionResult` and finishes when one arrives.
 * `AccountUpdatePhoneActivity.start` posts that event, so this screen drops out once the update
 * step begins.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.torlanex.userimpl.bean.QuestionResult
import com.jz.common.compat.util.RxBus
import com.jz.scaffold.extension.isMobile
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.userimpl.databinding.UserActivityFindBackAccountBinding

class FindBackAccountActivity : BasicUiActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FindBackAccountActivity::class.java))
        }
    }

    private val mViewBinding by viewBindings<UserActivityFindBackAccountBinding>()

    init {
        // The subscription is made in `init`, before `onCreate`, and is handed to `add`. Any
        // `QuestionResult` posted while it is active closes this screen.
        add(RxBus.getDefault().toFlowable(QuestionResult::class.java)
            .subscribe { finish() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)

        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener {
            this@FindBackAccountActivity.finish()
        }

        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input enables the button here, but the click handler trims the
                // text and rejects it as empty.
                mViewBinding.bottom.btnBottom.isEnabled = !s?.toString().isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        mViewBinding.bottom.btnBottom.apply {
            isEnabled = false
            text = "下一步"
            setOnClickListener {
                // Validation matches the update screen: empty input and then non-mobile input each
                // show a toast and stop navigation.
                val phone = mViewBinding.etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    this@FindBackAccountActivity.showShortToast("请输入原手机号码", -2)
                    return@setOnClickListener
                }
                if (!phone.isMobile()) {
                    this@FindBackAccountActivity.showShortToast("请输入正确的手机号码", -2)
                    return@setOnClickListener
                }
                FindBackAccountStep1Activity.start(context, phone)
            }
        }

    }
}
