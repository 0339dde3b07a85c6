/*
 * Drives the mine tab of MainActivity and pages reached from it against the test server's store,
 * seeding users, tables and local settings and then waiting for the UI to reflect them. openMine
 * and openSetting are shared entry points. Most tests check that a change made in the UI lands on
 * the server user's JSON, and some read the result back on a freshly built screen. The coupon test
 * also holds on to MineFragment's view model to watch its live data and to trigger a reload in the
 * middle of a visit.
 */
package com.torlanex.userimpl

import org.junit.Assert.assertTrue
import java.io.FileOutputStream
import java.io.File
import android.net.Uri
import android.graphics.Bitmap
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.userimpl.R
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.dialogfatigue.UserPageSaveMoneyDialogFatigueConfig
import com.jz.common.utils.dialogfatigue.UserPageVipDialogFatigueConfig
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.userimpl.ui.activity.ShieldFilterSettingActivity
import com.torlanex.userimpl.ui.activity.UserChooseRoleActivity
import com.torlanex.userimpl.ui.activity.UserSetActivity
import com.torlanex.userimpl.ui.dialog.DialogAccountCancel
import com.torlanex.userimpl.widget.UserNumberInfoView
import com.torlanex.workimpl.ui.popup.DialogSaveMoneyCouponPackageDialog
import androidx.lifecycle.ViewModelProvider
import com.torlanex.userimpl.ui.dialog.DialogSaveMoneyPackage
import com.torlanex.userimpl.ui.fragment.MineFragment
import com.torlanex.userimpl.viewmodel.MineViewModel
import com.torlanex.workimpl.ui.popup.DiscountDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineTest : UserServerTest() {

    private fun openMine(): MainActivity {
        // The "to_my" extra opens MainActivity on the mine tab.
        val toMy = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_my")
        return Robolectric.buildActivity(MainActivity::class.java, toMy).setup().get()
    }

    /** The settings page, from the mine page's service grid. */
    private fun openSetting(mine: MainActivity): UserSetActivity {
        val grid = mine.findViewById<android.view.View>(R.id.layout_func_block_my_service).findViewById<RecyclerView>(R.id.rv_block_func)
        // The grid fills asynchronously, so its items are waited for before anything is clicked.
        waitUntil("the service grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates child views only after measure and layout, so without them
        // findText finds no "设置" cell.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        (findText(grid, "设置")!!.parent as android.view.View).performClick()
        return next(mine, UserSetActivity::class.java)
    }

    /**
     * The list's id comes from the app module's R, not this module's.
     */
    private val UserSetActivity.listView get() = findViewById<ListView>(com.torlanex.jlongg.R.id.listView)

    /** The number that a counter (UserNumberInfoView: bubble, number, label) shows. */
    private fun MainActivity.number(id: Int) = (findViewById<UserNumberInfoView>(id).getChildAt(1) as TextView).text.toString()

    @Test
    fun theMinePageShowsTheServersUserAndCounters() {
        // Seeds 3 beans, two contact records and one favorite for the logged-in user, which the
        // counters should show as 3, 2, 1 and 0 points.
        val user = user("13800000006", login = true, nickname = "老王")
        val uid = user["id"].asLong
        user.addProperty("beans", 3)
        repeat(2) { i -> server.store().table("contacts").insert(JsonObject().apply {
            addProperty("uid", uid); addProperty("type", 1); addProperty("object_id", i + 1) }) }
        server.store().table("favorites").insert(JsonObject().apply { addProperty("uid", uid) })

        val mine = openMine()
        // Counters load from the server, so the test waits for the beans count before reading the
        // others.
        waitUntil("the counters") { mine.number(R.id.univ_kaigongbean) == "3" }
        assertEquals("老王", mine.text(R.id.tv_name))
        assertEquals("2", mine.number(R.id.univ_contact_record))
        assertEquals("1", mine.number(R.id.univ_collects))
        assertEquals("0", mine.number(R.id.univ_points))
    }

    @Test
    fun theMinePagesBodyFillsTheWindowAndAfterALoginItsGridsSpanThePageAndItsBottomAdLoads() {
        val uid = user("13800000014")["id"].asLong
        // Privacy is agreed to before the page is built.
        UclientApplication.getInstance().agreePrivacy()
        val page = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_my")).setup()
        val mine = page.get()
        val body = mine.findViewById<android.view.View>(R.id.nsv_body)
        waitUntil("the logged-out body") { mine.text(R.id.tv_name) == "登录/注册" && body.height > 0 }
        // The body's bottom edge equals its parent's height, so it reaches the bottom of the
        // window.
        assertEquals((body.parent as android.view.View).height, body.bottom)

        // Logging in behind the page's back with a token the store issues; pause and resume then
        // let the page reload as the logged-in user.
        UserManager.saveLoginInfo(uid.toString(), server.store().newToken(uid), "13800000014", 0, false)
        page.pause().resume()
        val service = mine.findViewById<android.view.View>(R.id.layout_func_block_my_service)
        waitUntil("the service grid") { (service.findViewById<RecyclerView>(R.id.rv_block_func).adapter?.itemCount ?: 0) > 0 && service.width > 0 }
        // The service block is as wide as its parent.
        assertEquals((service.parent as android.view.View).width, service.width)
        waitUntil("the bottom ad") { mine.findViewById<android.view.View>(R.id.view_native_banner_ad).visibility == android.view.View.VISIBLE }
    }

    @Test
    fun aWorkerOfAnEnterpriseTradeIsOfferedTheSaveMoneyCouponOnce() {
        val user = user("13800000015", login = true)
        val uid = user["id"].asLong
        // Role 1 is the worker role, as shown by the role test below.
        UserManager.saveUserRole(1)
        // view_no_charge_num 0 means no free views used yet; it is raised to 10 later to trigger
        // the coupon.
        user.add("economical", JsonObject().apply { addProperty("view_no_charge_num", 0) })
        server.store().table("resumes").insert(JsonObject().apply { addProperty("uid", uid); addProperty("work_type", "9") })
        // today's other offers were seen already
        listOf("key_large_recharge", "chat_free_package").forEach { DataStoreProxy.instance().putValue(it + uid, System.currentTimeMillis()) }
        DataStoreProxy.instance().putValue("user_verified_time" + uid, true)
        UserPageVipDialogFatigueConfig.updateCache()
        val page = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_my")).setup()
        // Asking the provider with the MineFragment as owner returns the same view model instance
        // the fragment uses.
        val model = ViewModelProvider(page.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single())[MineViewModel::class.java]
        // no free views used, no coupon: the page's own save-money offer is the only one
        waitUntil("the page's offer") { ShadowDialog.getLatestDialog() is DialogSaveMoneyPackage }
        ShadowDialog.getLatestDialog().dismiss()
        // The coupon check reports (true, 0f), and no discount dialog follows it.
        waitUntil("the coupon's answer") { model.mIfEconomical.value == (true to 0f) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is DiscountDialog })

        // ten free views used: the next visit offers the coupon, an old user's (config "10,10,2,2": 2 yuan after the first week)
        user.getAsJsonObject("economical").addProperty("view_no_charge_num", 10)
        // Pause and resume count as the next visit and reload the user's data.
        page.pause().resume()
        waitUntil("the coupon") { ShadowDialog.getLatestDialog() is DialogSaveMoneyCouponPackageDialog }
        val coupon = ShadowDialog.getLatestDialog()
        // Under config "10,10,2,2", an old user's coupon is worth 2.
        assertEquals("2", coupon.findViewById<TextView>(com.jz.workimpl.R.id.tv_amount).text.toString())
        // the show is counted: an old user gets it again a day later at the soonest ("2,2,1,1")
        assertFalse(UserPageSaveMoneyDialogFatigueConfig.executeAction())
        // an offer loaded later in the visit waits behind the coupon
        DataStoreProxy.instance().putValue("user_verified_time" + uid, false)
        // The old value is kept so the wait can detect a newly posted value by identity.
        val extra = model.userUserInfoExtraLive.value
        model.loadUserInfoExtras(false)
        waitUntil("the user's info again") { model.userUserInfoExtraLive.value !== extra }
        shadowOf(Looper.getMainLooper()).idle()
        // The offer loaded in the middle of the visit does not replace the coupon, which stays
        // shown and on top.
        assertTrue(coupon.isShowing && ShadowDialog.getLatestDialog() === coupon)
        // closed, it leaves the next visit to the waiting offer
        coupon.dismiss()
        page.pause().resume()
        // After the coupon is dismissed, the next visit shows a different dialog.
        waitUntil("the next offer") { ShadowDialog.getLatestDialog() !== coupon }
    }

    @Test
    fun theWorkStatusIsSetThroughTheServer() {
        val user = user("13800000007", login = true)
        // A resume is needed for the work status row to offer a choice.
        server.store().table("resumes").insert(JsonObject().apply { addProperty("uid", user["id"].asLong) })
        val mine = openMine()
        waitUntil("the work status") { mine.text(R.id.tv_work_statue) == "设置求职状态" }

        mine.click(R.id.ll_work_statue)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "在职-也看看机会")!!.performClick()
        // Saving is asynchronous: the test waits until both the server user and the row text have
        // changed.
        waitUntil("the status saved") { user.has("sub_status") && mine.text(R.id.tv_work_statue) == "在职-也看看机会" }
        // The option chosen is stored as sub_status 3 with work_status 0.
        assertEquals(3, user["sub_status"].asInt)
        assertEquals(0, user["work_status"].asInt)
    }

    @Test
    fun aShieldSwitchTurnedOffAfterAskingIsSavedOnTheServer() {
        val user = user("13800000008", login = true)
        val setting = openSetting(openMine())
        // The first row of the settings list opens the shield filter page.
        setting.listView.performItemClick(null, 0, 0)
        val shield = next(setting, ShieldFilterSettingActivity::class.java)
        val rows = shield.findViewById<RecyclerView>(R.id.rv_shield_filter)
        // Five switches are expected; their views exist only after the measure and layout below.
        waitUntil("the switches") { (rows.adapter?.itemCount ?: 0) == 5 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // The second row is the recommendation switch, stored as pub_recommend.
        val recommend = rows.getChildAt(1).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_button)
        recommend.performClick()
        // Turning it off asks for confirmation, and pressing the dialog's negative button goes
        // ahead with the save.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.jz.scaffold.R.id.bt_negative).performClick()
        waitUntil("the switch saved") { user.getAsJsonObject("shield")?.get("pub_recommend")?.asInt == 0 }

        val again = Robolectric.buildActivity(ShieldFilterSettingActivity::class.java).setup().get()
        val rowsAgain = again.findViewById<RecyclerView>(R.id.rv_shield_filter)
        waitUntil("the switches again") { (rowsAgain.adapter?.itemCount ?: 0) == 5 }
        rowsAgain.measure(0, 0); rowsAgain.layout(0, 0, 1080, 2000)
        // A new page reads the saved value back from the server, so the switch starts unchecked.
        assertFalse(rowsAgain.getChildAt(1).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_button).isChecked)
    }

    @Test
    fun switchingRoleFromTheMinePageSavesTheNewRoleOnTheServer() {
        val user = user("13800000009", login = true)
        UserManager.saveUserRole(1)
        val mine = openMine()
        // A user without a nickname shows "用户" plus the last four phone digits: 13800000009 gives
        // "用户0009".
        waitUntil("the user") { mine.text(R.id.tv_name) == "用户0009" }
        assertEquals("切换为“老板”身份", mine.text(R.id.tv_switch_role))

        mine.click(R.id.tv_switch_role)
        val choose = next(mine, UserChooseRoleActivity::class.java)
        assertEquals("您当前身份是“牛人”", choose.text(R.id.tv_current_role))
        choose.click(R.id.ll_change_role)
        waitUntil("the new role") { choose.isFinishing }
        // Choosing the other role moves the user from 1 to 2, both on the server and locally.
        assertEquals(2, user["role"].asInt)
        assertEquals(2, UserManager.getUserRole())
    }

    @Test
    fun aCompanyUnderReviewShowsWhatIsReviewed() {
        val user = user("13800000012", login = true)
        val company = JsonObject().apply {
            // Status -1 with a check_rst logo entry of 0 is what makes the page say the logo is
            // under review.
            addProperty("status", -1)
            addProperty("name", "建工有限公司")
            addProperty("short_form", "建工")
            add("check_rst", JsonObject().apply { addProperty("logo", 0) })
        }
        user.addProperty("company_id", server.store().table("companies").insert(company))
        val mine = openMine()
        waitUntil("the review") { mine.text(R.id.tv_company_notify) == "您上传的企业logo正在平台审核中" }
        // With no position chosen, the line joins a placeholder and the company's short_form with
        // a dot.
        assertEquals("未选择职务·建工", mine.text(R.id.tv_position))
    }

    @Test
    fun theAccountIsCancelledWithTheServersSmsCode() {
        val user = user("13800000013", login = true)
        val setting = openSetting(openMine())
        // The second settings row opens the account cancel dialog.
        setting.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up among the framework fragment manager's fragments, not a support
        // one.
        val dialog = setting.fragmentManager.fragments.filterIsInstance<DialogAccountCancel>().single()
        val view = dialog.view!!
        view.findViewById<android.view.View>(R.id.get_code_btn).performClick()
        waitUntil("the SMS code") { server.store().smsCode("13800000013") != null }
        view.findViewById<TextView>(R.id.code_edit).text = server.store().smsCode("13800000013")
        view.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil("the cancel") { setting.isFinishing }
        assertFalse(UserManager.isLogin())
        // A cancelled account is removed from the users table as well as logged out.
        assertEquals(null, server.store().table("users").get(user["id"].asLong))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked file is read as on a device
    fun aPickedPhotoBecomesTheAvatarOnTheServer() {
        val user = user("13800000010", login = true)
        // An 8×8 PNG in the cache dir serves as the picked photo.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val mine = openMine()
        waitUntil("the user") { mine.text(R.id.tv_name) == "用户0010" }

        mine.click(R.id.iv_upload_avatar_camera)
        // The camera icon starts a GET_CONTENT pick for a result, which the test answers with the
        // file's Uri.
        val pick = shadowOf(mine).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitForToast("上传成功")
        // The upload stores a path under nas/upload/ as head_pic.
        assertTrue(user["head_pic"].asString.startsWith("nas/upload/"))
        // the avatar is fetched from the image host, here the stand-in, which serves the uploaded bytes
        val avatar = mine.findViewById<android.view.View>(R.id.iv_avatar)
        // Glide keeps its request as a tag on the target view; its toString shows the model URL,
        // which is the server's base URL plus head_pic.
        val request = { avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as com.bumptech.glide.request.Request }
        assertTrue(request().toString(), request().toString().contains("[model=${server.baseUrl()}/${user["head_pic"].asString},"))
        waitUntil("the avatar fetched") { request().isComplete }
    }

    @Test
    fun theResumeGuideLeadsToTheUsersBusinessCard() {
        val user = user("13800000011", login = true)
        val page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The static count and last time are zeroed so that a guide shown earlier does not hold
        // this one back.
        DialogGuidePerfectResumeTips.count = 0
        DialogGuidePerfectResumeTips.lastGetTime = 0
        DialogGuidePerfectResumeTips.judgeGuidePerfectResume { _, _ -> }
        waitUntil("the guide") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<android.view.View>(R.id.btn_commit).performClick()
        val card = shadowOf(page).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean
        // The commit button opens an H5 page for the user's business card, keyed by their uid.
        assertEquals("https://h5.example/businessCard?uid=${user["id"].asLong}", card.url)
    }
}
