/*
 * Wraps one inflated screen layout in an object whose fields point straight at its views, so
 * callers skip repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.user_activity_account_update_phone and passes its root to bind, which can also be
 * called on a root inflated elsewhere. bind finds each child by id under that root. It hands the
 * view under R.id.bottom to UserLayoutBottomButtonBinding.bind, so the included part gets its own
 * nested binding object.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.userimpl.R;

/** Views of user_activity_account_update_phone.xml. */
public final class UserActivityAccountUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavbarView viewTitleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final TextView tvMsgCode;

  @NonNull
  public final UserLayoutBottomButtonBinding bottom;

  /**
   * Private, so bind is the only way to build an instance; every field is final and set once here.
   */
  private UserActivityAccountUpdatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull NavbarView viewTitleBar,
      @NonNull EditText etPhone,
      @NonNull EditText etMsgCode,
      @NonNull TextView tvMsgCode,
      @NonNull UserLayoutBottomButtonBinding bottom) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.etPhone = etPhone;
    this.etMsgCode = etMsgCode;
    this.tvMsgCode = tvMsgCode;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the root's layout
    // parameters. Attaching happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_account_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAccountUpdatePhoneBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout.
    return new UserActivityAccountUpdatePhoneBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.view_title_bar),
        rootView.findViewById(R.id.et_phone),
        rootView.findViewById(R.id.et_msg_code),
        rootView.findViewById(R.id.tv_msg_code),
        UserLayoutBottomButtonBinding.bind(rootView.findViewById(R.id.bottom)));
  }
}
