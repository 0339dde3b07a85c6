/*
 * Walks the whole account recovery flow end to end against the test server's store. It seeds an
 * account, a boss user, a job the boss owns, and a contact record linking the account to that job.
 * It then goes from the login screen through the recovery steps, where step 3 shows the boss's
 * nickname and step 4 takes the boss's phone, to the phone change screen. There it sends a code,
 * reads the code from the store, and confirms. At the end it asserts that the account's telephone
 * was updated and that no recovery record is left.
 */
package com.torlanex.userimpl

import com.google.gson.JsonObject
import com.jz.userimpl.R
import com.torlanex.userimpl.ui.findbackaccount.AccountUpdatePhoneActivity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountActivity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep1Activity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep2Activity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep3Activity
import com.torlanex.userimpl.ui.findbackaccount.FindBackAccountStep4Activity
import com.torlanex.userimpl.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindBackAccountTest : UserServerTest() {

    @Test
    fun answeringTheQuestionsReachesThePhoneChange() {
        val account = user("13800000011")
        val boss = user("13800000022", nickname = "张老板")
        // The boss's job stores the boss's phone under "telphone", which is the number step 4
        // later asks for.
        val job = JsonObject().apply { addProperty("uid", boss["id"].asLong); addProperty("telphone", "13800000022") }
        val pid = server.store().table("jobs").insert(job)
        server.store().table("contacts").insert(JsonObject().apply {
            // A type-1 contact from the account to the boss's job is what makes the boss appear as
            // the answer in step 3.
            addProperty("uid", account["id"].asLong); addProperty("type", 1); addProperty("object_id", pid) })

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.tv_find_back_account)
        val step0 = next(login, FindBackAccountActivity::class.java)
        step0.type(R.id.et_phone, "13800000011")
        step0.click(R.id.btn_bottom)
        val step1 = next(step0, FindBackAccountStep1Activity::class.java)
        step1.click(R.id.view_uncertified)
        step1.click(R.id.btn_bottom)
        val step2 = next(step1, FindBackAccountStep2Activity::class.java)
        step2.click(R.id.view_uncertified)
        step2.click(R.id.btn_bottom)
        // Step 2 moves on only after a server round trip, so the test waits for the next activity
        // to be started.
        waitUntil("question 3") { shadowOf(step2).peekNextStartedActivity() != null }
        val step3 = next(step2, FindBackAccountStep3Activity::class.java)
        assertEquals("张老板", step3.text(R.id.tv_content))
        (step3.findViewById<android.view.View>(R.id.tv_content).parent as android.view.View).performClick()
        step3.click(R.id.btn_bottom)
        val step4 = next(step3, FindBackAccountStep4Activity::class.java)
        step4.type(R.id.et_phone, "13800000022")
        step4.click(R.id.btn_bottom)
        waitUntil("the phone change") { shadowOf(step4).peekNextStartedActivity() != null }
        val update = next(step4, AccountUpdatePhoneActivity::class.java)

        update.type(R.id.et_phone, "13900000033")
        update.click(R.id.tv_msg_code)
        // The code is never shown in the app, so the test reads it from the store once the request
        // has created it.
        waitUntil("the SMS code") { server.store().table("short_sms_codes").first { true } != null }
        update.type(R.id.et_msg_code, server.store().table("short_sms_codes").first { true }["code"].asString)
        update.click(R.id.btn_bottom)
        waitForToast("电话号码已修改成功")
        assertEquals("13900000033", account["telephone"].asString)
        // A successful phone change leaves no recovery row behind.
        assertNull(server.store().table("recoveries").first { true })
    }
}
