/*
 * A calendar header view that inflates its own layout, builds a month-by-month ViewPager and
 * forwards user actions to a listener. init works out how many month pages span from January of
 * the previous year to the current month, and marks the last of them as the start page. setAdapter
 * must then be called with a FragmentManager to attach the pager adapter and jump to that page.
 * Page selections and clicks on the record, account and camera controls are relayed through
 * MonthlyRecordWorkCalendarInfoViewInteractionListener; when no listener is set they have no
 * effect beyond updating the pager.
 */
package com.torlanex.jlongg.account.widget.monthlyRecordWorkCalendarInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.databinding.MonthlyRecordWorkCalendarInfoViewLayoutBinding;
import com.torlanex.jlongg.main.adpter.CalendarViewNewPagerAdapter;
import com.torlanex.jlongg.main.fragment.worker.CalendarDetailFragment;
import com.torlanex.jlongg.main.util.DateUtil;
import com.torlanex.jongg.widget.ResetHeightViewPager;

import java.util.Calendar;

@Deprecated
public class MonthlyRecordWorkCalendarInfoView extends LinearLayout implements View.OnClickListener
{
    private MonthlyRecordWorkCalendarInfoViewLayoutBinding mViewBinding;
    /**
     * Page count from DateUtil.countMonths; stays 0 if that call throws, which makes mCurrentIndex
     * -1.
     */
    private int totalPager;
    /**
     * Index of the selected page, kept in step with the pager by onPageSelected.
     */
    private int mCurrentIndex;
    /**
     * Null until setAdapter runs; the fragment getters below return null until then.
     */
    private CalendarViewNewPagerAdapter calendarViewNewPagerAdapter;
    /**
     * Range bounds are fixed once in init and not updated later, so a long-lived view keeps the
     * month it was built in.
     */
    private int startYear;
    private int startMonth;
    private int newestMonth;
    private int newestYear;
    private MonthlyRecordWorkCalendarInfoViewInteractionListener interactionListener;

    /**
     * Receives clicks and page changes; may stay null, in which case each callback is skipped.
     */
    public void setInteractionListener(MonthlyRecordWorkCalendarInfoViewInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

    public MonthlyRecordWorkCalendarInfoView(Context context)
    {
        super(context);
        init();
    }

    public MonthlyRecordWorkCalendarInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MonthlyRecordWorkCalendarInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the binding exists before any other method runs.
     */
    public void init()
    {
        mViewBinding = MonthlyRecordWorkCalendarInfoViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this);

        try
        {
            //计算两个年月之间相差几个月
            Calendar c1 = Calendar.getInstance();
            // With current year Y and month 3, the strings passed are "(Y-1)-1" and "Y-3", and
            // totalPager is what countMonths returns for that span.
            newestYear = c1.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to get a 1 to 12 month.
            newestMonth = c1.get(Calendar.MONTH) + 1;
            startYear = newestYear-1;
            startMonth = 1;
            totalPager = DateUtil.countMonths(startYear + "-" + startMonth, newestYear + "-" + newestMonth);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        //指定当前页为最后一页
        mCurrentIndex = totalPager - 1;

        mViewBinding.calendarViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // The adapter is told the new page before its year and month are read for the
                // listener, and the pager height is reset for that page in between.
                mCurrentIndex = position;
                // The adapter is called directly, so pages can only be selected once setAdapter
                // has run.
                calendarViewNewPagerAdapter.setCurrentPage(position);
                mViewBinding.calendarViewPager.resetHeight(position);
                if (null != interactionListener)
                {
                    interactionListener.onPageSelected(position,calendarViewNewPagerAdapter.getPageYear(),calendarViewNewPagerAdapter.getPageMonth());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        if (getContext() != null)
        {

            mViewBinding.tvRecordWork.setOnClickListener(this);
            mViewBinding.llRecordWork.setOnClickListener(this);
            mViewBinding.tvKeepAccount.setText("记账");
            mViewBinding.tvKeepAccount.setOnClickListener(this);
            mViewBinding.tvPunchCardCamera.setOnClickListener(this);
        }
    }

    /**
     * Routes the row and its text label to the same action; unmatched ids fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.ll_record_work:
            case R.id.tv_record_work:
                if (null != interactionListener)
                {
                    interactionListener.gotoRecordWork();
                }
                break;

            case R.id.tv_keep_account:
                if (null != interactionListener)
                {
                    interactionListener.gotoRecordAccount();
                }
                break;

            case R.id.tv_punch_card_camera:
                if (null != interactionListener)
                {
                    interactionListener.punchCardByCamera();
                }
                break;


        }
    }

    /**
     * Builds a new adapter from totalPager and the newest year and month, then selects
     * mCurrentIndex; calling it again replaces the previous adapter.
     */
    public void setAdapter(FragmentManager fragmentManager)
    {
        calendarViewNewPagerAdapter = new CalendarViewNewPagerAdapter(fragmentManager, totalPager, newestYear, newestMonth);
        mViewBinding.calendarViewPager.setAdapter(calendarViewNewPagerAdapter);
        mViewBinding.calendarViewPager.setCurrentItem(mCurrentIndex);
    }

    public void setCurrentItem(int index)
    {
        mViewBinding.calendarViewPager.setCurrentItem(index);
    }

    /**
     * Returns the adapter's current fragment, or null before setAdapter.
     */
    public CalendarDetailFragment getCurrentCalendarFragment()
    {
        if (calendarViewNewPagerAdapter == null)
        {
            return null;
        }
        return calendarViewNewPagerAdapter.getCurrentFragment();
    }

    /**
     * Returns the adapter's last fragment, or null before setAdapter.
     */
    public CalendarDetailFragment getLastCalendarFragment()
    {
        if (calendarViewNewPagerAdapter == null)
        {
            return null;
        }
        return calendarViewNewPagerAdapter.getLastFragment();
    }

    public ResetHeightViewPager getViewPager()
    {
        return mViewBinding.calendarViewPager;
    }

    /**
     * Callbacks for the three action controls and for page selection, which also passes the
     * selected page's year and month.
     */
    public interface MonthlyRecordWorkCalendarInfoViewInteractionListener
    {
        void gotoRecordAccount();

        void gotoRecordWork();

        void punchCardByCamera();

        void onPageSelected(int position,int year,int month);
    }
}
