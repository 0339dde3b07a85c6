/*
 * Wraps the account-cancel dialog layout under a LinearLayout root: a phone TextView, a code
 * EditText, a get-code TextView, and cancel and confirm TextViews. inflate builds
 * R.layout.user_dialog_account_cancel and calls bind; code that inflates the view itself can call
 * bind on that root instead.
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

import com.jz.userimpl.R;

/** Views of user_dialog_account_cancel.xml. */
public final class UserDialogAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The public fields are final and set only here, from bind's lookups.
   */
  private UserDialogAccountCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPhone,
      @NonNull EditText codeEdit,
      @NonNull TextView getCodeBtn,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.codeEdit = codeEdit;
    this.getCodeBtn = getCodeBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With inflate(inflater), parent is null and attachToParent is false, so this runs with a null
    // parent and the branch below is skipped.
    View root = inflater.inflate(R.layout.user_dialog_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAccountCancelBinding bind(@NonNull View rootView) {
    // All five lookups search beneath rootView, and the cast needs a LinearLayout root.
    return new UserDialogAccountCancelBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_phone),
        rootView.findViewById(R.id.code_edit),
        rootView.findViewById(R.id.get_code_btn),
        rootView.findViewById(R.id.tv_cancel),
        rootView.findViewById(R.id.tv_confirm));
  }
}
