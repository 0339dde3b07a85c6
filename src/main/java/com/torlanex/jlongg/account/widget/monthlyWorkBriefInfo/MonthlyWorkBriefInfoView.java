/*
 * A summary header showing a selected year and month, left and right arrows to step one month, and
 * the month's normal work, overtime and amount totals. The selected month lives in the
 * MonthlyWorkSummaryInfoBean given to setMonthlyWorkBriefInfoBean. The view stores that object by
 * reference, and arrow taps change it in place, redraw the labels and report the new month through
 * switchDate. Totals arrive through setMonthStatisticsInfo, and whether the amount is shown or
 * masked is kept in shared preferences, so the choice is read again on every refresh. Label
 * updates are posted to the view's queue and run after the current call returns. Everything that
 * reads the month needs the bean set first.
 */
package com.torlanex.jlongg.account.widget.monthlyWorkBriefInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hcs.uclient.utils.SPUtils;
import com.hcs.uclient.utils.Utils;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.databinding.MonthlyWorkBriefInfoViewBinding;
import com.torlanex.jlongg.main.util.AccountUtil;
import com.torlanex.library.base.utils.ClassConvertUtil;
import com.torlanex.library.base.utils.MathUtils;
import com.jz.bookkeepingimpl.bean.MainRecordBean;
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryInfoBean;

public class MonthlyWorkBriefInfoView extends ConstraintLayout implements View.OnClickListener
{

    /**
     * Step directions for updateData: DOWN moves to the previous month, UP to the next.
     */
    private static final byte CHANGE_DIRECTION_DOWN = 0;
    private static final byte CHANGE_DIRECTION_UP = 1;

    MonthlyWorkBriefInfoViewBinding rootViewBinding;

    private MonthlyWorkSummaryInfoBean monthlyWorkBriefInfoBean;
    /**
     * Formatted amount for the current totals; "0.00" when no totals have been given.
     */
    private String recordAccountAmounts;
    /**
     * Public as well as settable; when null, the date dialog and switch events are skipped.
     */
    public MonthlyWorkBriefInfoViewInteractionInterface interactionInterface;

    public void setInteractionInterface(MonthlyWorkBriefInfoViewInteractionInterface interactionInterface)
    {
        this.interactionInterface = interactionInterface;
    }


    public MonthlyWorkBriefInfoView(Context context)
    {
        super(context);
        init();
    }

    public MonthlyWorkBriefInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MonthlyWorkBriefInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null bean is ignored and the previous one kept; otherwise the labels are refreshed from
     * it.
     */
    public void setMonthlyWorkBriefInfoBean(MonthlyWorkSummaryInfoBean monthlyWorkBriefInfoBean)
    {
        if (monthlyWorkBriefInfoBean == null)
        {
            return;
        }
        this.monthlyWorkBriefInfoBean = monthlyWorkBriefInfoBean;
        if (rootViewBinding != null)
        {
            setMonth();
        }
    }


    /**
     * Writes the month into the bean and redraws it, but unlike the arrows it does not call
     * switchDate.
     */
    public void setDateInfo(int yearNum, int monthNum)
    {

        monthlyWorkBriefInfoBean.setYearNum(yearNum);
        monthlyWorkBriefInfoBean.setMonthNum(monthNum);
        setMonth();
    }

