/*
 * Builds the month grid by hand as rows of seven TextViews and redraws it when records arrive.
 * onCreateView reads the month and draws a grid with no marks. onResume requests that month's
 * records, setRecords sums work days per day of month into workDays, and showDays redraws with
 * those sums. onPause cancels a request still in flight.
 */
package com.torlanex.jlongg.main.fragment.worker;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hcs.uclient.utils.DensityUtils;
import com.hcs.uclient.utils.Utils;
import com.jz.basic.network.ApiManager;
import com.jz.bookkeepingimpl.bean.WorkRecordBean;
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping;
import com.torlanex.jlongg.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One month of the bookkeeping calendar (argument "BEAN": the month's first day), Sunday first; a
 * day with records shows its work days (loaded each time the page shows). Tapping a day tells the
 * host ({@link OnDayClickListener}).
 */
public class CalendarDetailFragment extends Fragment {

    public interface OnDayClickListener {
        void onDayClick(DateTime day);
    }

    private DateTime month;
    private LinearLayout grid;
    /**
     * Maps day of month to that day's summed work days. It stays empty until records arrive, so
     * the first draw shows plain day numbers.
     */
    private final Map<Integer, Double> workDays = new HashMap<>();
    private Disposable request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The month is read here, before onResume uses it for the request.
        month = (DateTime) requireArguments().getSerializable("BEAN");
        grid = new LinearLayout(inflater.getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        showDays();
        return grid;
    }

    public DateTime getMonth() {
        return month;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reloads the records. Errors are dropped
        // and the grid keeps its last marks.
        request = ApiManager.getAnnotationApiService(ApiOfBookkeeping.class).getMonth(month.getYear(), month.getMonthOfYear())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty response leaves workDays as it was.
                    if (response.success() && response.data != null && response.data.getList() != null) {
                        setRecords(response.data.getList());
                    }
                }, throwable -> {
                });
    }

    @Override
    public void onPause() {
        // Disposing stops a late response from redrawing a paused page. request is null only
        // before the first resume.
        if (request != null) request.dispose();
        super.onPause();
    }

    /** The month's records, marked on their days. */
    private void setRecords(List<WorkRecordBean> records) {
        // Cleared first, so a reload replaces the earlier sums instead of adding to them.
        workDays.clear();
        for (WorkRecordBean record : records) {
            // Takes the day from characters 8 to 9, for example "2024-05-07" gives "07" and then
            // 7. Records on the same day add up, so 0.5 and 1 give 1.5.
            int day = Integer.parseInt(record.getDate().substring(8, 10));
            Double sum = workDays.get(day);
            workDays.put(day, (sum == null ? 0 : sum) + record.getWork_days());
        }
        // grid is null before onCreateView; the sums then wait for the first draw.
        if (grid != null) showDays();
    }

    private void showDays() {
        Context context = grid.getContext();
        grid.removeAllViews();
        // Joda numbers Monday 1 to Sunday 7, so % 7 maps Sunday to 0. A month starting on
        // Wednesday leaves three blank cells first.
        int offset = month.getDayOfWeek() % 7;
        int days = month.dayOfMonth().getMaximumValue();
        DateTime now = DateTime.now();
        // For any other month this is 0, which no day matches because days start at 1.
        int today = now.getYear() == month.getYear() && now.getMonthOfYear() == month.getMonthOfYear() ? now.getDayOfMonth() : 0;
        // Rows step by seven cells. With 31 days and offset 3, the cells run 0 to 33, so rows
        // start at 0, 7, 14, 21 and 28, five rows in all.
        for (int cell = 0; cell < offset + days; cell += 7) {
            LinearLayout row = new LinearLayout(context);
            for (int i = cell; i < cell + 7; i++) {
                // For example, cell 3 with offset 3 is day 1. Cells outside 1..days stay blank but
                // are still added, which keeps the columns aligned.
                int day = i - offset + 1;
                TextView view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 splits each row into seven equal columns.
                view.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                if (day >= 1 && day <= days) {
                    Double worked = workDays.get(day);
                    view.setText(worked == null ? String.valueOf(day) : day + "\n" + Utils.m2NoZero(worked) + "工");
                    view.setTextColor(ContextCompat.getColor(context, day == today ? R.color.scaffold_primary : R.color.scaffold_fg_dark_1));
                    if (worked != null) view.setBackgroundResource(R.drawable.records_bg_day_recorded);
                    // date is computed per cell, so each listener keeps its own day.
                    DateTime date = month.withDayOfMonth(day);
                    view.setOnClickListener(v -> {
                        // The parent fragment is asked first and the activity second. If neither
                        // is a listener, the tap does nothing.
                        if (getParentFragment() instanceof OnDayClickListener) {
                            ((OnDayClickListener) getParentFragment()).onDayClick(date);
                        } else if (getActivity() instanceof OnDayClickListener) {
                            ((OnDayClickListener) getActivity()).onDayClick(date);
                        }
                    });
                }
                row.addView(view);
            }
            grid.addView(row);
        }
    }
}
