/*
 * Wraps the user_layout_bottom_button layout: a FrameLayout root holding one Button. inflate
 * builds the tree and may add it to a parent, then bind finds the button by id and pairs it with
 * the root. getRoot() returns that FrameLayout, which is the view to place in a screen.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_layout_bottom_button.xml. */
public final class UserLayoutBottomButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  private UserLayoutBottomButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBottom) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout params for. The root's
    // layout_ attributes from the XML therefore take no effect until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutBottomButtonBinding bind(@NonNull View rootView) {
    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    return new UserLayoutBottomButtonBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.btn_bottom));
  }
}
