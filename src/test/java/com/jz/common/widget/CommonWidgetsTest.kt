/*
 * Robolectric tests that drive shared widgets and dialogs (week calendar, float banner, date
 * pickers, copy-phone, buy-beans and resume-guide dialogs) inside a fresh activity. Each test gets
 * its own TestBackend, which is stopped after the test. Tests that touch state held on a class
 * rather than on a view reset it themselves: the float-banner close map and the guide dialog's
 * count and last time. Pages opened by clicks are checked through openedPage, which reads the H5
 * parameters from the next started intent.
 */
package com.jz.common.widget

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jz.common.R
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.dialog.CopyPhoneDialog
import com.jz.common.dialog.DatePickerDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.jz.common.texts
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.jz.common.widget.calendar.CalendarDayUtils
import com.jz.common.widget.calendar.week.WeekCalendarAdapter
import com.jz.common.widget.floatbanner.FloatBannerHelper
import com.jz.common.widget.floatbanner.FloatBannerView
import com.jz.pickerview.builder.DatePickerBuilder
import com.jz.pickerview.view.DatePickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CommonWidgetsTest {
    /**
     * A new backend per test; tests that need a user call login on it first, and tearDown stops
     * it.
     */
    private lateinit var backend: TestBackend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestBackend()
        // setup() takes the activity through create, start and resume, so content views can be set
        // and dialogs shown on it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Pops the next intent the activity started, casts its EXTRA_PARAMS extra to H5ParamsBean and
     * returns the url; each call consumes one intent, and it fails if nothing was started.
     */
    private fun openedPage(): String = (shadowOf(activity).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean).url

    @Test
    fun weekCalendarMarksThisWeekAndFutureWeeksAndFollowsTheSelection() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Starts with no selected group, so the indices asserted after the click can only come
        // from that click.
        val adapter = WeekCalendarAdapter(activity).apply { groupIndexSelect = -1 }
        var selected = 0
        adapter.selectListener = object : WeekCalendarAdapter.SelectListener {
            override fun onSelect() {
                selected++
            }
        }
        list.adapter = adapter
        // A 4000 px tall list is meant to lay out every row at once, so the row at position 12 has
        // a view holder.
        activity.setContentView(list, android.view.ViewGroup.LayoutParams(-1, 4000))
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // The row at position 12 is checked against getCurrentDiffWeeks(0), cell by cell.
        val lastRow = list.findViewHolderForAdapterPosition(12) as WeekCalendarAdapter.WeekdayViewHolder
        val weeks = CalendarDayUtils.getCurrentDiffWeeks(0)
        lastRow.listView.forEachIndexed { i, cell ->
            assertEquals(weeks[i].toWeek >= 0, cell.isEnabled)
            if (weeks[i].toWeek == 0) assertEquals(ContextCompat.getColor(activity, R.color.scaffold_primary), cell.currentTextColor)
        }
        lastRow.listView[0].performClick()
        // Clicking the row's first cell selects group 12, child 0, and calls the select listener
        // once.
        assertEquals(12 to 0, adapter.groupIndexSelect to adapter.childIndexSelect)
        assertEquals(1, selected)
    }

    @Test
    fun floatBannerShowsTheServersBannersAndRemembersAClose() {
        backend.login()
        // One banner per position, each with a single media whose id is i + 1, so layer-1 carries
        // ad0 and layer-2 carries ad1.
        listOf("job-content-layer-1", "job-content-layer-2").forEachIndexed { i, position ->
            backend.server.store().table("banners").insert(JsonObject().apply {
                addProperty("position", position)
                add("medias", JsonArray().apply { add(JsonObject().apply { addProperty("id", i + 1); addProperty("img", "a$i.png"); addProperty("url", "https://h5.example/ad$i") }) })
            })
        }
        val banner = FloatBannerView(activity)
        activity.setContentView(banner)
        banner.initFloatBannerData(FloatBannerHelper.FloatBannerType.FIND_WORK_DETAIL)
        // FIND_WORK_DETAIL covers both positions, so each stored banner becomes one child view.
        assertEquals(2, banner.childCount)

        banner.getChildAt(0).findViewById<View>(R.id.iv_float_img).performClick()
        assertEquals("https://h5.example/ad0", openedPage())
        // Closing removes that child and records true under its position key.
        banner.getChildAt(0).findViewById<View>(R.id.iv_float_close).performClick()
        assertEquals(1, banner.childCount)
        assertEquals(true, FloatBannerHelper.mFloatStateMap["job-content-layer-1"])
        // The close map lives on FloatBannerHelper, not on the view, so it would carry into later
        // tests if it were left set.
        FloatBannerHelper.mFloatStateMap.clear()
    }

    @Test
    fun datePickerDialogReturnsThePickedDate() {
        val dialog = DatePickerDialog(activity)
        var picked = 0L
        dialog.addOnCompleteListenerCallback { picked = it }
        // Starts on 31 January 2024, so a move to February has to clamp the day.
        val start = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 31, 8, 0, 0) }
        dialog.showNow(start.timeInMillis)
        val wheels = dialog.findViewById<DatePickerView>(R.id.view_date_picker)!!
        // The second child of the picker view is the month wheel.
        val month = (wheels.getChildAt(1) as NumberPicker)
        // the wheel's change listener runs as when the user turns it: Feb 2024 has 29 days
        shadowOf(month).onValueChangeListener.onValueChange(month, 1, 2)
        assertEquals("2024-02-29", dialog.findViewById<TextView>(R.id.tv_pick_date)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_complete)!!.performClick()
        // The completed callback gets epoch millis, and those millis land on the clamped day 29.
        assertEquals(Calendar.getInstance().apply { timeInMillis = picked }.get(Calendar.DAY_OF_MONTH), 29)
    }

    @Test
    fun pickerViewShowsOnlyTheChosenWheels() {
        val view = DatePickerView(activity)
        val times = mutableListOf<Long>()
        // The two-element type array leaves the third wheel hidden, as the visibility check below
        // shows.
        view.setPickerOptions(DatePickerBuilder(activity).setType(booleanArrayOf(true, true)).setTimeSelectChangeListener { times.add(it) }.build())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { view.getChildAt(it).visibility })
        val year = view.getChildAt(0) as NumberPicker
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, 2030)
        // Turning the year wheel fires the change listener once, and single() fails if it fired
        // more or less than once; that time falls in 2030.
        assertEquals(2030, Calendar.getInstance().apply { timeInMillis = times.single() }.get(Calendar.YEAR))
    }

    @Test
    fun copyPhoneDialogCopiesTheNumber() {
        val dialog = CopyPhoneDialog(activity)
        dialog.bindPhoneNumber("13912345678")
        dialog.show()
        // The copy button puts the bound number on the system clipboard and dismisses the dialog.
        dialog.findViewById<View>(R.id.tv_copy_phone)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("13912345678", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun buyWorkBeanDialogOffersTheServersPackagesAndGoesOnToRecharge() {
        backend.login(beans = 1)
        val dialog = BuyWorkBeanDialog(activity)
        // The user needs 3 beans and has 1, so the recharge URL asked for below carries
        // lack_beans=2 and category=16 from the type.
        dialog.show(BuyWorkBeanManager.Builder().setType(16).setConsumeNum(3).setHaveNum(1).setPage("/recruit/info/detail").build())
        val packages = dialog.findViewById<RecyclerView>(R.id.rvBuyWorkBean)!!
        // The three packages come from the backend.
        assertEquals(3, packages.adapter!!.itemCount)
        // the picked package and pay way go on to the recharge page
        packages.measure(0, 0)
        packages.layout(0, 0, 1080, 1920)
        // Clicks the package with that label; together with the Alipay row this yields
        // package_id=2 and pay_way=2 in the URL.
        assertTrue(packages.click("30个开工豆  ¥28.00"))
        dialog.findViewById<View>(R.id.layout_ali_pay)!!.performClick()
        assertTrue(dialog.window!!.decorView.click("立即购买"))
        assertTrue(openedPage().contains("recharge?category=16&lack_beans=2&package_id=2&pay_way=2"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun guidePerfectResumeAsksAUserWithoutResumeAtMostTwiceTwoMinutesApart() {
        backend.login()
        // count and lastGetTime live on the class and outlive a test, so they are zeroed first.
        DialogGuidePerfectResumeTips.count = 0
        DialogGuidePerfectResumeTips.lastGetTime = 0
        val answers = mutableListOf<Boolean>()
        // The first call shows the guide dialog and answers true.
        DialogGuidePerfectResumeTips.judgeGuidePerfectResume("5") { shown, _ -> answers.add(shown) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.decorView.texts().contains("去完善"))
        // An immediate second call answers false, because lastGetTime was just set.
        DialogGuidePerfectResumeTips.judgeGuidePerfectResume("5") { shown, _ -> answers.add(shown) }
        DialogGuidePerfectResumeTips.lastGetTime = 0
        // With lastGetTime cleared, the third call shows again; the fourth still answers false
        // after the reset, because two showings have already happened.
        DialogGuidePerfectResumeTips.judgeGuidePerfectResume("5") { shown, _ -> answers.add(shown) }
        DialogGuidePerfectResumeTips.lastGetTime = 0
        DialogGuidePerfectResumeTips.judgeGuidePerfectResume("5") { shown, _ -> answers.add(shown) }
        assertEquals(listOf(true, false, true, false), answers)
    }
}
