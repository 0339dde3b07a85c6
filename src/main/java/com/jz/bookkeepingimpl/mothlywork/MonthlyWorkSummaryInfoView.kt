/*
 * Shows a month selector above a statistics list for a monthly work summary, keeping the selected
 * year and month in a MonthlyWorkSummaryInfoBean that the host passes to init. A previous or next
 * tap steps the bean's month, redraws the year and month labels, recomputes which further steps
 * are blocked, and then reports the new month through the listener's switchDate. A tap on the date
 * area asks the listener to open a date chooser instead, and setDateData writes a chosen month
 * back without notifying the listener. The bean is changed in place, so the host's own reference
 * to it sees every step.
 */
package com.jz.bookkeepingimpl.mothlywork

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jz.bookkeepingimpl.R
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryInfoBean
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryStatisticsBean
import com.jz.bookkeepingimpl.databinding.BookViewMonthlyWorkSummaryInfoBinding
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.textview.setTextBoldDefault

/**
 * 月度工作总结信息view
 */
class MonthlyWorkSummaryInfoView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    /**
     * Set once in initView, so every later access through it is non-null in practice.
     */
    private var mViewBinding: BookViewMonthlyWorkSummaryInfoBinding? = null

    /**
     * Null until init is called; until then the click handlers do not change the date and the
     * getters return 0.
     */
    private var mMonthlyWorkSummaryInfoBean: MonthlyWorkSummaryInfoBean? = null

    /**
     * Receives switchDate and showDateChooseDialog; init sets it only if none is set yet, while
     * addOnCallbackListener always replaces it.
     */
    private var mCallbackListener: IMonthlyWorkSummaryInfoCallbackListener? = null
    private val mMonthlyWorkSummaryInfoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MonthlyWorkSummaryInfoListAdapter()
    }

    /**
     * Both flags are recomputed only in getMoreMonthStatus and stay false until the first
     * showDateText call.
     */
    private var mNoMoreLastMonth = false // 没有更多上一个月
    private var mNoMoreNextMonth = false // 没有更多下一个月

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        mViewBinding =
            BookViewMonthlyWorkSummaryInfoBinding.bind(inflate(context, R.layout.book_view_monthly_work_summary_info, this))
        initMonthlyWorkMonthChoiceView()
        initMonthlyWorkSummaryInfoListView()
    }

    /**
     * 月度工作总结月份切换view
     */
    private fun initMonthlyWorkMonthChoiceView() {
        mViewBinding?.tvLastMonth?.setTextBoldDefault()
        mViewBinding?.tvNextMonth?.setTextBoldDefault()
        // 上个月
        mViewBinding?.tvLastMonth?.setOnClickListener {
            // The blocked check comes before updateDateData, so a refused tap leaves the bean, the
            // labels and the listener untouched.
            if (mNoMoreLastMonth) {
                JgjCommonToast.instance().showShortToast(context, "只支持查看两年内的记工～", -3)
                return@setOnClickListener
            }
            updateDateData(false)
            showDateText()
            switchDate()
        }
        // 下个月
        mViewBinding?.tvNextMonth?.setOnClickListener {
            if (mNoMoreNextMonth) {
                JgjCommonToast.instance().showShortToast(context, "下个月还没有到哦～", -3)
                return@setOnClickListener
            }
            updateDateData(true)
            showDateText()
            switchDate()
        }
        // 日期选择
        mViewBinding?.llChooseDate?.setOnClickListener {
            // Passes the currently shown year and month so the chooser can open on them; nothing
            // happens if init was never called.
            mMonthlyWorkSummaryInfoBean?.let {
                mCallbackListener?.showDateChooseDialog(it.yearNum, it.monthNum)
            }
        }
    }

    private fun initMonthlyWorkSummaryInfoListView() {
        // Seeds the adapter with a placeholder item so the list has content before any statistics
        // are supplied.
        mMonthlyWorkSummaryInfoListAdapter.addData(MonthlyWorkSummaryStatisticsBean.getReplaceHolderBean())
        mViewBinding?.rvSummaryInfoList?.apply {
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            adapter = mMonthlyWorkSummaryInfoListAdapter
        }
    }

    /**
     * 展示时间
     */
    private fun showDateText() {
        // Falls back to an empty label while no bean is set.
        mViewBinding?.tvCurrentYear?.text = "${mMonthlyWorkSummaryInfoBean?.yearNum ?: ""}"
        mViewBinding?.tvCurrentMonth?.text = "${mMonthlyWorkSummaryInfoBean?.monthNum ?: ""}"
        getMoreMonthStatus()
    }

    /**
     * 获取更多月份的状态
     */
    private fun getMoreMonthStatus() {
        val yearNum = mMonthlyWorkSummaryInfoBean?.yearNum
        val startYearNum = mMonthlyWorkSummaryInfoBean?.startYearNum
        val endYearNum = mMonthlyWorkSummaryInfoBean?.endYearNum
        val monthNum = mMonthlyWorkSummaryInfoBean?.monthNum
        val startMonthNum = mMonthlyWorkSummaryInfoBean?.startMonthNum
        val endMonthNum = mMonthlyWorkSummaryInfoBean?.endMonthNum
        var startSelect = true
        var endSelect = true
        // Going back is blocked only in the start year at the start month. Going forward is
        // blocked only at the end year and month.
        if (yearNum == endYearNum && monthNum == endMonthNum) {
            endSelect = false
        }
        // If the current year is the start year and the month is the start month (for example both
        // are 3), startSelect becomes false, which blocks stepping back.
        if (yearNum == startYearNum) {
            startSelect = monthNum != startMonthNum
        }
        mNoMoreLastMonth = !startSelect
        mNoMoreNextMonth = !endSelect
    }

    /**
     * 更新日期
     * @param nextMonth true 下一个月 false 上一个月
     */
    private fun updateDateData(nextMonth: Boolean) {
        // Wraps across year boundaries: stepping forward from month 12 of year Y gives month 1 of
        // Y+1, and stepping back from month 1 gives month 12 of Y-1.
        mMonthlyWorkSummaryInfoBean?.run {
            if (nextMonth) {
                if (monthNum == 12) {
                    mMonthlyWorkSummaryInfoBean?.yearNum = yearNum + 1
                    mMonthlyWorkSummaryInfoBean?.monthNum = 1
                } else {
                    mMonthlyWorkSummaryInfoBean?.monthNum = monthNum + 1
                }
            } else {
                if (monthNum == 1) {
                    mMonthlyWorkSummaryInfoBean?.yearNum = yearNum - 1
                    mMonthlyWorkSummaryInfoBean?.monthNum = 12
                } else {
                    mMonthlyWorkSummaryInfoBean?.monthNum = monthNum - 1
                }
            }
        }
    }

    /**
     * 切换日期
     */
    private fun switchDate() {
        // Sends 0 for both values when no bean is set.
        val yearNum = mMonthlyWorkSummaryInfoBean?.yearNum ?: 0
        val monthNum = mMonthlyWorkSummaryInfoBean?.monthNum ?: 0
        mCallbackListener?.switchDate(yearNum, monthNum)
    }

    /**
     * Must run before the view can step months, because it supplies the bean and computes the
     * blocked flags. A listener given here is ignored if one was already attached.
     */
    fun init(monthlyWorkSummaryInfoBean: MonthlyWorkSummaryInfoBean, callbackListener: IMonthlyWorkSummaryInfoCallbackListener?) {
        mMonthlyWorkSummaryInfoBean = monthlyWorkSummaryInfoBean
        if (mCallbackListener == null) {
            mCallbackListener = callbackListener
        }
        showDateText()
    }

    /**
     * 改变展开分类状态
     */
    fun changeSummaryArea(expand: Boolean) {
        mMonthlyWorkSummaryInfoListAdapter.changeSummaryArea(expand)
    }

    /**
     * Always replaces any listener, unlike init.
     */
    fun addOnCallbackListener(callbackListener: IMonthlyWorkSummaryInfoCallbackListener?) {
        mCallbackListener = callbackListener
    }

    /**
     * 设置当前年月
     */
    fun setDateData(year: Int, month: Int) {
        // Only takes effect after init; the blocked flags are refreshed through showDateText, but
        // switchDate is not called.
        mMonthlyWorkSummaryInfoBean?.yearNum = year
        mMonthlyWorkSummaryInfoBean?.monthNum = month
        showDateText()
    }

    /**
     * 设置数据
     * @param statisticsBeanList 要显示的数据
     */
    fun setMonthlyStatisticsData(statisticsBeanList: MutableList<MonthlyWorkSummaryStatisticsBean>) {
        // Hands the list to the adapter as given.
        mMonthlyWorkSummaryInfoListAdapter.addNewDataList(statisticsBeanList)
    }

    fun getCurrentYear(): Int{
        // Returns 0 when no bean has been set.
        return mMonthlyWorkSummaryInfoBean?.yearNum ?: 0
    }

    fun getCurrentMonth(): Int{
        return mMonthlyWorkSummaryInfoBean?.monthNum ?: 0
    }

    /**
     * 获取可选日期的结束年份
     */
    fun getEndYear(): Int{
        // Upper bound of the selectable range, the same value that blocks the next-month tap.
        return mMonthlyWorkSummaryInfoBean?.endYearNum ?: 0
    }


    /**
     * 获取可选日期的结束月份
     */
    fun getEndMonth(): Int{
        return mMonthlyWorkSummaryInfoBean?.endMonthNum ?: 0
    }

}
