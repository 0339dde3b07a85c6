/*
 * Binds records_activity_select_workmate. The layout holds a select-all check box, two EditTexts,
 * a navigation bar, an address selector, a RecyclerView, and three TextViews under a LinearLayout
 * root. inflate creates the tree without attaching it and passes the root to bind. bind resolves
 * the nine child views in a fixed order and either builds the binding or throws for the first
 * missing id. The binding holds no state beyond these view references.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.widget.SelectRecordAddressView;
import com.jz.scaffold.navbar.NavbarView;
import com.torlanex.jlongg.R;

/**
 * Only bind reaches the private constructor, so a binding never exists with any view field left
 * null.
 */
public final class RecordsActivitySelectWorkmateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final EditText etOvertimeHours;

  @NonNull
  public final EditText etWorkDays;

  @NonNull
  public final NavbarView navbar;

  @NonNull
  public final SelectRecordAddressView recordAddressView;

  @NonNull
  public final RecyclerView rvWorkmates;

  @NonNull
  public final TextView tvAddWorkmate;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the root and nine child views; all are final, so a binding always refers to the same
   * views.
   */
  private RecordsActivitySelectWorkmateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll, @NonNull EditText etOvertimeHours, @NonNull EditText etWorkDays, @NonNull NavbarView navbar, @NonNull SelectRecordAddressView recordAddressView, @NonNull RecyclerView rvWorkmates, @NonNull TextView tvAddWorkmate, @NonNull TextView tvRecordDate, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.etOvertimeHours = etOvertimeHours;
    this.etWorkDays = etWorkDays;
    this.navbar = navbar;
    this.recordAddressView = recordAddressView;
    this.rvWorkmates = rvWorkmates;
    this.tvAddWorkmate = tvAddWorkmate;
    this.tvRecordDate = tvRecordDate;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static RecordsActivitySelectWorkmateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordsActivitySelectWorkmateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the layout's root rather than the parent, which is what bind
    // expects. The parent, when present, provides layout params.
    View root = inflater.inflate(R.layout.records_activity_select_workmate, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsActivitySelectWorkmateBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was absent.
    int id;
    // Each null result breaks out of this block to the error path. Only a run with all nine views
    // found reaches the return.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.et_overtime_hours;
      EditText etOvertimeHours = ViewBindings.findChildViewById(rootView, id);
      if (etOvertimeHours == null) {
        break missingId;
      }

      id = R.id.et_work_days;
      EditText etWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (etWorkDays == null) {
        break missingId;
      }

      // Example: with cb_select_all, et_overtime_hours and et_work_days present but navbar absent,
      // id is R.id.navbar here. The break skips the remaining five lookups, and the message ends
      // in "<package>:id/navbar".
      id = R.id.navbar;
      NavbarView navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.record_address_view;
      SelectRecordAddressView recordAddressView = ViewBindings.findChildViewById(rootView, id);
      if (recordAddressView == null) {
        break missingId;
      }

      id = R.id.rv_workmates;
      RecyclerView rvWorkmates = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkmates == null) {
        break missingId;
      }

      id = R.id.tv_add_workmate;
      TextView tvAddWorkmate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWorkmate == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new RecordsActivitySelectWorkmateBinding((LinearLayout) rootView, cbSelectAll, etOvertimeHours, etWorkDays, navbar, recordAddressView, rvWorkmates, tvAddWorkmate, tvRecordDate, tvSubmit);
    }
    // Reported as a NullPointerException carrying the resource name, for example
    // "<package>:id/tv_submit" when only tv_submit is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
