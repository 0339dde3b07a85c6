/*
 * Drives the phone-and-SMS-code login screen against a LoginViewModel shared with the host
 * activity. A get-code tap checks the phone, disables the button and asks the view model. codeSent
 * then either starts a 60-second countdown on that button or makes it clickable again. A login tap
 * needs the agreement box checked, or the dialog's positive button, which checks it. Only then are
 * the phone and code checked and sent. The binding lives only from onCreateView to onDestroyView,
 * which also cancels the countdown.
 */
package com.torlanex.userimpl.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountActivity
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.jz.common.widget.RegisterTimerTextView
import com.jz.scaffold.extension.isMobile
import com.jz.scaffold.extension.showShortToast
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserFragmentLoginPhoneNumberBinding

/** Phone-number login: the SMS code from the server (60 s before the next), the agreement, login. */
class LoginPhoneNumberFragment : Fragment() {

    private var _binding: UserFragmentLoginPhoneNumberBinding? = null
    /**
     * Throws if read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    private val mViewModel: LoginViewModel by activityViewModels()
    private var timer: RegisterTimerTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserFragmentLoginPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etPhone.setText(LoginServiceUtil.getLoginPhoneNumber())
        LoginServiceUtil.setAgreementStyle(requireContext(), binding.tvAgreement)
        binding.tvGetCode.setOnClickListener {
            phoneOrNull()?.let {
                // Blocks repeat taps while the request runs; only a false codeSent makes it
                // clickable again, while a true hands the button to the countdown.
                binding.tvGetCode.isClickable = false
                mViewModel.getCode(it)
            }
        }
        binding.btnLogin.setOnClickListener {
            if (binding.cbAgreement.isChecked) {
                login()
            } else {
                val text = "阅读并同意${getString(R.string.app_name)}《隐私协议》及《用户服务协议》后可以继续登录"
                LoginServiceUtil.showAgreementTipsDialog(requireContext(), text) {
                    // The dialog reports both buttons, so only the positive one checks the box and
                    // goes on to log in.
                    if (it.id == R.id.bt_positive) {
                        binding.cbAgreement.isChecked = true
                        login()
                    }
                }
            }
        }
        binding.tvFindBackAccount.setOnClickListener { FindBackAccountActivity.start(requireContext()) }
        // Tied to the view's lifecycle, so a re-created view gets the last value again: a stored
        // true starts a fresh 60-second countdown.
        mViewModel.codeSent.observe(viewLifecycleOwner) { sent ->
            if (sent) {
                timer?.cancel()
                // 60 000 ms counted in 1000 ms steps, 60 ticks; any older timer is cancelled first
                // so only one drives tvGetCode.
                timer = RegisterTimerTextView(60_000, 1000, binding.tvGetCode, resources, getString(R.string.user_get_unsubscibe_code))
                    .also { it.start() }
            } else {
                binding.tvGetCode.isClickable = true
            }
        }
    }

    private fun login() {
        val phone = phoneOrNull() ?: return
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) {
            showShortToast("请输入验证码", -2)
            return
        }
        mViewModel.login(phone, code)
    }

    private fun phoneOrNull(): String? {
        val phone = binding.etPhone.text.toString().trim()
        if (!phone.isMobile()) {
            showShortToast("请输入正确的手机号码", -2)
            return null
        }
        return phone
    }

    override fun onDestroyView() {
        timer?.cancel()
        _binding = null
        super.onDestroyView()
    }
}
