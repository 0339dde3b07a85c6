/*
 * Wraps the views of the user_item_shield_filter_setting layout, a LinearLayout holding a title
 * and a SwitchCompat. inflate builds the tree and passes its root to bind. bind looks both
 * children up by id and returns a binding whose fields stay fixed to that one tree. To read or set
 * the switch state, use switchButton on the binding that belongs to the row's root view.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_item_shield_filter_setting.xml. */
public final class UserItemShieldFilterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchCompat switchButton;

  private UserItemShieldFilterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemShieldFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemShieldFilterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false sizes the root for that parent without adding it. The
    // add happens only on the next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_shield_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemShieldFilterSettingBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout for this cast. The title and switch are found by id anywhere
    // below it.
    return new UserItemShieldFilterSettingBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.switch_button));
  }
}
