/*
 * Exposes the fourth find-back-account step's views through final fields: a title bar, a phone
 * EditText, and the included head and bottom parts. Both inflate overloads go through
 * R.layout.user_activity_find_back_account_step4 and then bind. There, the head and bottom views
 * found by id are wrapped in their own nested bindings.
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

/** Views of user_activity_find_back_account_step4.xml. */
public final class UserActivityFindBackAccountStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavbarView viewTitleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final UserLayoutQuestionHeadBinding head;

  @NonNull
  public final UserLayoutBottomButtonBinding bottom;

  /**
   * Private, so bind is the single source of instances; every reference is assigned exactly once.
   */
  private UserActivityFindBackAccountStep4Binding(@NonNull LinearLayout rootView,
      @NonNull NavbarView viewTitleBar,
      @NonNull EditText etPhone,
      @NonNull UserLayoutQuestionHeadBinding head,
      @NonNull UserLayoutBottomButtonBinding bottom) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.etPhone = etPhone;
    this.head = head;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityFindBackAccountStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityFindBackAccountStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_find_back_account_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityFindBackAccountStep4Binding bind(@NonNull View rootView) {
    // Requires a LinearLayout root; each lookup searches only beneath rootView.
    return new UserActivityFindBackAccountStep4Binding((LinearLayout) rootView,
        rootView.findViewById(R.id.view_title_bar),
        rootView.findViewById(R.id.et_phone),
        UserLayoutQuestionHeadBinding.bind(rootView.findViewById(R.id.head)),
        UserLayoutBottomButtonBinding.bind(rootView.findViewById(R.id.bottom)));
  }
}
