/*
 * Gives typed, final access to the child views of the monthly work summary layout, so callers need
 * not look each one up. `inflate` puts the layout's views straight into the given parent and then
 * runs `bind` on that parent. `bind` looks up each required child ID in turn and stops at the
 * first one it cannot find, throwing `NullPointerException` with that ID's resource name.
 * Instances exist only after every lookup succeeds, and their fields are set once in the private
 * constructor.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.custom.ImageViewTouchChangeAlpha;
import com.torlanex.jlongg.main.custom.TextViewTouchChangeAlpha;
import com.torlanex.jongg.widget.MoneyTextView;

import java.util.Objects;

public final class MonthlyWorkBriefInfoViewBinding implements ViewBinding {
  /**
   * For a binding made by `inflate`, this is the parent group that was passed in, not a separate
   * inflated root, because the layout's views are added directly into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewTouchChangeAlpha imgLeftArrowsOfMonthCalendar;

  @NonNull
  public final ImageViewTouchChangeAlpha imgRightArrowsOfMonthCalendar;

  @NonNull
  public final ConstraintLayout layoutCalendarDate;

  @NonNull
  public final ConstraintLayout layoutMonthAmounts;

  @NonNull
  public final ConstraintLayout layoutMonthWork;

  @NonNull
  public final TextView txtMonthAmounts;

  @NonNull
  public final MoneyTextView txtMonthAmountsValue;

  @NonNull
  public final TextView txtMonthNormalWork;

  @NonNull
  public final MoneyTextView txtMonthNormalWorkValue;

  @NonNull
  public final TextViewTouchChangeAlpha txtMonthOfMonthCalendar;

  @NonNull
  public final TextView txtMonthOvertimeWork;

  @NonNull
  public final MoneyTextView txtMonthOvertimeWorkValue;

  @NonNull
  public final TextView txtYearOfMonthCalendar;

  /**
   * Only `bind` calls this, and only after all thirteen lookups have returned a view, so no field
   * of a built binding is null.
   */
  private MonthlyWorkBriefInfoViewBinding(@NonNull View rootView,
      @NonNull ImageViewTouchChangeAlpha imgLeftArrowsOfMonthCalendar,
      @NonNull ImageViewTouchChangeAlpha imgRightArrowsOfMonthCalendar,
      @NonNull ConstraintLayout layoutCalendarDate, @NonNull ConstraintLayout layoutMonthAmounts,
      @NonNull ConstraintLayout layoutMonthWork, @NonNull TextView txtMonthAmounts,
      @NonNull MoneyTextView txtMonthAmountsValue, @NonNull TextView txtMonthNormalWork,
      @NonNull MoneyTextView txtMonthNormalWorkValue,
      @NonNull TextViewTouchChangeAlpha txtMonthOfMonthCalendar,
      @NonNull TextView txtMonthOvertimeWork, @NonNull MoneyTextView txtMonthOvertimeWorkValue,
      @NonNull TextView txtYearOfMonthCalendar) {
    this.rootView = rootView;
    this.imgLeftArrowsOfMonthCalendar = imgLeftArrowsOfMonthCalendar;
    this.imgRightArrowsOfMonthCalendar = imgRightArrowsOfMonthCalendar;
    this.layoutCalendarDate = layoutCalendarDate;
    this.layoutMonthAmounts = layoutMonthAmounts;
    this.layoutMonthWork = layoutMonthWork;
    this.txtMonthAmounts = txtMonthAmounts;
    this.txtMonthAmountsValue = txtMonthAmountsValue;
    this.txtMonthNormalWork = txtMonthNormalWork;
    this.txtMonthNormalWorkValue = txtMonthNormalWorkValue;
    this.txtMonthOfMonthCalendar = txtMonthOfMonthCalendar;
    this.txtMonthOvertimeWork = txtMonthOvertimeWork;
    this.txtMonthOvertimeWorkValue = txtMonthOvertimeWorkValue;
    this.txtYearOfMonthCalendar = txtYearOfMonthCalendar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyWorkBriefInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it. A null parent fails here with
    // the message "parent" before any inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // Because the root is non-null, the two-argument form attaches the inflated views to `parent`.
    // The returned view is ignored, and the binding is built on `parent` itself.
    inflater.inflate(R.layout.monthly_work_brief_info_view, parent);
    // The lookups search the whole subtree of `parent`, so they also search any children it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static MonthlyWorkBriefInfoViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so that after a `break` it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the `return` and reaching the
    // `throw` below.
    missingId: {
      id = R.id.img_left_arrows_of_month_calendar;
      // The generic result is cast to the declared type at this assignment. A view with this ID
      // but of another class therefore throws `ClassCastException` here, not the missing-view
      // exception.
      ImageViewTouchChangeAlpha imgLeftArrowsOfMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrowsOfMonthCalendar == null) {
        break missingId;
      }

      id = R.id.img_right_arrows_of_month_calendar;
      ImageViewTouchChangeAlpha imgRightArrowsOfMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowsOfMonthCalendar == null) {
        break missingId;
      }

      id = R.id.layout_calendar_date;
      ConstraintLayout layoutCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDate == null) {
        break missingId;
      }

      id = R.id.layout_month_amounts;
      ConstraintLayout layoutMonthAmounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthAmounts == null) {
        break missingId;
      }

      id = R.id.layout_month_work;
      ConstraintLayout layoutMonthWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthWork == null) {
        break missingId;
      }

      id = R.id.txt_month_amounts;
      TextView txtMonthAmounts = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthAmounts == null) {
        break missingId;
      }

      id = R.id.txt_month_amounts_value;
      MoneyTextView txtMonthAmountsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthAmountsValue == null) {
        break missingId;
      }

      id = R.id.txt_month_normal_work;
      TextView txtMonthNormalWork = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthNormalWork == null) {
        break missingId;
      }

      id = R.id.txt_month_normal_work_value;
      MoneyTextView txtMonthNormalWorkValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthNormalWorkValue == null) {
        break missingId;
      }

      id = R.id.txt_month_of_month_calendar;
      TextViewTouchChangeAlpha txtMonthOfMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthOfMonthCalendar == null) {
        break missingId;
      }

      id = R.id.txt_month_overtime_work;
      TextView txtMonthOvertimeWork = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthOvertimeWork == null) {
        break missingId;
      }

      id = R.id.txt_month_overtime_work_value;
      MoneyTextView txtMonthOvertimeWorkValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthOvertimeWorkValue == null) {
        break missingId;
      }

      id = R.id.txt_year_of_month_calendar;
      TextView txtYearOfMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (txtYearOfMonthCalendar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The argument order must match the
      // constructor's parameter list.
      return new MonthlyWorkBriefInfoViewBinding(rootView, imgLeftArrowsOfMonthCalendar,
          imgRightArrowsOfMonthCalendar, layoutCalendarDate, layoutMonthAmounts, layoutMonthWork,
          txtMonthAmounts, txtMonthAmountsValue, txtMonthNormalWork, txtMonthNormalWorkValue,
          txtMonthOfMonthCalendar, txtMonthOvertimeWork, txtMonthOvertimeWorkValue,
          txtYearOfMonthCalendar);
    }
    // `getResourceName` gives the full "package:id/entry" form, for example ending in
    // "id/txt_month_amounts" when that view is absent. Only the first missing ID is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
