/*
 * Records work (type 1) or money (type 2) for several workmates on one date. The type and a
 * yyyy-MM-dd date arrive as extras, built by intent(); the date and the optional address can be
 * changed on the page. The workmate list comes from the view model; the adapter keeps the ticks,
 * and the submit button's text and enabled state follow the number ticked. Submitting sends once
 * with repeat false; a REPEAT_RECORD answer offers a notice whose confirmation sends again with
 * repeat true, and success closes the page with RESULT_OK.
 */
package com.torlanex.jlongg.account.select_workmate

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Supplier
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.bookkeepingimpl.dialog.RepeatRecordNoticeDialog
import com.jz.bookkeepingimpl.widget.SelectRecordAddressView
import com.jz.scaffold.keel.ui.BasicActivity
import com.torlanex.jlongg.account.RecordWorkAccountViewModel
import com.torlanex.jlongg.databinding.RecordsActivitySelectWorkmateBinding
import com.torlanex.jlongg.tax.bean.TaxJgjAddrList
import org.joda.time.LocalDate

/**
 * Recording work (type 1 记工) or money (type 2 记账) for workmates on a date: pick the
 * workmates, the work days and the overtime, and where; a workmate's wage is set from its row.
 */
class SelectWorkmateActivity : BasicActivity<RecordWorkAccountViewModel>() {

    private val binding by viewBindings<RecordsActivitySelectWorkmateBinding>()
    /**
     * The adapter owns the row list, and subscribeData replaces its contents in place on every
     * reload.
     */
    private val adapter = SelectWorkmateAdapter(ArrayList())
    /**
     * A missing type extra falls back to 1, work recording.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, 1) }
    /**
     * Set in onCreate from the extra, which must be in the ISO yyyy-MM-dd form that intent()
     * callers pass.
     */
    private lateinit var date: LocalDate
    /**
     * Starts closed; record sends the address only while the view reports it open.
     */
    private var address = SelectRecordAddressView.ViewStateChangedBean(false, "", "0,0")

    /**
     * Scoped to this activity, so this instance shares no state with the home fragment's view
     * model.
     */
    override fun createViewModel(): RecordWorkAccountViewModel = ViewModelProvider(this).get(RecordWorkAccountViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        date = LocalDate.parse(intent.getStringExtra(EXTRA_DATE))
        binding.navbar.setNavbarTitleText(if (type == 1) "记工" else "记账")
        binding.navbar.setOnNavbarLeftClickListener { finish() }
        showDate()
        binding.tvRecordDate.setOnClickListener {
            // DatePickerDialog months are 0-based and Joda months 1-based, so the month gets +1
            // here and -1 on the way in.
            DatePickerDialog(this, { _, year, month, day ->
                date = LocalDate(year, month + 1, day)
                showDate()
            }, date.year, date.monthOfYear - 1, date.dayOfMonth).show()
        }
        binding.recordAddressView.addOnViewStateChangedListener { address = it }

        adapter.type = type
        adapter.setOnSelectorCheckListener(object : SelectWorkmateAdapter.OnSelectorCheckListener {
            override fun onCheck(size: Int) = showSelected(size)
        })
        adapter.setOnItemChildClickListener { _, _, position -> showWageDialog(adapter.data[position]) }
        binding.rvWorkmates.layoutManager = LinearLayoutManager(this)
        binding.rvWorkmates.adapter = adapter
        // Uses the checkbox's state after the click, so one tap either ticks every row or clears
        // them all.
        binding.cbSelectAll.setOnClickListener { adapter.checkAll(binding.cbSelectAll.isChecked) }
        binding.tvAddWorkmate.setOnClickListener {
            val name = EditText(this).apply { hint = "工友姓名" }
            AlertDialog.Builder(this).setTitle("添加工友").setView(name)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> name.text.toString().trim().takeIf { it.isNotEmpty() }?.let { mViewModel.addWorkmate(it) } }
                .show()
        }
        binding.tvSubmit.setOnClickListener { record(false) }
        // Starts with the button disabled until a workmate is ticked.
        showSelected(0)
        mViewModel.loadWorkmates()
    }

    override fun subscribeData() {
        mViewModel.workmatesLive.observe(this) { list ->
            val selected = adapter.getCheckWorkmate().map { it.id }.toSet()
            list.forEach { it.isAccount_select = it.id in selected }
            adapter.data.clear()
            adapter.data.addAll(list)
            adapter.notifyDataSetChanged()
            showSelected(adapter.getCheckWorkmate().size)
        }
        mViewModel.recordLive.observe(this) {
            when {
                it.success() -> {
                    mViewModel.showTips(if (type == 1) "记工成功" else "记账成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Confirming the notice sends the same selection again with repeat true; any other
                // failure just shows the server's message.
                it.code == REPEAT_RECORD -> RepeatRecordNoticeDialog.Builder(Supplier { RepeatRecordNoticeDialog(this) })
                    .setNoticeContent(it.msg)
                    .setOnDialogViewClickListener { popup, _ ->
                        popup.dismissPopup()
                        record(true)
                    }
                    .build().show()
                else -> mViewModel.showTips(it.msg)
            }
        }
    }

    private fun showDate() {
        binding.tvRecordDate.text = "日期：${date.toString("yyyy年M月d日")}"
    }

    private fun showSelected(size: Int) {
        binding.tvSubmit.isEnabled = size > 0
        // With nothing ticked the button is disabled and asks the user to pick workmates;
        // otherwise its text names the action and the count, for example 3 people.
        binding.tvSubmit.text = if (size > 0) "确认${if (type == 1) "记工" else "记账"}（${size}人）" else "请选择工友"
    }

    private fun record(repeat: Boolean) {
        mViewModel.record(
            type, date.toString("yyyy-MM-dd"), adapter.getCheckWorkmate(),
            binding.etWorkDays.text.toString().ifEmpty { "0" }, binding.etOvertimeHours.text.toString().ifEmpty { "0" },
            if (address.open) address.address else "", repeat
        )
    }

    /** The workmate's wage of this page's type: money per work day, hours per work day, overtime money per hour. */
    private fun showWageDialog(workmate: TaxJgjAddrList) {
        // Each pair is a request key and the hint of its input, and the inputs are built in this
        // order, so inputs[i] belongs to fields[i].
        val fields = listOf("work_money_to_workday" to "工价（元/个工）", "work_hours_to_workday" to "几小时算1个工", "overtime_hour_money" to "加班（元/小时）")
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val inputs = fields.map { (_, hint) ->
            EditText(this).apply {
                this.hint = hint
                // Only numbers with an optional decimal point can be typed.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                form.addView(this)
            }
        }
        AlertDialog.Builder(this).setTitle("设置${workmate.real_name}的工价").setView(form)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val template = fields.mapIndexed { i, (key, _) -> key to inputs[i].text.toString().ifEmpty { "0" } }.toMap() +
                    ("overtime_type" to "2")
                mViewModel.setWage(workmate, type, template)
            }.show()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_DATE = "date"

        /** The server's answer when a workmate already has a record of the type on the date. */
        const val REPEAT_RECORD = 40901

        @JvmStatic
        fun intent(context: Context, type: Int, date: String): Intent =
            Intent(context, SelectWorkmateActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_DATE, date)
    }
}
