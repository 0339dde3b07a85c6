/*
 * Binds records_activity_monthly_summary: a LinearLayout root, a card container, a navigation bar,
 * a summary view, and four TextViews. inflate builds the tree unattached and calls bind. bind
 * resolves each view in a fixed order, stops at the first id it cannot find, and throws a
 * NullPointerException naming it. Callers then read the public final fields directly and attach
 * getRoot where needed.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.mothlywork.MonthlyWorkSummaryInfoView;
import com.jz.scaffold.navbar.NavbarView;
import com.torlanex.jlongg.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls.
 */
public final class RecordsActivityMonthlySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSummaryCard;

  @NonNull
  public final NavbarView navbar;

  @NonNull
  public final MonthlyWorkSummaryInfoView summaryView;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvSummaryTotal;

  private RecordsActivityMonthlySummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSummaryCard, @NonNull NavbarView navbar, @NonNull MonthlyWorkSummaryInfoView summaryView, @NonNull TextView tvExpand, @NonNull TextView tvShare, @NonNull TextView tvSummaryTitle, @NonNull TextView tvSummaryTotal) {
    this.rootView = rootView;
    this.llSummaryCard = llSummaryCard;
    this.navbar = navbar;
    this.summaryView = summaryView;
    this.tvExpand = tvExpand;
    this.tvShare = tvShare;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummaryTotal = tvSummaryTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent for layout params and nothing attached.
   */
  @NonNull
  public static RecordsActivityMonthlySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordsActivityMonthlySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind casts. The parent only lends
    // its layout params.
    View root = inflater.inflate(R.layout.records_activity_monthly_summary, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsActivityMonthlySummaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ll_summary_card;
      LinearLayout llSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (llSummaryCard == null) {
        break missingId;
      }

      // Example: if the layout had no navbar, the ll_summary_card lookup succeeds, this lookup
      // returns null, and the later ones never run. The thrown message then names
      // "<package>:id/navbar".
      id = R.id.navbar;
      NavbarView navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.summary_view;
      MonthlyWorkSummaryInfoView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_total;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new RecordsActivityMonthlySummaryBinding((LinearLayout) rootView, llSummaryCard, navbar, summaryView, tvExpand, tvShare, tvSummaryTitle, tvSummaryTotal);
    }
    // Resolved from the root's resources so the message carries the id's name instead of its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
