/*
 * Wraps the dialog_batch_account layout. inflate builds the view tree and passes its root to bind,
 * which looks up seven required TextViews by id and hands them, with the LinearLayout root, to the
 * private constructor. The lookups run in a fixed order and stop at the first absent id, which is
 * then named in a NullPointerException.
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

import com.torlanex.jlongg.R;

/**
 * Instances come only through bind, so every field is non-null once construction returns.
 */
public final class DialogBatchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvAccountBean;

  @NonNull
  public final TextView tvAccountDes;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWorkNumber;

  @NonNull
  public final TextView tvWorkProject;

  @NonNull
  public final TextView tvWorkTime;

  private DialogBatchAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView tvAccountBean, @NonNull TextView tvAccountDes, @NonNull TextView tvConfirm, @NonNull TextView tvWorkNumber, @NonNull TextView tvWorkProject, @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvAccountBean = tvAccountBean;
    this.tvAccountDes = tvAccountDes;
    this.tvConfirm = tvConfirm;
    this.tvWorkNumber = tvWorkNumber;
    this.tvWorkProject = tvWorkProject;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static DialogBatchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs; with true
    // the inflater would return the parent instead. A given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_batch_account, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_account_bean;
      TextView tvAccountBean = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBean == null) {
        break missingId;
      }

      id = R.id.tv_account_des;
      TextView tvAccountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDes == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_work_number;
      TextView tvWorkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkNumber == null) {
        break missingId;
      }

      id = R.id.tv_work_project;
      TextView tvWorkProject = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkProject == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogBatchAccountBinding((LinearLayout) rootView, btnCancel, tvAccountBean, tvAccountDes, tvConfirm, tvWorkNumber, tvWorkProject, tvWorkTime);
    }
    // Turns the id into its full resource name. If only tv_confirm were absent, the first three
    // lookups succeed, id holds R.id.tv_confirm, and the message ends in
    // "<package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
