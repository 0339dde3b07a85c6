/*
 * Pages through months, with the newest month on the last page and earlier months on the pages
 * before it. getItem builds one CalendarDetailFragment per position and caches it. It also records
 * that page's year and month and passes the first day of the month in the fragment's arguments.
 * setCurrentPage moves the pointer that getPageYear, getPageMonth and getCurrentFragment read.
 */
package com.torlanex.jlongg.main.adpter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlanex.jlongg.main.fragment.worker.CalendarDetailFragment;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

public class CalendarViewNewPagerAdapter extends FragmentStatePagerAdapter {
    private int totalPager;
    /**
     * Starts on the last page, the newest month, and is moved only through setCurrentPage.
     */
    private int currentPage;
    private DateTime newestDate;
    private int newestYear;
    private int newestMonth;
    /**
     * Fragment cache by page position; entries are added here and never removed.
     */
    private HashMap<Integer, CalendarDetailFragment> hashMap = new HashMap<>();
    /**
     * Year and month of each page that has been created, plus the seeded newest page.
     */
    private HashMap<Integer, DateTimeBean> dateTimeHashMap = new HashMap<>();

    public CalendarViewNewPagerAdapter(FragmentManager fm, int totalPager, int newestYear, int newestMonth) {
        super(fm);
        this.totalPager = totalPager;
        this.currentPage = totalPager - 1;
        this.newestYear = newestYear;
        this.newestMonth = newestMonth;
        // Seeded so that getPageYear and getPageMonth return the newest month before any fragment
        // has been built.
        dateTimeHashMap.put(currentPage, new DateTimeBean(newestYear, newestMonth));
    }

    @Override
    public int getCount() {
        return totalPager;
    }

    @Override
    public Fragment getItem(int position) {
        CalendarDetailFragment fragment;
        // A cached position returns the same fragment instance, so its arguments are set only
        // once.
        if (hashMap.containsKey(position)) {
            fragment = hashMap.get(position);
        } else {
            Bundle bundle = new Bundle();
            fragment = new CalendarDetailFragment();
            hashMap.put(position, fragment);
            DateTimeBean date = getDate(position);
            dateTimeHashMap.put(position, date);
            // The fragment receives a Joda DateTime for day 1 of the month at midnight, under the
            // key "BEAN".
            bundle.putSerializable("BEAN", new DateTime(date.getYear(), date.getMonth(), 1, 0, 0));
            bundle.putInt("fragmentPosition", position);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private DateTimeBean getDate(int position) {
        // The offset counts months back from the newest page; it is zero or negative for positions
        // inside the pager. For example, with 12 pages and a newest month of 3, position 9 gives
        // -2 and month 1 of the same year. Position 8 gives -3, and withFieldAdded rolls back to
        // month 12 of the previous year.
        int offset = position - (totalPager - 1);
        // Built lazily on first use and then reused for every later position.
        if (newestDate == null) {
            newestDate = new DateTime(newestYear, newestMonth, 1, 0, 0);
        }
        DateTime time = newestDate.withFieldAdded(DurationFieldType.months(), offset);
        return new DateTimeBean(time.getYear(), time.getMonthOfYear());
    }

    private class DateTimeBean {
        private int year;
        private int month;

        public DateTimeBean(int year, int month) {
            this.year = year;
            this.month = month;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }

    public int getPageYear() {
        DateTimeBean bean = dateTimeHashMap.get(currentPage);
        // Returns 0 when the current page has no recorded month, that is, when getItem has not yet
        // run for a position other than the seeded last page.
        if (bean == null) {
            return 0;
        }
        return bean.getYear();
    }

    public int getPageMonth() {
        DateTimeBean bean = dateTimeHashMap.get(currentPage);
        if (bean == null) {
            return 0;
        }
        return bean.getMonth();
    }

    public CalendarDetailFragment getCurrentFragment() {
        // Null until getItem has created the fragment at the current position.
        return hashMap.get(currentPage);
    }

    public CalendarDetailFragment getLastFragment() {
        // The newest month's fragment, or null if that page has not been created yet.
        return hashMap.get(totalPager - 1);
    }
}
