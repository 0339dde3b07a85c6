/*
 * Binds the views of work_dialog_call_plan_activity into two TextView fields under a LinearLayout
 * root. inflate creates the tree and delegates to bind, which checks iv_pick and then tv_close. It
 * returns the holder only when both are present and otherwise throws.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_dialog_call_plan_activity: the call-plan offer. */
public final class WorkDialogCallPlanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, and bind assigns the lookup result to a TextView. The view with ID
   * iv_pick in the layout must therefore be a TextView, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivPick;

  @NonNull
  public final TextView tvClose;

  private WorkDialogCallPlanActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView ivPick, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivPick = ivPick;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogCallPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogCallPlanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_dialog_call_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogCallPlanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.iv_pick;
      TextView ivPick = ViewBindings.findChildViewById(rootView, id);
      if (ivPick == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new WorkDialogCallPlanActivityBinding((LinearLayout) rootView, ivPick, tvClose);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
