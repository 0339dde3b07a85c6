/*
 * Logs in through the mine tab with the SMS code the test server issued, after first trying a
 * wrong code. It then checks the saved login, the role choice screen a new user is sent to, the
 * phone shown on a fresh mine page, and that no hot splash ad is due.
 */
package com.torlanex.userimpl

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.jz.ad.HotSplashUtils
import com.jz.common.mamanger.UserManager
import com.jz.userimpl.R
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.userimpl.ui.login.LoginActivity
import com.torlanex.workimpl.ui.activity.ChooseRolePlanBActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : UserServerTest() {

    @Test
    fun theServersSmsCodeLogsInFromTheMineTabAndAWrongCodeIsRefused() {
        val phone = "13800000005"
        val toMy = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_my")
        val main = Robolectric.buildActivity(MainActivity::class.java, toMy).setup().get()
        // A logged-out mine page shows login/register as the name.
        assertEquals("登录/注册", main.text(R.id.tv_name))

        main.click(R.id.ll_user_info)
        val login = next(main, LoginActivity::class.java)
        login.type(R.id.et_phone, phone)
        login.click(R.id.tv_get_code)
        waitUntil("the SMS code") { server.store().smsCode(phone) != null }
        val code = server.store().smsCode(phone)

        // The agreement box is ticked before either attempt, so the wrong code is refused for
        // being wrong and not for a missing agreement.
        login.click(R.id.cb_agreement)
        // Picks whichever of "0000" and "1111" differs from the real code, so the attempt is
        // always wrong.
        login.type(R.id.et_code, if (code == "0000") "1111" else "0000")
        login.click(R.id.btn_login)
        waitForToast("验证码错误或已失效")
        assertFalse(UserManager.isLogin())

        login.type(R.id.et_code, code)
        login.click(R.id.btn_login)
        // A successful login finishes the login activity, which marks when the saved login can be
        // checked.
        waitUntil("the login") { login.isFinishing }
        assertTrue(UserManager.isLogin())
        assertEquals(phone, UserManager.getUserPhone())
        // a new user picks a role first
        assertEquals(ChooseRolePlanBActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        // A freshly built mine page loads the user asynchronously, so the test waits for the phone
        // to appear.
        Robolectric.buildActivity(MainActivity::class.java, toMy).setup().get().let { mine ->
            waitUntil("the user on the mine page") { mine.text(R.id.tv_phone) == phone }
        }
        // no hot splash on the day of joining
        UclientApplication.getInstance().agreePrivacy()
        assertFalse(HotSplashUtils.checkHotSplashAd(0))
    }
}
