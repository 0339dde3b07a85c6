/*
 * Holds typed references to the four text views of one monthly work summary row, whose root is a
 * LinearLayout. The inflate methods build the row from its layout and pass the root to bind. bind
 * finds each required child by id and throws if any is absent, so every public field is non-null
 * once an instance exists.
 */
package com.jz.bookkeepingimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.R;

public final class BookItemMonthlyWorkSummaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummaryAmounts;

  @NonNull
  public final TextView tvSummaryName;

  @NonNull
  public final TextView tvSummaryOvertime;

  @NonNull
  public final TextView tvSummaryWorkDay;

  private BookItemMonthlyWorkSummaryInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSummaryAmounts, @NonNull TextView tvSummaryName, @NonNull TextView tvSummaryOvertime, @NonNull TextView tvSummaryWorkDay) {
    this.rootView = rootView;
    this.tvSummaryAmounts = tvSummaryAmounts;
    this.tvSummaryName = tvSummaryName;
    this.tvSummaryOvertime = tvSummaryOvertime;
    this.tvSummaryWorkDay = tvSummaryWorkDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMonthlyWorkSummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMonthlyWorkSummaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.book_item_monthly_work_summary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMonthlyWorkSummaryInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores id before searching, so when a break leaves the block, id still holds
      // the first view that was not found.
      id = R.id.tv_summary_amounts;
      TextView tvSummaryAmounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAmounts == null) {
        break missingId;
      }

      id = R.id.tv_summary_name;
      TextView tvSummaryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryName == null) {
        break missingId;
      }

      id = R.id.tv_summary_overtime;
      TextView tvSummaryOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOvertime == null) {
        break missingId;
      }

      id = R.id.tv_summary_work_day;
      TextView tvSummaryWorkDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryWorkDay == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new BookItemMonthlyWorkSummaryInfoBinding((LinearLayout) rootView, tvSummaryAmounts, tvSummaryName, tvSummaryOvertime, tvSummaryWorkDay);
    }
    // The message carries the full resource name of the missing id, such as
    // com.jz.bookkeepingimpl:id/tv_summary_name when the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
