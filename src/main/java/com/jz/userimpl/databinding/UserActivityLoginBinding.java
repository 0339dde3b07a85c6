/*
 * Binds the login layout, whose only looked-up child is the loginFragment FrameLayout under a
 * LinearLayout root. inflate builds R.layout.user_activity_login and calls bind, or bind is called
 * directly on an existing root.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_activity_login.xml. */
public final class UserActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loginFragment;

  private UserActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loginFragment) {
    this.rootView = rootView;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // A single lookup by R.id.login_fragment; the cast needs the root to be a LinearLayout.
    return new UserActivityLoginBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.login_fragment));
  }
}
