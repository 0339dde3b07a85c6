/*
 * Binds the work_content_for_give_call_dialog_more_than_zero layout, whose single view is a
 * TextView root with no children to look up. inflate passes that view to bind, which only checks
 * for null and casts it.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.workimpl.R;

/** The views of work_content_for_give_call_dialog_more_than_zero: the explanation while free calls are left. */
public final class WorkContentForGiveCallDialogMoreThanZeroBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WorkContentForGiveCallDialogMoreThanZeroBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkContentForGiveCallDialogMoreThanZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkContentForGiveCallDialogMoreThanZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_content_for_give_call_dialog_more_than_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkContentForGiveCallDialogMoreThanZeroBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is not a TextView.
    return new WorkContentForGiveCallDialogMoreThanZeroBinding((TextView) rootView);
  }
}
