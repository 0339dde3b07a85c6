/*
 * Collects the views of the inflated choose-role layout into final public fields, so a caller can
 * read and wire them without its own findViewById calls. Instances come from inflate, which builds
 * the layout and then calls bind, or from bind on an existing root. Every field here is a plain
 * view, with no nested binding objects.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_activity_choose_role.xml. */
public final class UserActivityChooseRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView tvCurrentRole;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final LinearLayout llChangeRole;

  @NonNull
  public final TextView tvChangeRole;

  @NonNull
  public final TextView tvCancel;

  private UserActivityChooseRoleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBack,
      @NonNull TextView tvCurrentRole,
      @NonNull ImageView ivRole,
      @NonNull LinearLayout llChangeRole,
      @NonNull TextView tvChangeRole,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.tvCurrentRole = tvCurrentRole;
    this.ivRole = ivRole;
    this.llChangeRole = llChangeRole;
    this.tvChangeRole = tvChangeRole;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) runs inflate(inflater, null, false), so the root is built with no
    // container, gets no layout parameters from one, and is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChooseRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_choose_role, parent, false);
    // Only when asked does the root join parent, as its last child; with false, parent is used
    // just for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChooseRoleBinding bind(@NonNull View rootView) {
    // Lookups run in constructor-argument order under rootView only, and the root must be a
    // LinearLayout for the cast to succeed.
    return new UserActivityChooseRoleBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.fl_back),
        rootView.findViewById(R.id.tv_current_role),
        rootView.findViewById(R.id.iv_role),
        rootView.findViewById(R.id.ll_change_role),
        rootView.findViewById(R.id.tv_change_role),
        rootView.findViewById(R.id.tv_cancel));
  }
}
