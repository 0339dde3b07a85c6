/*
 * Hosts the login screen. onCreate inflates the binding, styles the status bar, attaches one
 * phone-number login fragment (found by tag or newly created) and wires the view-model observers.
 * A non-null login result is serialized with Gson, passed to the login service's syncData, and
 * then closes the activity. An account exception opens a tips dialog instead. On each resume the
 * activity retries reading the clip invite code until the service reports success, and two back
 * presses within two seconds exit the whole app.
 */
package com.torlanex.userimpl.ui.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.jz.common.compat.service.ILoginService
import com.jz.common.compat.service.IMobLinkSceneService
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserActivityLoginBinding

class LoginActivity : BasicActivity<LoginViewModel>() {

    private var mViewBinding: UserActivityLoginBinding? = null

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var exitTime = 0L

    private var phoneNumberLoginFragment: LoginPhoneNumberFragment? = null

    /**
     * Page path reported to analytics once the fragment is attached; other classes can read it,
     * but only this class sets it.
     */
    var loginPage = ""
        private set

    override fun onResume() {
        super.onResume()
        // A false or null result, including a missing service, leaves the flag set, so the next
        // resume tries again.
        if (!isFirstLoadPage) {
            return
        }
        val mobLinkSceneService = ServiceHelper.getServiceProvider(IMobLinkSceneService::class.java)
        val result = mobLinkSceneService?.initClipInviteCode()
        if (result == true) {
            isFirstLoadPage = false
        }
    }

    /**
     * Stays true until initClipInviteCode returns true, not merely until the first resume.
     */
    private var isFirstLoadPage = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = UserActivityLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding!!.root)
        initView()
        initObserve()
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private fun initView() {
        mIStatusBar.immersionBar
            .navigationBarColor(R.color.scaffold_color_ffffff)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        addPhoneNumberFragment()
    }

    /**
     * 加载手机号登录Fragment
     */
    private fun addPhoneNumberFragment() {
        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Reusing a fragment already registered under the tag, for example after recreation,
            // avoids adding a second copy.
            val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment != null) {
                phoneNumberLoginFragment = fragment as LoginPhoneNumberFragment
                transaction.show(fragment)
            } else {
                val id = mViewBinding?.loginFragment?.id ?: -1
                phoneNumberLoginFragment = LoginPhoneNumberFragment()
                // If the binding or its container id is missing, the new fragment is kept in the
                // field but never added.
                if (id != -1 && !phoneNumberLoginFragment!!.isAdded) {
                    transaction.add(id, phoneNumberLoginFragment!!, FRAGMENT_TAG)
                }
            }
            // Commits synchronously and tolerates already-saved state; any exception is swallowed,
            // and the page is still reported below.
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
        }
        loginPage = "/login/mobile"
        AppMarKEventUtil.initialize().visitPage(loginPage)
    }

    fun switchLoginType(startType: String) {
    }

    private fun initObserve() {
        mViewModel?.showToast?.observe(this) { msg -> JgjCommonToast.instance().showShortToast(this, msg, -2) }
        mViewModel?.loginWxBind?.observe(this) { }
        // Null emissions are ignored; the sync is skipped if no login service is registered, but
        // the activity still finishes.
        mViewModel?.loginStatus?.observe(this) {
            it?.let {
                (ServiceHelper.getServiceProvider(ILoginService::class.java))?.syncData(
                    Gson().toJson(
                        it
                    )
                )
                finish()
            }
        }

        mViewModel?.accountException?.observe(this) {
            it?.let { showAccountExceptionHintDialog() }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at t=10000 and t=11500 differ by 1500 ms, so the second press
            // exits; at t=12500 the gap is 2500, so the toast shows again and the timer resets.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                // Finishes every activity in the task, then ends the process.
                finishAffinity()
                System.exit(0)
            }
            // Back key-down events are consumed on both branches, so the default back handling
            // never runs.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun showAccountExceptionHintDialog() {
        LoginServiceUtil.showAccountExceptionTipsDialog(this)
    }

    companion object {
        private const val FRAGMENT_TAG = "PhoneNumberFragment"
    }

}
