/*
 * Checks the input rules on the account recovery screens and the countdown on the SMS code link,
 * driving real activities through the helpers of UserServerTest. The first test walks from the
 * phone screen to step 1 and on to step 2, checking the toasts and the absence of navigation when
 * input is invalid. The second enters a new phone, requests a code, and advances the main looper's
 * clock across the 60-second countdown.
 */
package com.torlanex.userimpl

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jz.userimpl.R
import com.torlanex.userimpl.ui.findbackaccount.AccountUpdatePhoneActivity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountActivity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep1Activity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FindBackAccountRulesTest : UserServerTest() {

    @Test
    fun aPhoneAndAnIdNumberMustBeValidToGoOn() {
        val step0 = Robolectric.buildActivity(FindBackAccountActivity::class.java).setup().get()
        // Only ten digits, so it is refused with a toast and no next screen starts.
        step0.type(R.id.et_phone, "1380000001")
        step0.click(R.id.btn_bottom)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请输入正确的手机号码"))
        assertNull(shadowOf(step0).nextStartedActivity)

        val intent = Intent(RuntimeEnvironment.getApplication(), FindBackAccountStep1Activity::class.java)
            .putExtra("telephone", "13800000011")
        val step1 = Robolectric.buildActivity(FindBackAccountStep1Activity::class.java, intent).setup().get()
        // The certified choice comes before the ID number is entered.
        step1.click(R.id.ll_certified)
        // Seventeen characters are refused, while the eighteen-character number ending in X below
        // is accepted.
        step1.type(R.id.et_number, "11010519491231002")
        step1.click(R.id.btn_bottom)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请输入正确的身份证号码"))
        assertNull(shadowOf(step1).nextStartedActivity)

        step1.type(R.id.et_number, "11010519491231002X")
        step1.click(R.id.btn_bottom)
        val step2 = shadowOf(step1).nextStartedActivity
        assertEquals(FindBackAccountStep2Activity::class.java.name, step2.component?.className)
        assertEquals("11010519491231002X", step2.getStringExtra("id_number"))
        // The phone given to step 1 is passed on to step 2 together with the ID number.
        assertEquals("13800000011", step2.getStringExtra("telephone"))
    }

    @Test
    fun theCodeLinkCountsDownSixtySecondsAfterACodeIsSent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountUpdatePhoneActivity::class.java)
            .putExtra("phone", "13800000011").putExtra("token", "t")
        val update = Robolectric.buildActivity(AccountUpdatePhoneActivity::class.java, intent).setup().get()
        val link = update.findViewById<TextView>(R.id.tv_msg_code)
        update.type(R.id.et_phone, "13900000033")
        update.click(R.id.tv_msg_code)
        // The code request is asynchronous, so the test waits for the countdown text before
        // reading the link's state.
        waitUntil("the countdown") { link.text == "60秒 后重新发送" }
        assertFalse(link.isEnabled)
        // After 58 more seconds the link is still disabled; after 3 more (61 in total) the text
        // resets and the link is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))
        assertFalse(link.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("点击获取验证码", link.text)
        assertTrue(link.isEnabled)
    }
}
