/*
 * Checks the wage texts JgjWageTemplateUtil builds from a JgjWageTemplate, and how
 * SelectWorkmateAdapter shows them for each record type. template fills only the five fields the
 * texts use. text turns the returned HTML into plain text so the expected strings can be written
 * plainly. The second test binds one parsed workmate through the adapter twice, once per type.
 */
package com.torlanex.jlongg.main.util

import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.basic.json.JsonProxy
import com.torlanex.jlongg.R
import com.torlanex.jlongg.account.select_workmate.SelectWorkmateAdapter
import com.torlanex.jlongg.db.datacenter.entity.JgjWageTemplate
import com.torlanex.jlongg.tax.bean.TaxJgjAddrList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JgjWageTemplateUtilTest {

    private fun template(hours: Float, money: Double, overtimeType: Int, overtimeHours: Float = 0f, hourMoney: Double = 0.0) =
        JgjWageTemplate().apply {
            work_hours_to_workday = hours
            work_money_to_workday = money
            overtime_type = overtimeType
            overtime_hours_to_workday = overtimeHours
            overtime_hour_money = hourMoney
        }

    /**
     * Non-breaking spaces in the rendered text become plain spaces, so the expected strings can
     * use ordinary spaces.
     */
    private fun text(html: String) = Html.fromHtml(html).toString().replace('\u00A0', ' ')

    @Test
    fun workAndOvertimeTextsFollowTheTemplatesUnitAndType() {
        val byDay = template(8f, 300.0, 1, overtimeHours = 6f)
        assertEquals("300.00元/个工（8小时算1个工）", text(JgjWageTemplateUtil.getSelectWorkTimeWage(byDay)))
        // Type 1 prices overtime per hour from the day wage: 300 / 6 overtime hours to a workday =
        // 50.00.
        assertEquals("50.00元/小时（6小时算1个工   按工天算）", text(JgjWageTemplateUtil.getSelectOverTimeWage(byDay)))
        // With no overtime hours set, the rate is dropped and only 0 hours is shown.
        assertEquals("0小时算1个工   按工天算", text(JgjWageTemplateUtil.getSelectOverTimeWage(template(8f, 300.0, 1))))

        val byHour = template(7.5f, 0.0, 2, hourMoney = 40.0)
        // With zero day money, the work text shows only the hours.
        assertEquals("7.5小时算1个工", text(JgjWageTemplateUtil.getSelectWorkTimeWage(byHour)))
        // Type 2 shows the hourly overtime money itself.
        assertEquals("40.00元/小时（按小时算）", text(JgjWageTemplateUtil.getSelectOverTimeWage(byHour)))

        assertEquals("", JgjWageTemplateUtil.getSelectWorkTimeWage(null))
        // Zero work hours give an empty overtime text, even with an hourly rate set.
        assertEquals("", JgjWageTemplateUtil.getSelectOverTimeWage(template(0f, 300.0, 2, hourMoney = 40.0)))
        // Unlike the select texts, a null template gives a zero price here.
        assertEquals("0元/个工", JgjWageTemplateUtil.getWorkTimeWage(null))
    }

    @Test
    fun aWorkmateWithoutTheTypesTemplateShowsNotSet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val workmate = JsonProxy.instance().fromJson(
            """{"id":1,"real_name":"张三","tpl_info_first":{"work_hours_to_workday":8,"work_money_to_workday":300,"overtime_type":2,"overtime_hour_money":40}}""",
            TaxJgjAddrList::class.java
        )
        fun bind(type: Int): RecyclerView.ViewHolder {
            val adapter = SelectWorkmateAdapter(listOf(workmate)).also { it.type = type }
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
            activity.setContentView(FrameLayout(activity).apply { addView(list) })
            // The holder is created and bound directly, so no layout pass is needed to read its
            // views.
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, 0)
            return holder
        }
        val work = bind(1).itemView
        assertEquals("上班 300.00元/个工（8小时算1个工）", work.findViewById<TextView>(R.id.tvWork)!!.text.toString().replace('\u00A0', ' '))
        assertEquals("", work.findViewById<TextView>(R.id.tvSetting)!!.text.toString())
        // Type 2 finds no template and shows 未设置 in tvSetting.
        assertEquals("未设置", bind(2).itemView.findViewById<TextView>(R.id.tvSetting)!!.text.toString())
    }
}
