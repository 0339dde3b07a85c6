/*
 * Drives contacting a resume through ContactHelper against a TestBackend whose stub server holds
 * one resume (uid 77) and a logged-in user whose beans and quick_call fields decide the path. The
 * first four tests start the flow through contactResume, then read the reported results, the
 * latest dialog, the next started activity and the user's beans on the server. Enough beans pay
 * and dial, a quick-call plan or card leads to its own dialog, and neither leads to the bean
 * purchase dialog. The last two tests drive ResumeContactCentralInterceptor directly with a
 * listener that records the interceptor id of each hand-on. setUp makes a fresh backend and
 * activity for each test, and tearDown stops the backend and resets the Rx hooks.
 */
package com.jz.common.contact

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.chain.IContactOperationListener
import com.jz.common.contact.chain.resume.BuyVipInterceptor
import com.jz.common.contact.chain.resume.QuickCallInterceptor
import com.jz.common.contact.chain.resume.ResumeContactCentralInterceptor
import com.jz.common.contact.chain.resume.UnlimitedChatInterceptor
import com.jz.common.contact.impl.SimpleContactResultListener
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.texts
import com.jz.common.webview.H5Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactChainTest {
    private lateinit var backend: TestBackend
    private lateinit var activity: AppCompatActivity
    private val results = mutableListOf<Pair<Boolean, ContactRespBean?>>()

    @Before
    fun setUp() {
        backend = TestBackend()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The resume's uid matches the 77 passed in contactParams, and its telephone is the number
        // the dial intent must carry.
        backend.server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", 77)
            addProperty("telephone", "13900000077")
        })
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Starts a resume contact of the given type for uid 77 and records every result the helper
     * reports as (succeeded, response) in results.
     */
    private fun contactResume(type: ContactTypeEnum) = ContactHelper.with(activity)
        .addContactResultListener(object : SimpleContactResultListener() {
            override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
                results.add(succeed to contactRespBean)
            }
        })
        .contactParams(ContactCategoryEnum.RESUME, type, ContactConfigParamsBean().apply { uid = 77 })
        .process()

    @Test
    fun aResumeCallWithBeansEnoughPaysABeanAndDials() {
        // One bean is exactly the price of one call here: the balance drops from 1 to 0 below.
        val uid = backend.login(beans = 1)

        // TestBackend runs Rx io and main-thread work on the calling thread, so the server calls
        // are done when process returns.
        contactResume(ContactTypeEnum.CALL)

        assertEquals(listOf(true), results.map { it.first })
        assertEquals(0, backend.server.store().table("users").get(uid).get("beans").asInt)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900000077", dial.data.toString())
    }

    @Test
    fun withoutBeansTheQuickCallPlanStopsAtItsDialogWhichLeadsToThePackagePage() {
        // login adds this JsonObject as a nested quick_call object on the user row: not bought,
        // with the activity enabled.
        val quickCall = JsonObject().apply {
            addProperty("a_b", "b")
            addProperty("is_activity_enable", true)
            addProperty("have_buy", false)
        }
        val uid = backend.login(0, "quick_call" to quickCall)

        contactResume(ContactTypeEnum.CALL)

        // No result is reported while the flow waits at the dialog.
        assertTrue(results.isEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.decorView.texts().any { it.contains("极速电话卡") })
        // click returns true only if a TextView with exactly that text was found and clicked.
        assertTrue(dialog.window!!.decorView.click("去看看"))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        assertTrue(page.getSerializableExtra(H5Activity.EXTRA_PARAMS).let { it as com.jz.common.webview.H5ParamsBean }.url.contains("phonePackage"))
        // The user had no beans, and none were taken.
        assertEquals(0, backend.server.store().table("users").get(uid).get("beans").asInt)
    }

    @Test
    fun aBoughtQuickCallCardPaysForTheResumeOnceItsUseIsConfirmed() {
        val card = JsonObject().apply {
            addProperty("have_buy", true)
            // The card runs until a day from now (86,400,000 ms later) with two calls left today.
            addProperty("expire_time", System.currentTimeMillis() + 86_400_000)
            addProperty("surplus_call_times_today", 2)
        }
        val uid = backend.login(0, "quick_call" to card)

        contactResume(ContactTypeEnum.CALL)

        assertTrue(results.isEmpty())
        // The flow waits for the confirm text; clicking it finishes the contact with success and
        // dials the resume.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.click("继续沟通"))
        assertEquals(listOf(true), results.map { it.first })
        assertEquals("tel:13900000077", shadowOf(activity).nextStartedActivity.data.toString())
        assertEquals(1, card.get("surplus_call_times_today").asInt)
        assertEquals(0, backend.server.store().table("users").get(uid).get("beans").asInt)
    }

    @Test
    fun withoutBeansAndWithoutACardPlanTheBeansAreOfferedForSale() {
        backend.login(0)

        contactResume(ContactTypeEnum.CALL)

        assertTrue(results.isEmpty())
        // The cast fails the test if the latest dialog is of any other type.
        val dialog = ShadowDialog.getLatestDialog() as BuyWorkBeanDialog
        assertTrue(dialog.window!!.decorView.texts().containsAll(listOf("本次需消耗 1 个开工豆", "当前剩余 0 个开工豆")))
    }

    /** The chain on its own: each step acts on its id only, and an id no step knows goes through. */
    @Test
    fun stepsActInChainOrderOnTheirIdOnly() {
        val handedOn = mutableListOf<Int>()
        // Steps are appended in this order. The listener only records the id each hand-on carries
        // and runs nothing further.
        val chain = ResumeContactCentralInterceptor(activity).apply {
            append(BuyVipInterceptor(activity))
            append(QuickCallInterceptor(activity))
            append(UnlimitedChatInterceptor(activity))
            setContactOperationListener(object : IContactOperationListener {
                override fun processInner(data: ContactInterceptorChainBean) {
                    handedOn.add(data.currentInterceptorId)
                }

                override fun getEnterpriseEquity() {}
            })
        }
        fun data(id: Int, type: ContactTypeEnum = ContactTypeEnum.CALL) =
            ContactInterceptorChainBean().apply { currentInterceptorId = id; contactType = type }

        // An id that no step handles returns false and shows no dialog.
        assertFalse(chain.intercept(data(99)))
        assertNull(ShadowDialog.getLatestDialog())
        // the central step sends a call that costs nothing straight to the quick-call step
        assertTrue(chain.intercept(data(23)))
        // The hand-on goes through processInner with id 27, not straight into the appended
        // quick-call step.
        assertEquals(listOf(27), handedOn)
        // Ids 26 and 28 are taken by steps that show dialogs, one with the VIP text and one with
        // the unlimited-chat card text.
        assertTrue(chain.intercept(data(26)))
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().any { it.contains("开通VIP") })
        assertTrue(chain.intercept(data(28)))
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().any { it.contains("无限畅聊卡") })
    }

    /** Using up the quick-call card is confirmed once; later contacts go on without asking. */
    @Test
    fun quickCallCardConsumptionIsAskedOnce() {
        val handedOn = mutableListOf<Int>()
        val central = ResumeContactCentralInterceptor(activity).apply {
            setContactOperationListener(object : IContactOperationListener {
                override fun processInner(data: ContactInterceptorChainBean) {
                    handedOn.add(data.currentInterceptorId)
                }

                override fun getEnterpriseEquity() {}
            })
        }
        // A chat paid with payType 2 and payTypeKind 14: the case where the central step asks
        // before using the card.
        fun data() = ContactInterceptorChainBean().apply {
            currentInterceptorId = 23
            contactType = ContactTypeEnum.CHAT
            contactPreparationDataBean.payType = 2
            contactPreparationDataBean.payTypeKind = 14
        }
        central.intercept(data())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.decorView.texts().any { it.contains("消耗您的极速电话卡权益") })
        // Nothing is handed on until the user confirms.
        assertTrue(handedOn.isEmpty())
        dialog.window!!.decorView.click("继续沟通")
        // After the confirmation, the chain is handed on with id 0.
        assertEquals(listOf(0), handedOn)

        central.intercept(data())
        assertEquals(listOf(0, 0), handedOn)
        // The second intercept hands on without a new dialog, since the latest dialog is still the
        // first one.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
