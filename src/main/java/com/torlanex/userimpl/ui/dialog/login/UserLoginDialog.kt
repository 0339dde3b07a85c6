/*
 * Shows a centered, non-cancelable login dialog in two steps: phone-number entry, then a
 * verification-code layout inflated from a ViewStub. The dialog does not request codes or log in
 * itself. It passes the countdown view or the login button to mOnClickListenerForPopup, and the
 * caller reads the phone number and mVerificationCode. The caller reports whether the code request
 * succeeded through onRequestCodeResult, which starts a 60-second countdown or re-enables the
 * countdown button. Agreement acceptance gates the move to step two, and analytics events mark
 * each step.
 */
package com.torlanex.userimpl.ui.dialog.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.jz.basic.tools.view.ViewUtils
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.widget.RegisterTimerTextView
import com.jz.common.widget.VerifyCodeEditText
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.scaffold.textview.setTextBoldDefault
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserDialogLoginBinding
import com.jz.userimpl.databinding.UserViewLoginVerificationCodeBinding

class UserLoginDialog(private val context: Context) : CenterDialog(context, R.style.UserLoginDialog) {

    /**
     * The builder's factory lambda creates a new dialog for the given context each time it is
     * invoked.
     */
    class Builder(context: Context) : CenterDialog.Builder<UserLoginDialog>({UserLoginDialog(context)})

    private val mViewBinding: UserDialogLoginBinding = UserDialogLoginBinding.inflate(LayoutInflater.from(context))

    private var mVerificationCodeBinding: UserViewLoginVerificationCodeBinding? = null
    private var mRegisterTimerTextView: RegisterTimerTextView? = null

    /**
     * Holds the latest code typed in the verification layout and stays empty until the user types
     * one.
     */
    var mVerificationCode: String = ""

    init {
        setContentView(mViewBinding.root)
        applyUiAttrs()
        // Back presses and outside touches do not close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun getMPhoneNum(): String {
        // The returned number is trimmed, while the Next button's length check uses the untrimmed
        // text.
        return mViewBinding.etPhoneNumber.text.toString().trim()
    }

    override fun show() {
        super.show()
        showPhoneNumberModal()
    }

    override fun dismissPopup() {
        cancelTimer()
        // The countdown is cancelled and released before dismissal, so a later successful request
        // builds a fresh timer.
        super.dismissPopup()
    }

    override fun adjustWindowSize() {
        val window = this.window ?: return

        val layoutParams = window.attributes

        // The width is 87% of the screen width, truncated by toInt(). For example, 1080 px gives
        // 939 px.
        layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.87).toInt()

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        this.window?.attributes = layoutParams
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()

        // The number is set before the TextWatcher below is attached, so filling it in does not by
        // itself update the Next button's state.
        mViewBinding.etPhoneNumber.setText(LoginServiceUtil.getLoginPhoneNumber())

        LoginServiceUtil.setAgreementStyle(context, mViewBinding.tvAgreement)

        // This listener fires once, when doNext inflates the stub, and the stored binding is what
        // stops doNext from inflating it a second time.
        mViewBinding.viewStubVerificationCode.setOnInflateListener { _, view ->
            // 绑定验证码布局
            val verificationCodeBinding = UserViewLoginVerificationCodeBinding.bind(view)
            initVerificationCodeViewBinding(verificationCodeBinding)
            mVerificationCodeBinding = verificationCodeBinding
        }

        mViewBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mPhoneNum = s?.toString() ?: ""
                // Next is enabled only at exactly 11 characters; for example, "13800000000"
                // enables it, but the same number with a trailing space does not.
                mViewBinding.tvNext.isEnabled = mPhoneNum.length == 11
                mViewBinding.tvNext.isChecked = mPhoneNum.length == 11
            }
        })

        mViewBinding.tvNext.setTextBoldDefault()
        mViewBinding.tvNext.setOnClickListener {
            // Without agreement, the hint dialog is shown; its positive button checks the box and
            // continues through doNext.
            if (!mViewBinding.cbAgreement.isChecked) {
                showHintDialog()
                return@setOnClickListener
            }
            doNext()
        }

        mViewBinding.tvOtherLogins.setTextBoldDefault()
        mViewBinding.tvOtherLogins.setOnClickListener {
            openPhoneNumberLoginPage()
            // The login page is opened before this dialog is dismissed.
            dismissPopup()
        }
    }

    private fun initVerificationCodeViewBinding(verificationCodeBinding: UserViewLoginVerificationCodeBinding) {
        // 初始化验证码
        verificationCodeBinding.clVerificationCode.visibility = View.VISIBLE

        ViewUtils.expendTouchArea(verificationCodeBinding.ivBack, 100)
        // Going back restores the phone step but keeps the inflated code layout, so a later Next
        // reuses it instead of inflating again.
        verificationCodeBinding.ivBack.setOnClickListener {
            mViewBinding.groupPhoneNumber.visibility = View.VISIBLE

            verificationCodeBinding.clVerificationCode.visibility = View.GONE

            showPhoneNumberModal()

            AppMarKEventUtil.initialize().clickButton("/find/work", "返回", 2, "main")
        }

        // 输入验证码监听
        verificationCodeBinding.etVerificationCode.setTextBoldDefault()
        verificationCodeBinding.etVerificationCode.addOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onInputCompleted(code: String?) {
                // 将最新的验证码传给外部调用方
                mVerificationCode = code ?: ""
            }

            override fun onVerifyCodeChanged(code: String?) {
                // 将最新的验证码传给外部调用方
                mVerificationCode = code ?: ""
                // Clearing the selected state on each change resets the field's selected
                // appearance while the user edits.
                verificationCodeBinding.etVerificationCode.setSelected(false)
            }
        })

        verificationCodeBinding.tvCountdown.setOnClickListener { performRequestCode() }

        verificationCodeBinding.tvLogin.setTextBoldDefault()
        // The login button is passed to the caller, which reads getMPhoneNum and mVerificationCode
        // itself.
        verificationCodeBinding.tvLogin.setOnClickListener { mOnClickListenerForPopup?.onViewClick(this, it) }
    }

    private fun openPhoneNumberLoginPage() {
        ARouter.getInstance()
            .build("/user_impl/ui/login/login_activity")
            .withString("START_LOGIN_TYPE", "START_LOGIN_PHONE_NUMBER")
            .navigation()
    }

    private fun showHintDialog() {
        val userName = context.resources.getString(R.string.app_name)
        val text = "阅读并同意${userName}《隐私协议》及《用户服务协议》后可以继续登录"
        LoginServiceUtil.showAgreementTipsDialog(context, text) {
            if (it.id == R.id.bt_positive) {
                mViewBinding.cbAgreement.isChecked = true
                doNext()
            }
        }
    }

    private fun doNext() {
        // Hiding the phone group and showing the code layout switch the dialog to step two;
        // visibility is set again because a back press may have hidden the layout.
        mViewBinding.groupPhoneNumber.visibility = View.GONE

        if (mVerificationCodeBinding == null) {
            mViewBinding.viewStubVerificationCode.inflate()
        }

        mVerificationCodeBinding?.clVerificationCode?.visibility = View.VISIBLE

        // The code is requested as soon as step two appears, so the user does not need to tap the
        // countdown first.
        performRequestCode()

        AppMarKEventUtil.initialize().showModal("/find/work", "接收验证码弹窗", "popup")
    }

    private fun performRequestCode() {
        // 倒计时按钮置为不可点击，交给外部请求验证码
        mVerificationCodeBinding?.tvCountdown?.let {
            // The button stays unclickable until onRequestCodeResult reports the outcome, which
            // blocks repeated requests. Nothing happens if the code layout has not been inflated.
            it.isClickable = false
            mOnClickListenerForPopup?.onViewClick(this, it)
        }
    }

    private fun cancelTimer() {
        mRegisterTimerTextView?.cancel()
        mRegisterTimerTextView = null
    }

    fun onRequestCodeResult(result: Boolean) {
        if (result) {
            if (mRegisterTimerTextView == null) {
                // The timer runs for 60000 ms and ticks every 1000 ms, which gives 60 ticks. It is
                // created only once per dialog lifetime and restarted on later successes.
                mRegisterTimerTextView = RegisterTimerTextView(60000, 1000,
                    mVerificationCodeBinding?.tvCountdown,
                    context.resources,
                    context.resources.getString(R.string.user_get_unsubscibe_code))
            }
            mRegisterTimerTextView?.start()
        } else {
            // After a failed request, the button becomes clickable again so the user can retry.
            mVerificationCodeBinding?.tvCountdown?.isClickable = true
        }

        // The event is logged whether or not the request succeeded.
        AppMarKEventUtil.initialize().clickButton("/find/work", "下一步", "main")
    }

    private fun showPhoneNumberModal() {
        AppMarKEventUtil.initialize().showModal("/find/work", "手机号登录弹窗", "popup")
    }

}
