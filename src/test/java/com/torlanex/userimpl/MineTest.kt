package com.torlanex.userimpl

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.userimpl.R
import com.jz.common.mamanger.UserManager
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.userimpl.ui.activity.ShieldFilterSettingActivity
import com.torlanex.userimpl.ui.activity.UserChooseRoleActivity
import com.torlanex.userimpl.widget.UserNumberInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineTest : UserServerTest() {

    private fun openMine(): MainActivity {
        val toMy = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_my")
        return Robolectric.buildActivity(MainActivity::class.java, toMy).setup().get()
    }

    private fun MainActivity.number(id: Int) = findViewById<UserNumberInfoView>(id).getNumberText().toString()

    @Test
    fun theMinePageShowsTheServersUserAndCounters() {
        val user = user("13800000006", login = true, nickname = "老王")
        val uid = user["id"].asLong
        user.addProperty("beans", 3)
        repeat(2) { i -> server.store().table("contacts").insert(JsonObject().apply {
            addProperty("uid", uid); addProperty("type", 1); addProperty("object_id", i + 1) }) }
        server.store().table("favorites").insert(JsonObject().apply { addProperty("uid", uid) })

        val mine = openMine()
        waitUntil("the counters") { mine.number(R.id.univ_kaigongbean) == "3" }
        assertEquals("老王", mine.text(R.id.tv_name))
        assertEquals("2", mine.number(R.id.univ_contact_record))
        assertEquals("1", mine.number(R.id.univ_collects))
        assertEquals("0", mine.number(R.id.univ_points))
    }

    @Test
    fun theWorkStatusIsSetThroughTheServer() {
        val user = user("13800000007", login = true)
        server.store().table("resumes").insert(JsonObject().apply { addProperty("uid", user["id"].asLong) })
        val mine = openMine()
        waitUntil("the work status") { mine.text(R.id.tv_work_statue) == "设置求职状态" }

        mine.click(R.id.ll_work_statue)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "在职-也看看机会")!!.performClick()
        waitUntil("the status saved") { user.has("sub_status") && mine.text(R.id.tv_work_statue) == "在职-也看看机会" }
        assertEquals(3, user["sub_status"].asInt)
        assertEquals(0, user["work_status"].asInt)
    }

    @Test
    fun aShieldSwitchTurnedOffAfterAskingIsSavedOnTheServer() {
        val user = user("13800000008", login = true)
        val mine = openMine()
        val grid = mine.findViewById<android.view.View>(R.id.layout_func_block_my_service).findViewById<RecyclerView>(R.id.rv_block_func)
        waitUntil("the service grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        (findText(grid, "隐私设置")!!.parent as android.view.View).performClick()
        val shield = next(mine, ShieldFilterSettingActivity::class.java)
        val rows = shield.findViewById<RecyclerView>(R.id.rv_shield_filter)
        waitUntil("the switches") { (rows.adapter?.itemCount ?: 0) == 5 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        val recommend = rows.getChildAt(1).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_button)
        recommend.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.jz.scaffold.R.id.bt_negative).performClick()
        waitUntil("the switch saved") { user.getAsJsonObject("shield")?.get("pub_recommend")?.asInt == 0 }

        val again = Robolectric.buildActivity(ShieldFilterSettingActivity::class.java).setup().get()
        val rowsAgain = again.findViewById<RecyclerView>(R.id.rv_shield_filter)
        waitUntil("the switches again") { (rowsAgain.adapter?.itemCount ?: 0) == 5 }
        rowsAgain.measure(0, 0); rowsAgain.layout(0, 0, 1080, 2000)
        assertFalse(rowsAgain.getChildAt(1).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_button).isChecked)
    }

    @Test
    fun switchingRoleFromTheMinePageSavesTheNewRoleOnTheServer() {
        val user = user("13800000009", login = true)
        UserManager.saveUserRole(1)
        val mine = openMine()
        waitUntil("the user") { mine.text(R.id.tv_name) == "用户0009" }
        assertEquals("切换为“老板”身份", mine.text(R.id.tv_switch_role))

        mine.click(R.id.tv_switch_role)
        val choose = next(mine, UserChooseRoleActivity::class.java)
        assertEquals("您当前身份是“牛人”", choose.text(R.id.tv_current_role))
        choose.click(R.id.ll_change_role)
        waitUntil("the new role") { choose.isFinishing }
        assertEquals(2, user["role"].asInt)
        assertEquals(2, UserManager.getUserRole())
    }
}
