/*
 * Collects the views of the login dialog layout. Unlike the other bindings here, it has a
 * ConstraintLayout root, so getRoot returns that type. inflate builds R.layout.user_dialog_login
 * and passes the root to bind, which looks up every field by id beneath that root. These include a
 * constraint Group and a ViewStub whose content is not inflated here.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_dialog_login.xml. */
public final class UserDialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility set on it to all the views it references, so
   * toggling groupPhoneNumber shows or hides them together.
   */
  @NonNull
  public final Group groupPhoneNumber;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  /**
   * A CheckedTextView, so it carries a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView tvNext;

  @NonNull
  public final TextView tvOtherLogins;

  /**
   * Holds the stub itself; once inflated, a ViewStub is replaced in the hierarchy, and the views
   * it adds are not fields of this binding.
   */
  @NonNull
  public final ViewStub viewStubVerificationCode;

  private UserDialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPhoneNumber,
      @NonNull EditText etPhoneNumber,
      @NonNull CheckBox cbAgreement,
      @NonNull TextView tvAgreement,
      @NonNull CheckedTextView tvNext,
      @NonNull TextView tvOtherLogins,
      @NonNull ViewStub viewStubVerificationCode) {
    this.rootView = rootView;
    this.groupPhoneNumber = groupPhoneNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.tvNext = tvNext;
    this.tvOtherLogins = tvOtherLogins;
    this.viewStubVerificationCode = viewStubVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogLoginBinding bind(@NonNull View rootView) {
    // The cast needs a ConstraintLayout root.
    return new UserDialogLoginBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.group_phone_number),
        rootView.findViewById(R.id.et_phone_number),
        rootView.findViewById(R.id.cb_agreement),
        rootView.findViewById(R.id.tv_agreement),
        rootView.findViewById(R.id.tv_next),
        rootView.findViewById(R.id.tv_other_logins),
        rootView.findViewById(R.id.view_stub_verification_code));
  }
}
