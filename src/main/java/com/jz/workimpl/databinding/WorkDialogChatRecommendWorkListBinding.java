/*
 * Binds work_dialog_chat_recommend_work_list into eight typed fields: a title, a close icon, a
 * RecyclerView, a select-all row with its image and text, a contact button and a LinearLayout
 * container. Both inflate overloads produce the tree and hand it to bind. bind fetches the
 * children in a fixed order and gives up at the first that is absent. The resulting holder keeps
 * the same view instances the layout created, and getRoot gives back the LinearLayout shown by
 * callers.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogChatRecommendWorkListBinding implements ViewBinding {
  /**
   * Layout root. bind casts the passed view to LinearLayout, so a layout with a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view with this ID must be a LinearLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clApplyJobSucceed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The list inside the layout. This class sets no adapter or layout manager, so callers must set
   * them.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final ImageView ivSelectAllStatus;

  @NonNull
  public final TextView tvSelectAllStatus;

  /**
   * Declared as a TextView, so bind requires the btn_contact_all view to be a TextView.
   */
  @NonNull
  public final TextView btnContactAll;

  private WorkDialogChatRecommendWorkListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clApplyJobSucceed, @NonNull TextView tvTitle, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvList, @NonNull LinearLayout llSelectAll, @NonNull ImageView ivSelectAllStatus, @NonNull TextView tvSelectAllStatus, @NonNull TextView btnContactAll) {
    this.rootView = rootView;
    this.clApplyJobSucceed = clApplyJobSucceed;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.llSelectAll = llSelectAll;
    this.ivSelectAllStatus = ivSelectAllStatus;
    this.tvSelectAllStatus = tvSelectAllStatus;
    this.btnContactAll = btnContactAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogChatRecommendWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogChatRecommendWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves attaching to the next step. A given parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.work_dialog_chat_recommend_work_list, parent, false);
    // Attaches manually when requested, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogChatRecommendWorkListBinding bind(@NonNull View rootView) {
    // Names the last ID tried. Lookups run in field order, so with cl_apply_job_succeed, tv_title
    // and iv_close present but rv_list absent, id is R.id.rv_list when the block breaks.
    int id;
    missingId: {
      id = R.id.cl_apply_job_succeed;
      LinearLayout clApplyJobSucceed = ViewBindings.findChildViewById(rootView, id);
      if (clApplyJobSucceed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_select_all_status;
      ImageView ivSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.tv_select_all_status;
      TextView tvSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.btn_contact_all;
      TextView btnContactAll = ViewBindings.findChildViewById(rootView, id);
      if (btnContactAll == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no field is ever null.
      return new WorkDialogChatRecommendWorkListBinding((LinearLayout) rootView, clApplyJobSucceed, tvTitle, ivClose, rvList, llSelectAll, ivSelectAllStatus, tvSelectAllStatus, btnContactAll);
    }
    // Resolves the failing numeric ID to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
