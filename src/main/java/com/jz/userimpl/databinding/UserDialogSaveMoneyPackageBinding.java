/*
 * Holds the close ImageView and the tvNum and tvNext TextViews of the save-money-package dialog
 * layout, under a LinearLayout root. Each inflate overload builds
 * R.layout.user_dialog_save_money_package and ends in bind, which finds the three views by id
 * beneath the root.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_dialog_save_money_package.xml. */
public final class UserDialogSaveMoneyPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so bind decides every reference; none can change afterwards.
   */
  private UserDialogSaveMoneyPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull TextView tvNum,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNum = tvNum;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSaveMoneyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) becomes inflate(inflater, null, false), so the root is built
    // without a container and never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSaveMoneyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_save_money_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSaveMoneyPackageBinding bind(@NonNull View rootView) {
    // The root cast requires a LinearLayout.
    return new UserDialogSaveMoneyPackageBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_close),
        rootView.findViewById(R.id.tv_num),
        rootView.findViewById(R.id.tv_next));
  }
}
