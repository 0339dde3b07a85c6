/*
 * Binds work_dialog_free_call_reminder, a LinearLayout with a close ImageView and a commit
 * TextView. inflate builds the tree and bind looks up iv_close and then tv_commit. bind returns
 * the holder only when both exist, otherwise it throws NullPointerException with the missing
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_dialog_free_call_reminder: the free-call reminder. */
public final class WorkDialogFreeCallReminderBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView, so bind requires the tv_commit view to be one.
   */
  @NonNull
  public final TextView tvCommit;

  private WorkDialogFreeCallReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogFreeCallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogFreeCallReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. Any given parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.work_dialog_free_call_reminder, parent, false);
    // Manual attach, run only on request, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogFreeCallReminderBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so the throw reports the first absent view, for example tv_commit
    // when only iv_close is found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // Both lookups succeeded, so the holder can be built.
      return new WorkDialogFreeCallReminderBinding((LinearLayout) rootView, ivClose, tvCommit);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
