/*
 * Lets the user replace the account's phone number with a new one, confirmed by a 4-digit SMS code
 * and a token carried in the launch intent. `start` launches the screen with the phone and token
 * extras, then posts a `QuestionResult` on `RxBus`. In `onCreate`, the views are wired to
 * `FindBackAccountViewModel`. The code link validates the number and calls `getMsgCode`, and an
 * emission on `msgCode` starts the resend countdown. The confirm button validates both fields and
 * calls `changePhone`, whose emission shows a success toast and closes the screen. `codeFlag` is
 * shared by `onDestroy` and every countdown so that stale timers stop.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.torlanex.userimpl.bean.QuestionResult
import com.jz.common.compat.util.RxBus
import com.jz.scaffold.R
import com.jz.scaffold.getThemeColor
import com.jz.scaffold.extension.isMobile
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.userimpl.databinding.UserActivityAccountUpdatePhoneBinding

class AccountUpdatePhoneActivity : BasicUiActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, phone: String, token: String) {
            context.startActivity(
                Intent(context, AccountUpdatePhoneActivity::class.java)
                    .putExtra("phone", phone)
                    .putExtra("token", token)
            )
            // The event is posted right after the launch so that `FindBackAccountActivity`, which
            // finishes itself on any `QuestionResult`, leaves the back stack once this screen
            // opens.
            RxBus.getDefault().post(QuestionResult())
        }
    }

    private val mViewBinding by viewBindings<UserActivityAccountUpdatePhoneBinding>()
    private val mViewModel by viewModels<FindBackAccountViewModel>()

    private val phone by lazy { intent.getStringExtra("phone") }
    /**
     * The extra is read lazily on first access, and it is null if the launcher did not supply it.
     */
    private val token by lazy { intent.getStringExtra("token") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        subscribeUI(mViewModel)

        // An emission here is treated as success, so the screen shows the toast and closes itself.
        mViewModel.changePhone.observe(this) {
            showShortToast("电话号码已修改成功", 1)
            this@AccountUpdatePhoneActivity.finish()
        }
        // The countdown starts only when the view model emits on `msgCode`, not when the link is
        // tapped, so a failed request leaves the link enabled.
        mViewModel.msgCode.observe(this) {
            msgCodeCountDown()
        }

        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener {
            this@AccountUpdatePhoneActivity.finish()
        }

        // Both watchers apply the same rule to both fields, so an edit to either field re-checks
        // the pair. The button is enabled only when neither untrimmed field is empty.
        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = mViewBinding.etPhone.text.toString()
                val msgCode = mViewBinding.etMsgCode.text.toString()
                mViewBinding.bottom.btnBottom.isEnabled = phone.isNotEmpty() && msgCode.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mViewBinding.etMsgCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = mViewBinding.etPhone.text.toString()
                val msgCode = mViewBinding.etMsgCode.text.toString()
                mViewBinding.bottom.btnBottom.isEnabled = phone.isNotEmpty() && msgCode.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The checks run in order: empty first, then `isMobile`, so each failure gets its own
        // toast and no request is made.
        mViewBinding.tvMsgCode.setOnClickListener {
            val phone = mViewBinding.etPhone.text.toString().trim()
            if (phone.isEmpty()) {
                this@AccountUpdatePhoneActivity.showShortToast("请输入手机号码", -2)
                return@setOnClickListener
            }
            if (!phone.isMobile()) {
                this@AccountUpdatePhoneActivity.showShortToast("请输入正确的手机号码", -2)
                return@setOnClickListener
            }

            mViewModel.getMsgCode(phone)
        }

        mViewBinding.bottom.btnBottom.apply {
            // The button starts disabled until the text watchers enable it.
            isEnabled = false
            text = "确认更换"
            setOnClickListener {
                val phone = mViewBinding.etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    this@AccountUpdatePhoneActivity.showShortToast("请输入手机号码", -2)
                    return@setOnClickListener
                }
                if (!phone.isMobile()) {
                    this@AccountUpdatePhoneActivity.showShortToast("请输入正确的手机号码", -2)
                    return@setOnClickListener
                }
                val msgCode = mViewBinding.etMsgCode.text.toString().trim()
                if (msgCode.isEmpty()) {
                    this@AccountUpdatePhoneActivity.showShortToast("请输入验证码", -2)
                    return@setOnClickListener
                }
                // The length is checked after trimming, so " 1234 " passes but "123" or "12345"
                // shows the wrong-code toast.
                if (msgCode.length != 4) {
                    this@AccountUpdatePhoneActivity.showShortToast("请输入正确的验证码", -2)
                    return@setOnClickListener
                }
                // If the intent had no token, the tap does nothing and shows no message.
                token?.let { mViewModel.changePhone(phone, msgCode, it) }
            }
        }
    }

    /**
     * This is a generation counter, and each countdown remembers the value it took when it
     * started.
     */
    private var codeFlag: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Bumping the counter makes any pending countdown see a mismatch on its next tick and stop
        // re-posting itself after the screen is gone.
        codeFlag++
    }

    /**
     * This drives the resend link once per second. Ticks show 60, 59, …, 1 with the link disabled,
     * and the 61st tick, about 60 s later, sees `count` equal to 0 and restores the link.
     */
    private fun msgCodeCountDown() {
        val tv = mViewBinding.tvMsgCode
        tv.post(object : Runnable {

            var count = 60
            // Taking a fresh value here means a newer countdown stops any older one still queued,
            // so only one chain updates the text.
            val flag = ++codeFlag

            override fun run() {
                if (flag != codeFlag) {
                    return
                }
                if (count > 0) {
                    tv.setTextColor(getThemeColor(R.attr.scaffold_theme_dark_5_color))
                    tv.text = "${count}秒 后重新发送"
                    tv.isEnabled = false
                    tv.postDelayed(this, 1000)
                    count--
                } else {
                    tv.setTextColor(getThemeColor(R.attr.colorPrimary))
                    tv.text = "点击获取验证码"
                    tv.isEnabled = true
                }
            }
        })
    }

}