    /**
     * 初始化
     */
    private void init()
    {
        rootViewBinding = MonthlyWorkBriefInfoViewBinding.inflate(LayoutInflater.from(getContext()), this);
        rootViewBinding.imgLeftArrowsOfMonthCalendar.setOnClickListener(this);
        rootViewBinding.imgRightArrowsOfMonthCalendar.setOnClickListener(this);
        rootViewBinding.txtMonthOfMonthCalendar.setOnClickListener(this);
        rootViewBinding.txtMonthAmounts.setOnClickListener(this);
        rootViewBinding.txtMonthAmountsValue.setOnClickListener(this);

        // Starts the totals at zero and applies the saved amount visibility before any data
        // arrives.
        setMonthStatisticsInfo(null);


    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_left_arrows_of_month_calendar:
                // The order matters: the bean is stepped first, then labels are queued, then the
                // listener is told the new year and month.
                updateData(CHANGE_DIRECTION_DOWN);
                setMonth();
                dispatchEvent();
                break;
            case R.id.img_right_arrows_of_month_calendar:
                updateData(CHANGE_DIRECTION_UP);
                setMonth();
                dispatchEvent();
                break;

            case R.id.txt_month_amounts:
            case R.id.txt_month_amounts_value:
                // Toggles the saved state: the inverse is shown at once and then stored for later
                // refreshes.
                boolean monthlyAmountShowStatus = getMonthlyAmountShowStatus();
                showMonthlyAmount(!monthlyAmountShowStatus);
                setMonthlyAmountShowStatus(!monthlyAmountShowStatus);
                break;

            case R.id.txt_month_of_month_calendar:
                if (interactionInterface != null)
                {
                    // Opens the picker seeded with the month currently shown.
                    interactionInterface.showDateChooseDialog(monthlyWorkBriefInfoBean.getYearNum(), monthlyWorkBriefInfoBean.getMonthNum());
                }
                break;
        }
    }


    /**
     * The runnable reads the bean when it runs, so it shows whatever month the bean holds at that
     * time and also refreshes the arrows.
     */
    private void setMonth()
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                rootViewBinding.txtYearOfMonthCalendar.setText(monthlyWorkBriefInfoBean.getYearNum() + "年");
                rootViewBinding.txtMonthOfMonthCalendar.setText(monthlyWorkBriefInfoBean.getMonthNum() + "月");
                showMonthSwitchArrow();
            }
        });
    }

    /**
     * Reports the bean's current month; called only after an arrow step.
     */
    private void dispatchEvent()
    {
        if (interactionInterface != null)
        {
            interactionInterface.switchDate(monthlyWorkBriefInfoBean.getYearNum(), monthlyWorkBriefInfoBean.getMonthNum());
        }
    }



    //更新数据
    private void updateData(byte changeDirection)
    {
        if (null != monthlyWorkBriefInfoBean)
        {
            //向上
            if (changeDirection == CHANGE_DIRECTION_UP)
            {
                if (monthlyWorkBriefInfoBean.getMonthNum() != 12)
                {
                    monthlyWorkBriefInfoBean.setMonthNum(monthlyWorkBriefInfoBean.getMonthNum() + 1);
                } else
                {
                    monthlyWorkBriefInfoBean.setYearNum(monthlyWorkBriefInfoBean.getYearNum() + 1);
                    monthlyWorkBriefInfoBean.setMonthNum(1);
                }
            }
            //向下
            else if (changeDirection == CHANGE_DIRECTION_DOWN)
            {
                if (monthlyWorkBriefInfoBean.getMonthNum() != 1)
                {
                    monthlyWorkBriefInfoBean.setMonthNum(monthlyWorkBriefInfoBean.getMonthNum() - 1);
                } else
                {
                    monthlyWorkBriefInfoBean.setYearNum(monthlyWorkBriefInfoBean.getYearNum() - 1);
                    monthlyWorkBriefInfoBean.setMonthNum(12);
                }
            }
        }
    }


    /**
     * 显示月日历切换箭头
     */
    private void showMonthSwitchArrow()
    {
        // Both arrows start visible, so a year different from the start or end year leaves them
        // shown.
        boolean isShowLeftArrows = true;
        boolean isShowRightArrows = true;

        // The left arrow hides at the start year and month, the right arrow at the end year and
        // month (both may hold when the range is one month).
        if (monthlyWorkBriefInfoBean.getYearNum() == monthlyWorkBriefInfoBean.getStartYearNum())
        {
            if (monthlyWorkBriefInfoBean.getMonthNum() == monthlyWorkBriefInfoBean.getStartMonthNum())
            {
                isShowLeftArrows = false;
            } else
            {
                isShowLeftArrows = true;
            }
        }
        {
            if (monthlyWorkBriefInfoBean.getYearNum() == monthlyWorkBriefInfoBean.getEndYearNum())
            {
                if (monthlyWorkBriefInfoBean.getMonthNum() == monthlyWorkBriefInfoBean.getEndMonthNum())
                {
                    isShowRightArrows = false;
                } else
                {
                    isShowRightArrows = true;
                }
            }

        }
        // GONE rather than INVISIBLE, so a hidden arrow takes up no space.
        rootViewBinding.imgLeftArrowsOfMonthCalendar.setVisibility(isShowLeftArrows ? VISIBLE : GONE);
        rootViewBinding.imgRightArrowsOfMonthCalendar.setVisibility(isShowRightArrows ? VISIBLE : GONE);
    }


    /**
     * Parses the totals from the bean's strings, or uses zeros when bTotal is null, then fills the
     * work and overtime labels by account unit.
     */
    public void setMonthStatisticsInfo(MainRecordBean bTotal)
    {
        double amounts = 0.00;
        float workDay = 0;
        float workHours = 0;
        float overtimeDay = 0;
        float overtimeHours = 0;
        recordAccountAmounts = "0.00";
        if (bTotal != null)
        {
            amounts = ClassConvertUtil.stringToDouble(bTotal.getAmounts());
            workDay = ClassConvertUtil.stringToFloat(bTotal.getWorkDay());
            workHours = ClassConvertUtil.stringToFloat(bTotal.getWorkHours());
            overtimeDay = ClassConvertUtil.stringToFloat(bTotal.getOvertimeDay());
            overtimeHours = ClassConvertUtil.stringToFloat(bTotal.getOvertimeHours());

            recordAccountAmounts = Utils.m2(amounts);
        }


        Drawable normalDrawable = null;
        Drawable overtimeDrawable = null;
        // Unit 1 shows hours for both labels, unit 2 days for both, and unit 3 days for normal
        // work with hours for overtime. Any other value leaves the labels and their icons as they
        // were.
        int defaultAccountUnit = AccountUtil.getDefaultAccountUnit(getContext());
        switch (defaultAccountUnit)
        {
            case 1:
                normalDrawable = getResources().getDrawable(R.drawable.icon_unit_hour);
                overtimeDrawable = getResources().getDrawable(R.drawable.icon_unit_hour);
                rootViewBinding.txtMonthNormalWorkValue.setText(Utils.m2NoZero(workHours));
                rootViewBinding.txtMonthOvertimeWorkValue.setText(Utils.m2NoZero(overtimeHours));
                break;
            case 2:
                normalDrawable = getResources().getDrawable(R.drawable.icon_unit_work);
                overtimeDrawable = getResources().getDrawable(R.drawable.icon_unit_work);
                rootViewBinding.txtMonthNormalWorkValue.setText(Utils.m2NoZero(workDay));
                rootViewBinding.txtMonthOvertimeWorkValue.setText(Utils.m2NoZero(overtimeDay));
                break;
            case 3:
                normalDrawable = getResources().getDrawable(R.drawable.icon_unit_work);
                overtimeDrawable = getResources().getDrawable(R.drawable.icon_unit_hour);
                rootViewBinding.txtMonthNormalWorkValue.setText(Utils.m2NoZero(workDay));
                rootViewBinding.txtMonthOvertimeWorkValue.setText(Utils.m2NoZero(overtimeHours));
                break;

        }
        if (normalDrawable != null)
        {

            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first.
            normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
            rootViewBinding.txtMonthNormalWorkValue.setCompoundDrawables(null, null, normalDrawable, null);
        }
        if (overtimeDrawable != null)
        {
            overtimeDrawable.setBounds(0, 0, overtimeDrawable.getIntrinsicWidth(), overtimeDrawable.getIntrinsicHeight());
            rootViewBinding.txtMonthOvertimeWorkValue.setCompoundDrawables(null, null, overtimeDrawable, null);
        }

        // Re-applies the saved visibility so the new amount is shown or masked to match.
        boolean monthlyAmountShowStatus = getMonthlyAmountShowStatus();
        showMonthlyAmount(monthlyAmountShowStatus);
    }


    /**
     * 获取月金额可见状态
     */
    private boolean getMonthlyAmountShowStatus()
    {
        return (boolean) SPUtils.get(getContext(), "is_show_current_money", false, "jlongg");
    }

    /**
     * 设置月金额状态
     *
     * @param isShow
     */
    private void setMonthlyAmountShowStatus(boolean isShow)
    {
        SPUtils.put(getContext(), "is_show_current_money", isShow, "jlongg");
    }

    /**
     * 显示月金额
     */
    public void showMonthlyAmount(boolean isShowMoney)
    {

        post(new Runnable()
        {
            @Override
            public void run()
            {
                Drawable drawableRight = getResources().getDrawable(isShowMoney ? R.drawable.icon_open_eye : R.drawable.icon_close_eye);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                String amountsStr = recordAccountAmounts;
                // Amounts of 100000000 or more are cut to their first eight characters plus "..",
                // e.g. "123456789.00" becomes "12345678..".
                if (MathUtils.compareTo(recordAccountAmounts, "100000000") >= 0)
                {
                    amountsStr = recordAccountAmounts.substring(0, 8) + "..";
                }
                rootViewBinding.txtMonthAmountsValue.setText(isShowMoney ? amountsStr : "*****");
                rootViewBinding.txtMonthAmounts.setCompoundDrawables(null, null, drawableRight, null);
            }
        });
    }

    /**
     * These getters read the bean directly and need setMonthlyWorkBriefInfoBean to have supplied
     * one.
     */
    public int getCurrentYear()
    {
        return monthlyWorkBriefInfoBean.getYearNum();
    }

    public int getCurrentMonth()
    {
        return monthlyWorkBriefInfoBean.getMonthNum();
    }

    public int getEndYear()
    {
        return monthlyWorkBriefInfoBean.getEndYearNum();
    }

    public int getEndMonth()
    {
        return monthlyWorkBriefInfoBean.getEndMonthNum();
    }

    /**
     * showDateChooseDialog fires on a tap of the month label; switchDate fires after each arrow
     * step.
     */
    public interface MonthlyWorkBriefInfoViewInteractionInterface
    {
        void showDateChooseDialog(int yearNum, int monthNum);

        void switchDate(int yearNum, int monthNum);
    }
}
