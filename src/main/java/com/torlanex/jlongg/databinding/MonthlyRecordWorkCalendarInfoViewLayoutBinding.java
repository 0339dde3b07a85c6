/*
 * Gives typed access to thirteen child views of a calendar block: a ResetHeightViewPager, two
 * LinearLayouts, two DrawableTextViews and eight TextViews, seven of them weekday labels. As with
 * the tab binding, inflate adds the layout's views straight into the caller's parent and then
 * binds that parent, so the parent becomes the root. bind resolves every id in a fixed order and
 * builds the instance only once all are present; otherwise it throws with the first absent id's
 * resource name.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jongg.widget.DrawableTextView;
import com.torlanex.jongg.widget.ResetHeightViewPager;

import java.util.Objects;

public final class MonthlyRecordWorkCalendarInfoViewLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ResetHeightViewPager calendarViewPager;

  @NonNull
  public final LinearLayout layoutRecordAccount;

  /**
   * Typed as LinearLayout here while the header binding types the same id as JGJUILinearLayout;
   * each binding casts against its own layout, so the field type must match the class of the view
   * carrying this id there, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llRecordWork;

  @NonNull
  public final DrawableTextView tvKeepAccount;

  @NonNull
  public final DrawableTextView tvPunchCardCamera;

  @NonNull
  public final TextView tvRecordWork;

  /**
   * The weekday fields are declared in alphabetical order, not week order, and the constructor and
   * bind follow that same order.
   */
  @NonNull
  public final TextView txtFriday;

  @NonNull
  public final TextView txtMonday;

  @NonNull
  public final TextView txtSaturday;

  @NonNull
  public final TextView txtSunday;

  @NonNull
  public final TextView txtThursday;

  @NonNull
  public final TextView txtTuesday;

  @NonNull
  public final TextView txtWednesday;

  private MonthlyRecordWorkCalendarInfoViewLayoutBinding(@NonNull View rootView,
      @NonNull ResetHeightViewPager calendarViewPager,
      @NonNull LinearLayout layoutRecordAccount, @NonNull LinearLayout llRecordWork,
      @NonNull DrawableTextView tvKeepAccount, @NonNull DrawableTextView tvPunchCardCamera,
      @NonNull TextView tvRecordWork, @NonNull TextView txtFriday, @NonNull TextView txtMonday,
      @NonNull TextView txtSaturday, @NonNull TextView txtSunday, @NonNull TextView txtThursday,
      @NonNull TextView txtTuesday, @NonNull TextView txtWednesday) {
    this.rootView = rootView;
    this.calendarViewPager = calendarViewPager;
    this.layoutRecordAccount = layoutRecordAccount;
    this.llRecordWork = llRecordWork;
    this.tvKeepAccount = tvKeepAccount;
    this.tvPunchCardCamera = tvPunchCardCamera;
    this.tvRecordWork = tvRecordWork;
    this.txtFriday = txtFriday;
    this.txtMonday = txtMonday;
    this.txtSaturday = txtSaturday;
    this.txtSunday = txtSunday;
    this.txtThursday = txtThursday;
    this.txtTuesday = txtTuesday;
    this.txtWednesday = txtWednesday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyRecordWorkCalendarInfoViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; a second call on the same parent adds another copy of
    // them.
    inflater.inflate(R.layout.monthly_record_work_calendar_info_view_layout, parent);
    // Binds parent itself, so getRoot() later returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static MonthlyRecordWorkCalendarInfoViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The pager is checked first, so if it is absent, its id is reported even when other views
      // are also missing.
      id = R.id.calendar_viewPager;
      ResetHeightViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = R.id.layout_record_account;
      LinearLayout layoutRecordAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordAccount == null) {
        break missingId;
      }

      id = R.id.ll_record_work;
      LinearLayout llRecordWork = ViewBindings.findChildViewById(rootView, id);
      if (llRecordWork == null) {
        break missingId;
      }

      id = R.id.tv_keep_account;
      DrawableTextView tvKeepAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAccount == null) {
        break missingId;
      }

      id = R.id.tv_punch_card_camera;
      DrawableTextView tvPunchCardCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchCardCamera == null) {
        break missingId;
      }

      id = R.id.tv_record_work;
      TextView tvRecordWork = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWork == null) {
        break missingId;
      }

      id = R.id.txt_friday;
      TextView txtFriday = ViewBindings.findChildViewById(rootView, id);
      if (txtFriday == null) {
        break missingId;
      }

      // Example of the order: if both txt_monday and txt_sunday are absent, txt_monday is reported
      // because it is checked before txt_sunday.
      id = R.id.txt_monday;
      TextView txtMonday = ViewBindings.findChildViewById(rootView, id);
      if (txtMonday == null) {
        break missingId;
      }

      id = R.id.txt_saturday;
      TextView txtSaturday = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturday == null) {
        break missingId;
      }

      id = R.id.txt_sunday;
      TextView txtSunday = ViewBindings.findChildViewById(rootView, id);
      if (txtSunday == null) {
        break missingId;
      }

      id = R.id.txt_thursday;
      TextView txtThursday = ViewBindings.findChildViewById(rootView, id);
      if (txtThursday == null) {
        break missingId;
      }

      id = R.id.txt_tuesday;
      TextView txtTuesday = ViewBindings.findChildViewById(rootView, id);
      if (txtTuesday == null) {
        break missingId;
      }

      id = R.id.txt_wednesday;
      TextView txtWednesday = ViewBindings.findChildViewById(rootView, id);
      if (txtWednesday == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the root is kept as a plain View with no
      // cast.
      return new MonthlyRecordWorkCalendarInfoViewLayoutBinding(rootView, calendarViewPager,
          layoutRecordAccount, llRecordWork, tvKeepAccount, tvPunchCardCamera, tvRecordWork,
          txtFriday, txtMonday, txtSaturday, txtSunday, txtThursday, txtTuesday, txtWednesday);
    }
    // The id still holds the value of the lookup that failed, and its full resource name is placed
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
