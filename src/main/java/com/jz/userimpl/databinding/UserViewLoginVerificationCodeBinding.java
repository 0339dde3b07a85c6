/*
 * Wraps the user_view_login_verification_code layout, whose root is a ConstraintLayout. It holds a
 * back image, a VerifyCodeEditText and two text views. inflate builds the tree and calls bind.
 * bind finds the four children by id and passes them with the root to the constructor.
 * clVerificationCode is not a separate child: it is the root again.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.common.widget.VerifyCodeEditText;
import com.jz.userimpl.R;

/** Views of user_view_login_verification_code.xml. */
public final class UserViewLoginVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout clVerificationCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final VerifyCodeEditText etVerificationCode;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvLogin;

  private UserViewLoginVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull VerifyCodeEditText etVerificationCode,
      @NonNull TextView tvCountdown,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    // Assigning rootView here makes clVerificationCode an alias of the root. Constraints or
    // visibility changed through it act on the whole view.
    this.clVerificationCode = rootView;
    this.ivBack = ivBack;
    this.etVerificationCode = etVerificationCode;
    this.tvCountdown = tvCountdown;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent but is not attached by the inflater. The explicit
    // addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_view_login_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewLoginVerificationCodeBinding bind(@NonNull View rootView) {
    // Casting to ConstraintLayout fails with ClassCastException for any other root class. The
    // lookups run for iv_back, et_verification_code, tv_countdown and tv_login, in that order.
    return new UserViewLoginVerificationCodeBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.et_verification_code),
        rootView.findViewById(R.id.tv_countdown),
        rootView.findViewById(R.id.tv_login));
  }
}
