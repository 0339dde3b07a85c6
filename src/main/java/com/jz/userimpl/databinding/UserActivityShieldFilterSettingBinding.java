/*
 * Holds the navbar and RecyclerView of the shield-filter setting layout, under a LinearLayout
 * root. inflate builds R.layout.user_activity_shield_filter_setting and hands the root to bind,
 * which looks up both views by id.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.userimpl.R;

/** Views of user_activity_shield_filter_setting.xml. */
public final class UserActivityShieldFilterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavbarView navbarView;

  /**
   * Nothing here sets an adapter on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rvShieldFilter;

  private UserActivityShieldFilterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NavbarView navbarView,
      @NonNull RecyclerView rvShieldFilter) {
    this.rootView = rootView;
    this.navbarView = navbarView;
    this.rvShieldFilter = rvShieldFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityShieldFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityShieldFilterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, if given, only supplies layout
    // parameters. The manual add below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_shield_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityShieldFilterSettingBinding bind(@NonNull View rootView) {
    // navbarView comes from R.id.navbar_view and rvShieldFilter from R.id.rv_shield_filter, both
    // searched beneath rootView.
    return new UserActivityShieldFilterSettingBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.navbar_view),
        rootView.findViewById(R.id.rv_shield_filter));
  }
}
