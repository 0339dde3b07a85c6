/*
 * Binds the views of the find-back-account layout: a title bar, a phone EditText and an included
 * bottom section that gets its own UserLayoutBottomButtonBinding. Both inflate overloads inflate
 * R.layout.user_activity_find_back_account and end in bind, which does every id lookup under the
 * root.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.userimpl.R;

/** Views of user_activity_find_back_account.xml. */
public final class UserActivityFindBackAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavbarView viewTitleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final UserLayoutBottomButtonBinding bottom;

  /**
   * Only bind calls this, so all four references are fixed once and cannot later be swapped.
   */
  private UserActivityFindBackAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NavbarView viewTitleBar,
      @NonNull EditText etPhone,
      @NonNull UserLayoutBottomButtonBinding bottom) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.etPhone = etPhone;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityFindBackAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityFindBackAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_find_back_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityFindBackAccountBinding bind(@NonNull View rootView) {
    // The nested binding receives only the view found under R.id.bottom, not the whole root; the
    // cast requires a LinearLayout root.
    return new UserActivityFindBackAccountBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.view_title_bar),
        rootView.findViewById(R.id.et_phone),
        UserLayoutBottomButtonBinding.bind(rootView.findViewById(R.id.bottom)));
  }
}
