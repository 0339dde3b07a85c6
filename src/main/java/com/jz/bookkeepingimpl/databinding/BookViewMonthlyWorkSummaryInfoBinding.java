/*
 * Holds typed references to the month summary panel: a date-choosing row, month and year labels,
 * last and next month labels, and the RecyclerView of summary rows. inflate puts the layout's
 * views straight into a caller-given parent, so that parent becomes the root and bind searches its
 * children. bind stops at the first id it cannot find and throws a NullPointerException naming it.
 */
package com.jz.bookkeepingimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.R;
import java.util.Objects;

public final class BookViewMonthlyWorkSummaryInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llChooseDate;

  @NonNull
  public final RecyclerView rvSummaryInfoList;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvCurrentYear;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvNextMonth;

  private BookViewMonthlyWorkSummaryInfoBinding(@NonNull View rootView, @NonNull LinearLayout llChooseDate, @NonNull RecyclerView rvSummaryInfoList, @NonNull TextView tvCurrentMonth, @NonNull TextView tvCurrentYear, @NonNull TextView tvLastMonth, @NonNull TextView tvNextMonth) {
    this.rootView = rootView;
    this.llChooseDate = llChooseDate;
    this.rvSummaryInfoList = rvSummaryInfoList;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvCurrentYear = tvCurrentYear;
    this.tvLastMonth = tvLastMonth;
    this.tvNextMonth = tvNextMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, not a view created from the layout; after bind it
    // is whatever view was passed in.
    return rootView;
  }

  @NonNull
  public static BookViewMonthlyWorkSummaryInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why the next line binds against parent rather than a returned view.
    inflater.inflate(R.layout.book_view_monthly_work_summary_info, parent);
    return bind(parent);
  }

  @NonNull
  public static BookViewMonthlyWorkSummaryInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in this fixed order, and id keeps the last one tried so the error
      // after the block can name it.
      id = R.id.ll_choose_date;
      LinearLayout llChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.rv_summary_info_list;
      RecyclerView rvSummaryInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryInfoList == null) {
        break missingId;
      }

      id = R.id.tv_current_month;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tv_current_year;
      TextView tvCurrentYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYear == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      TextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_next_month;
      TextView tvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMonth == null) {
        break missingId;
      }

      // rootView stays a plain View rather than a cast type, so any container can host these
      // views.
      return new BookViewMonthlyWorkSummaryInfoBinding(rootView, llChooseDate, rvSummaryInfoList, tvCurrentMonth, tvCurrentYear, tvLastMonth, tvNextMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
