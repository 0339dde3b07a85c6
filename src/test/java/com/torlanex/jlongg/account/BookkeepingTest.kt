/*
 * Drives the workmate record page and the home's attendance-rules page through Robolectric against
 * a TestBackend logged in as 老王, and checks results both on screen and in the backend's
 * work_records table. The helpers form one flow: openRecordPage builds the page and drains the
 * main looper, row lays out the workmate list and takes its first row, and fillLatestDialog types
 * into the topmost AlertDialog and confirms it. A call to idle follows each step that posts work,
 * so server replies and UI updates land before the assertions. stop shuts the backend after every
 * test.
 */
package com.torlanex.jlongg.account

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jz.bookkeepingimpl.dialog.RepeatRecordNoticeDialog
import com.jz.common.TestBackend
import com.jz.common.texts
import com.library.signinretrosign.activity.AttendanceRulesActivity
import com.library.signinretrosign.bean.LaborGroupInfo
import com.torlanex.jlongg.R
import com.torlanex.jlongg.account.select_workmate.SelectWorkmateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookkeepingTest {

    /**
     * Logging in happens before any page is built; the attendance group name asserted later
     * contains this nickname.
     */
    private val backend = TestBackend().also { it.login(0, "nickname" to "老王") }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The predicate accepts every row, so the size and money checks see all saved records.
     */
    private fun records() = backend.server.store().table("work_records").find { true }

    /**
     * Fields get the texts in the depth-first order allEdits finds them; zip stops at the shorter
     * list, so extra fields stay empty and extra texts are dropped.
     */
    private fun fillLatestDialog(vararg texts: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val fields = allEdits(dialog.window!!.decorView)
        fields.zip(texts).forEach { (field, text) -> field.setText(text) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Walks the view tree depth-first in child order, so the result follows the layout order; leaf
     * views that are not EditTexts add nothing.
     */
    private fun allEdits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allEdits(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openRecordPage(): SelectWorkmateActivity {
        val page = Robolectric.buildActivity(SelectWorkmateActivity::class.java, SelectWorkmateActivity.intent(app, 1, "2025-03-02")).setup().get()
        idle()
        return page
    }

    /**
     * The list is measured and laid out at 1080×1920 so its rows are attached; getChildAt(0) is
     * then the first workmate row, the only one these tests add.
     */
    private fun row(page: SelectWorkmateActivity): View =
        page.findViewById<RecyclerView>(R.id.rv_workmates)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }.getChildAt(0)

    @Test
    fun workRecordedForAWorkmateIsPricedByItsWageAndASecondRecordOfTheDayIsAskedFor() {
        var page = openRecordPage()
        page.findViewById<View>(R.id.tv_add_workmate)!!.performClick()
        // The single text goes to the dialog's first field, the new workmate's name.
        fillLatestDialog("张三")
        // A new workmate has no wage yet, so the row shows 未设置 in place of a price.
        assertTrue(row(page).texts().contains("未设置"))

        row(page).findViewById<View>(R.id.tvSetting)!!.performClick()
        // The three wage values go to the dialog's fields in view order.
        fillLatestDialog("300", "8", "40")
        row(page).findViewById<View>(R.id.cbNickname)!!.performClick()
        page.findViewById<EditText>(R.id.et_overtime_hours)!!.setText("2")
        page.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle()
        // 380.00 matches one day at 300 plus 2 overtime hours at 40: 300 + 2 × 40.
        assertEquals(listOf("380.00"), records().map { it.get("money").asString })
        assertTrue(page.isFinishing)
        assertEquals("记工成功", ShadowToast.getTextOfLatestToast()) // good news carries no failure mark

        // On a fresh page for the same date the workmate and wage are still there, so only the
        // check and submit are repeated.
        page = openRecordPage()
        row(page).findViewById<View>(R.id.cbNickname)!!.performClick()
        page.findViewById<View>(R.id.tv_submit)!!.performClick()
        idle()
        // A second record for the same workmate and date is not saved at once; a notice dialog
        // asks first.
        val notice = ShadowDialog.getLatestDialog() as RepeatRecordNoticeDialog
        assertTrue(notice.findViewById<View>(R.id.tv_content)!!.texts().single().startsWith("张三2025-03-02已记过工"))
        // Still one row, because nothing is written while the notice is open.
        assertEquals(1, records().size)
        // Only confirming through tv_repeat_record writes the second row.
        notice.findViewById<View>(R.id.tv_repeat_record)!!.performClick()
        idle()
        assertEquals(2, records().size)
    }

    @Test
    fun theHomesAttendanceRulesShowTheGroupsRulesFromTheServer() {
        val home = Robolectric.buildActivity(RecordWorkAccountActivity::class.java).setup().visible().get()
        idle()
        // The ?. lets the test go on when no dialog appeared at start.
        ShadowDialog.getLatestDialog()?.dismiss()
        val grid = home.findViewById<GridView>(R.id.navigation_gridview)!!
        // Position 4 of the navigation grid opens the attendance rules; the intent it starts is
        // then used to build a real AttendanceRulesActivity.
        grid.performItemClick(grid, 4, 4)
        val page = Robolectric.buildActivity(AttendanceRulesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        // Measured and laid out so its rows exist when texts() reads them.
        val list = page.findViewById<RecyclerView>(R.id.attendance_rules_cycle)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        val shown = page.window.decorView.texts()
        assertTrue(shown.contains("考勤组: 老王的考勤组"))
        assertTrue(shown.contains("固定时间上下班"))
        // The first six texts are three label and value pairs: time, method and place.
        assertEquals(
            listOf("考勤时间", "周一/二/三/四/五/六\n08:00~18:00\n提前2小时可打上班卡，延后4小时可打下班卡；", "考勤方式", "水印相机", "考勤地点", "无限制；"),
            list.texts().take(6)
        )

        // the rules fetched again show once, not appended to the first
        val group = page.intent.getSerializableExtra("BEAN1") as LaborGroupInfo
        // The ids come from the LaborGroupInfo the home passed as BEAN1, so this call repeats the
        // page's own fetch.
        page.mViewModel.getAttendanceGroupDetailData(group.class_type, group.group_id, group.attendance_group_id)
        idle()
        // Four rows come from one fetch; an appended second copy would make eight.
        assertEquals(4, list.adapter!!.itemCount)
    }
}
