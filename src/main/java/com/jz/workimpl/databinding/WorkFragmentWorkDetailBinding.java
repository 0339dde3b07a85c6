/*
 * Binds the work_fragment_work_detail layout to an object with fifteen typed, non-null view
 * fields, so callers reach them without their own findViewById calls. Both inflate overloads
 * create the layout and pass its root to bind. bind checks each child id in turn and either builds
 * the instance or throws, naming the first id it could not find. The root must be a LinearLayout,
 * and nothing here reads or changes the views after they are looked up.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkFragmentWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkTypes;

  @NonNull
  public final LinearLayout llDetailKits;

  @NonNull
  public final RecyclerView rvDetailKits;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvCompanyJobs;

  @NonNull
  public final LinearLayout llInquiries;

  @NonNull
  public final LinearLayout llInquiryList;

  @NonNull
  public final LinearLayout llDetailTips;

  @NonNull
  public final FrameLayout flOtherKits;

  /**
   * Only bind calls this, once all fifteen views have been found; the argument order must match
   * the field order in bind's return statement, because several arguments share the types TextView
   * and LinearLayout, and a swap would still compile.
   */
  private WorkFragmentWorkDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvWorkTypes, @NonNull LinearLayout llDetailKits, @NonNull RecyclerView rvDetailKits, @NonNull TextView tvDescription, @NonNull TextView tvAddress, @NonNull TextView tvPublisher, @NonNull LinearLayout llCompany, @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyInfo, @NonNull TextView tvCompanyJobs, @NonNull LinearLayout llInquiries, @NonNull LinearLayout llInquiryList, @NonNull LinearLayout llDetailTips, @NonNull FrameLayout flOtherKits) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvWorkTypes = tvWorkTypes;
    this.llDetailKits = llDetailKits;
    this.rvDetailKits = rvDetailKits;
    this.tvDescription = tvDescription;
    this.tvAddress = tvAddress;
    this.tvPublisher = tvPublisher;
    this.llCompany = llCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvCompanyJobs = tvCompanyJobs;
    this.llInquiries = llInquiries;
    this.llInquiryList = llInquiryList;
    this.llDetailTips = llDetailTips;
    this.flOtherKits = flOtherKits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFragmentWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes cannot be applied, so a caller that needs
    // them should use the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's root view, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.work_fragment_work_detail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails with NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentWorkDetailBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress; it is left at the failing id when control breaks out, and
    // the error message reads it after the block.
    int id;
    // Any null lookup jumps past the return to the throw below, so the lookups after the first
    // missing view are never attempted.
    missingId: {
      id = R.id.tv_title;
      // The search runs only beneath the given root, so the same id name in other layouts does not
      // matter; a wrong view class under this id fails here with ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_types;
      TextView tvWorkTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTypes == null) {
        break missingId;
      }

      id = R.id.ll_detail_kits;
      LinearLayout llDetailKits = ViewBindings.findChildViewById(rootView, id);
      if (llDetailKits == null) {
        break missingId;
      }

      id = R.id.rv_detail_kits;
      RecyclerView rvDetailKits = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailKits == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.ll_company;
      // llCompany is required like the others; this method has no optional views, so a layout
      // variant without a company section fails bind outright.
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_jobs;
      TextView tvCompanyJobs = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyJobs == null) {
        break missingId;
      }

      id = R.id.ll_inquiries;
      LinearLayout llInquiries = ViewBindings.findChildViewById(rootView, id);
      if (llInquiries == null) {
        break missingId;
      }

      id = R.id.ll_inquiry_list;
      LinearLayout llInquiryList = ViewBindings.findChildViewById(rootView, id);
      if (llInquiryList == null) {
        break missingId;
      }

      id = R.id.ll_detail_tips;
      LinearLayout llDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTips == null) {
        break missingId;
      }

      id = R.id.fl_other_kits;
      FrameLayout flOtherKits = ViewBindings.findChildViewById(rootView, id);
      if (flOtherKits == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root element
      // has some other type.
      return new WorkFragmentWorkDetailBinding((LinearLayout) rootView, tvTitle, tvWorkTypes, llDetailKits, rvDetailKits, tvDescription, tvAddress, tvPublisher, llCompany, tvCompanyName, tvCompanyInfo, tvCompanyJobs, llInquiries, llInquiryList, llDetailTips, flOtherKits);
    }
    // Turns the failing id into its resource name for the message; for example, a layout lacking
    // fl_other_kits produces a name ending in id/fl_other_kits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
