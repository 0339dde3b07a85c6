/*
 * Gives typed references to the views of the phone-number login layout, including two EditTexts,
 * an agreement CheckBox and a Button, with no nested bindings. inflate builds
 * R.layout.user_fragment_login_phone_number and passes the root to bind, which finds all seven
 * children by id beneath it.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_fragment_login_phone_number.xml. */
public final class UserFragmentLoginPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvFindBackAccount;

  /**
   * Private; the argument order matches the lookups in bind, and each field is assigned once.
   */
  private UserFragmentLoginPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPhone,
      @NonNull EditText etCode,
      @NonNull TextView tvGetCode,
      @NonNull CheckBox cbAgreement,
      @NonNull TextView tvAgreement,
      @NonNull Button btnLogin,
      @NonNull TextView tvFindBackAccount) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.btnLogin = btnLogin;
    this.tvFindBackAccount = tvFindBackAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, false) uses container only for layout parameters and
    // leaves it unchanged; passing true adds the root as container's last child before bind runs.
    View root = inflater.inflate(R.layout.user_fragment_login_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginPhoneNumberBinding bind(@NonNull View rootView) {
    // Seven lookups beneath rootView, in constructor order; a root that is not a LinearLayout
    // fails at the cast.
    return new UserFragmentLoginPhoneNumberBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_phone),
        rootView.findViewById(R.id.et_code),
        rootView.findViewById(R.id.tv_get_code),
        rootView.findViewById(R.id.cb_agreement),
        rootView.findViewById(R.id.tv_agreement),
        rootView.findViewById(R.id.btn_login),
        rootView.findViewById(R.id.tv_find_back_account));
  }
}
