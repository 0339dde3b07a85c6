/*
 * Binds work_dialog_company_recruit_list, which holds two text views, a close icon and a
 * RecyclerView under a LinearLayout root. Callers inflate with or without a parent, and both paths
 * end in bind. bind looks up the four children in a fixed order and throws naming the first that
 * is missing. The holder itself stores the views and does no other work.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogCompanyRecruitListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvEnterpriseNumInfo;

  /**
   * Only the view is bound here. Any adapter or layout manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvList;

  private WorkDialogCompanyRecruitListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnterpriseName, @NonNull AppCompatImageView ivClose, @NonNull TextView tvEnterpriseNumInfo, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.tvEnterpriseName = tvEnterpriseName;
    this.ivClose = ivClose;
    this.tvEnterpriseNumInfo = tvEnterpriseNumInfo;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogCompanyRecruitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogCompanyRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent, if given, only supplies layout params at this
    // point.
    View root = inflater.inflate(R.layout.work_dialog_company_recruit_list, parent, false);
    // Adds the root to the parent by hand when asked. A true flag with a null parent fails in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogCompanyRecruitListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID. With tv_enterprise_name and iv_close found but
    // tv_enterprise_num_info missing, the message names tv_enterprise_num_info.
    int id;
    // Any null lookup jumps out of this block to the throw, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_num_info;
      TextView tvEnterpriseNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseNumInfo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // All four children exist, so every field of the holder is non-null.
      return new WorkDialogCompanyRecruitListBinding((LinearLayout) rootView, tvEnterpriseName, ivClose, tvEnterpriseNumInfo, rvList);
    }
    // Resolves the missing ID into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
