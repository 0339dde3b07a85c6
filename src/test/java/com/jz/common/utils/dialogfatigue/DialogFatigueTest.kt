/*
 * Checks when VIP guide dialogs may show under their fatigue rules, and how
 * MoneySavingPackageDialogUtil reads its stored config. user(daysAgo) saves a login registered
 * that many days before now, in seconds. config builds an AbstractVipDialogFatigueConfig from an
 * id and a limit list. Each test records past shows with updateCache and
 * updateLastProcessExistsShownTime, then asks executeAction whether the dialog may show now.
 * Separate tests cover users on their first day, their second day, days three to seven and later.
 * The last test writes raw strings under DataStoreProxy keys and checks the parsed results,
 * including malformed JSON and a missing fifth entry.
 */
package com.jz.common.utils.dialogfatigue

import androidx.appcompat.app.AppCompatActivity
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.R
import com.jz.common.contact.util.MoneySavingPackageDialogUtil
import com.jz.common.dialog.vip.CommonGuideVipPurchaseDialog
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CommonGuideVipPurchaseDialogUtils
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogFatigueTest {
    private val day = 24 * 3600 * 1000L
    /**
     * now is fixed when the test instance is built, so every offset within one test is measured
     * from the same moment.
     */
    private val now = System.currentTimeMillis()

    /** A user registered [daysAgo] days ago (in seconds, as the server gives it). */
    private fun user(daysAgo: Int) = UserManager.saveLoginInfo("9", "t", null, (now - daysAgo * day) / 1000, false)

    /**
     * Each rule here takes its id and its limit list straight from the arguments.
     */
    private fun config(id: String, vararg limits: Int) = object : AbstractVipDialogFatigueConfig() {
        override fun dialogId() = id
        override fun configValue() = limits.toList()
    }

    @Test
    fun vipGuideShowsUnderItsFatigueRuleAndItsButtonOpensTheVipPage() {
        user(30)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The worker-page rule allows the guide before it is shown and refuses it once the dialog
        // is up, so showing the dialog records a show.
        assertTrue(WorkerPageVipDialogFatigueConfig.executeAction())

        CommonGuideVipPurchaseDialogUtils.showCommonGuideVipPurchaseDialog(activity)

        val dialog = ShadowDialog.getLatestDialog() as CommonGuideVipPurchaseDialog
        assertTrue(dialog.isShowing)
        assertFalse(WorkerPageVipDialogFatigueConfig.executeAction())
        // Exactly one view carries the button text.
        val words = ArrayList<android.view.View>().also { dialog.window!!.decorView.findViewsWithText(it, "去看看", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, words.size)
        dialog.findViewById<android.view.View>(R.id.iv_button)!!.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        assertTrue((page.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean).url.startsWith("https://h5.example/enterprise/middle?forward="))
        // the next guide takes the next of the three styles
        assertEquals(1, DataStoreProxy.instance().getValue("common_guide_vip_purchase_dialog_index", 0, "common_guide_vip_purchase_dialog_marketing"))
    }

    @Test
    fun oldUsersSeeTheDialogOnceEveryGapDays() {
        user(30)
        val rule = config("gap", 2, 2, 1, 3)
        assertTrue(rule.executeAction())
        // For this 30-day-old user with limits 2,2,1,3, a show two days back blocks the dialog and
        // one three days back allows it.
        rule.updateCache(now - 2 * day)
        assertFalse(rule.executeAction())
        rule.updateCache(now - 3 * day)
        assertTrue(rule.executeAction())
    }

    @Test
    fun onTheFirstDayTheCountLimitsAndARelaunchWithinThreeMinutesShowsNothing() {
        user(0)
        val rule = config("first_day", 2, 1, 1, 1)
        assertTrue(rule.executeAction())
        // A show just now blocks a relaunch. Moving the last-process show time four minutes back,
        // past the three minutes, allows a second show.
        rule.updateCache(now)
        assertFalse(rule.executeAction())
        rule.updateLastProcessExistsShownTime(now - 4 * 60_000)
        assertTrue(rule.executeAction())
        rule.updateCache(now)
        rule.updateLastProcessExistsShownTime(now - 4 * 60_000)
        // After the second show today, the rule starting with 2 refuses even with the last-process
        // time four minutes back.
        assertFalse(rule.executeAction())

        val once = config("once", 1, 1, 1, 1)
        once.updateCache(now)
        // With limits 1,1,1,1, a single show today already refuses the next one.
        assertFalse(once.executeAction())
        // A list of only three limits is refused outright.
        assertFalse(config("bad", 1, 1, 1).executeAction())
    }

    @Test
    fun onTheSecondDayOnlyThatDaysShowsCountAgainstItsLimit() {
        user(1)
        val rule = config("second_day", 1, 1, 1, 1)
        rule.updateCache(now - day)
        // A show yesterday doesn't count against the second day's limit of 1; a show today does.
        assertTrue(rule.executeAction())
        rule.updateCache(now)
        assertFalse(rule.executeAction())
        // a limit of 0 never shows
        assertFalse(config("none", 0, 0, 1, 1).executeAction())
    }

    @Test
    fun fromTheThirdDayTheDaysSinceTheLastShowMustPassTheGap() {
        user(4)
        val rule = config("days_3_7", 9, 9, 2, 1)
        // For a user four days in with limits 9,9,2,1, a show two days back still refuses, and one
        // three days back allows.
        rule.updateCache(now - 2 * day)
        assertFalse(rule.executeAction())
        rule.updateCache(now - 3 * day)
        assertTrue(rule.executeAction())
    }

    @Test
    fun moneySavingPackageRulesFollowTheStoredConfig() {
        user(30)
        val util = MoneySavingPackageDialogUtil.getInstance()
        val store = DataStoreProxy.instance()
        store.putValue("economical_construction_popup_switch", """{"construction_job_fatigue":[1,1,1,2],"target_user":2}""")
        // Both calls return the construction_job_fatigue list from the stored JSON.
        assertEquals(listOf(1, 1, 1, 2), util.getEconomicalAndVipDialogDisplayConfig(1, 0))
        assertEquals(listOf(1, 1, 1, 2), util.getEconomicalAndVipDialogDisplayConfig(1, 1))
        // dialogShowType returns the stored target_user, 2.
        assertEquals(2, util.dialogShowType())
        assertTrue(util.getMoneySavePackage(0))
        store.putValue("economical_construction_popup_switch", "{oops")
        // Unparsable JSON falls back to show type 0 and no package.
        assertEquals(0, util.dialogShowType())
        assertFalse(util.getMoneySavePackage(0))

        // a fifth entry of 0 shows the package to every user, otherwise only after the trade check
        store.putValue("user_savings_plan_trigger_fatigue_switch", "2,2,1,1,0")
        store.putValue("enable_money_saving_package_coupon_popup_switch", "10,3,5,8")
        // A fifth entry of 0 with the coupon list 10,3,5,8 gives (true, 5f) for argument 3.
        assertEquals(true to 5f, util.getMoneySavePackagePair(3))
        store.putValue("user_savings_plan_trigger_fatigue_switch", "2,2,1,1,1")
        assertEquals(false to 0f, util.getMoneySavePackagePair(2))
        store.putValue("user_savings_plan_trigger_fatigue_switch", "2,2,1,1")
        // Without a fifth entry, the first value is null and the amount is 0f.
        assertEquals(null to 0f, util.getMoneySavePackagePair(3))
    }
}
