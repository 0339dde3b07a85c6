/*
 * Checks that three month widgets keep to their allowed range: the brief view's arrows, the
 * summary view's previous and next buttons, and the calendar pager. Each view is built in a bare
 * FragmentActivity. Every month switch a view reports through its callback is appended to
 * switched, so the assertions compare the (year, month) pairs it received. The brief and summary
 * views take their shown month and range from a MonthlyWorkSummaryInfoBean. The calendar takes its
 * range from the device clock, so its test reads the current year and month first.
 */
package com.torlanex.jlongg.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.widget.ImageView
import com.torlanex.jlongg.R
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryInfoBean
import com.jz.bookkeepingimpl.mothlywork.IMonthlyWorkSummaryInfoCallbackListener
import com.jz.bookkeepingimpl.mothlywork.MonthlyWorkSummaryInfoView
import com.torlanex.jlongg.account.widget.monthlyRecordWorkCalendarInfo.MonthlyRecordWorkCalendarInfoView
import com.torlanex.jlongg.account.widget.monthlyWorkBriefInfo.MonthlyWorkBriefInfoView
import com.torlanex.jlongg.main.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthRangeTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private val switched = mutableListOf<Pair<Int, Int>>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBriefsArrowsStopAtBothEndsOfARangeWithinOneYear() {
        val brief = MonthlyWorkBriefInfoView(activity)
        activity.setContentView(brief)
        brief.setInteractionInterface(object : MonthlyWorkBriefInfoView.MonthlyWorkBriefInfoViewInteractionInterface {
            override fun showDateChooseDialog(yearNum: Int, monthNum: Int) {}
            override fun switchDate(yearNum: Int, monthNum: Int) { switched += yearNum to monthNum }
        })
        // As the assertions below read it: May 2025 shown, in a range from January to June 2025.
        brief.setMonthlyWorkBriefInfoBean(MonthlyWorkSummaryInfoBean(2025, 5, 2025, 1, 2025, 6))
        idle()
        val left = brief.findViewById<ImageView>(R.id.img_left_arrows_of_month_calendar)!!
        val right = brief.findViewById<ImageView>(R.id.img_right_arrows_of_month_calendar)!!
        // May is below June, so the right arrow shows.
        assertEquals(View.VISIBLE, right.visibility)

        right.performClick()
        idle()
        assertEquals(listOf(2025 to 6), switched)
        assertEquals("6月", brief.findViewById<TextView>(R.id.txt_month_of_month_calendar)!!.text.toString())
        // At June, the top of the range, the right arrow hides and the left one shows again.
        assertEquals(View.GONE, right.visibility)
        assertEquals(View.VISIBLE, left.visibility)

        // Five steps back from June pass through 5, 4, 3, 2 and 1; at January the left arrow
        // hides.
        repeat(5) { left.performClick() }
        idle()
        assertEquals(2025 to 1, switched.last())
        assertEquals(View.GONE, left.visibility)
        assertEquals(View.VISIBLE, right.visibility)
    }

    @Test
    fun theSummaryRefusesMonthsOutsideItsRange() {
        val summary = MonthlyWorkSummaryInfoView(activity)
        // The shown month, January 2025, is also the start of the range, and February 2025 is its
        // end.
        summary.init(MonthlyWorkSummaryInfoBean(2025, 1, 2025, 1, 2025, 2), object : IMonthlyWorkSummaryInfoCallbackListener {
            override fun showDateChooseDialog(year: Int, month: Int) {}
            override fun switchDate(year: Int, month: Int) { switched += year to month }
        })
        // Going back from the first month is refused with a toast, and no switch reaches the
        // listener.
        summary.findViewById<TextView>(R.id.tv_last_month)!!.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("只支持查看两年内的记工～"))

        summary.findViewById<TextView>(R.id.tv_next_month)!!.performClick()
        assertEquals(listOf(2025 to 2), switched)
        // February is the end of the range, so a second next only toasts and switched keeps its
        // one entry.
        summary.findViewById<TextView>(R.id.tv_next_month)!!.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("下个月还没有到哦～"))
        assertEquals(listOf(2025 to 2), switched)
    }

    @Test
    fun theCalendarRunsFromJanuaryOfLastYearToThisMonth() {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        // Both ends count: January 2024 to March 2025 is 12 + 3 = 15 months.
        assertEquals(15, DateUtil.countMonths("2024-1", "2025-3"))

        val calendar = MonthlyRecordWorkCalendarInfoView(activity)
        activity.setContentView(calendar)
        // Each month page is a fragment, hosted through this fragment manager.
        calendar.setAdapter(activity.supportFragmentManager)
        calendar.setInteractionListener(object : MonthlyRecordWorkCalendarInfoView.MonthlyRecordWorkCalendarInfoViewInteractionListener {
            override fun gotoRecordAccount() {}
            override fun gotoRecordWork() {}
            override fun punchCardByCamera() {}
            override fun onPageSelected(position: Int, year: Int, month: Int) { switched += year to month }
        })
        idle()
        // Page 0 is January of last year, so the current month sits at 12 + month − 1; in March
        // that is page 14.
        assertEquals(12 + month - 1, calendar.viewPager.currentItem)
        assertEquals(year to month, calendar.currentCalendarFragment!!.month.let { it.year to it.monthOfYear })

        // Setup itself reports nothing, so this jump to January of last year is the only entry.
        calendar.setCurrentItem(0)
        idle()
        assertEquals(listOf(year - 1 to 1), switched)

        // month by month on, the pager is as high as the weeks of the month on show
        for (page in 1..12 + month - 1) {
            calendar.setCurrentItem(page)
            idle()
            // Width is exact at 1080 and height unspecified, so the pager sizes itself to the
            // month on show.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val weeks = calendar.currentCalendarFragment!!.requireView() as ViewGroup
            // The pager's height equals the number of week rows times the first row's height, so a
            // six-row month makes it six rows high.
            assertEquals(weeks.childCount * weeks.getChildAt(0).measuredHeight, calendar.viewPager.measuredHeight)
        }
    }
}
