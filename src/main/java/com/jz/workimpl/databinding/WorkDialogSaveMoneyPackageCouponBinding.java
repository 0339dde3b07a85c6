/*
 * Gives typed access to three children of layout work_dialog_save_money_package_coupon: two
 * TextViews and an AppCompatImageButton, under a LinearLayout root. inflate turns the layout into
 * views and hands the root to bind. bind finds each child once and returns a complete binding, or
 * throws naming the first child that is absent.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogSaveMoneyPackageCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so bind accepts a TextView or any subclass of it under id bt_button.
   */
  @NonNull
  public final TextView btButton;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final TextView tvAmount;

  /**
   * Private, so every instance has passed the non-null checks in bind.
   */
  private WorkDialogSaveMoneyPackageCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView btButton, @NonNull AppCompatImageButton ibClose, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btButton = btButton;
    this.ibClose = ibClose;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogSaveMoneyPackageCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogSaveMoneyPackageCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.work_dialog_save_money_package_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogSaveMoneyPackageCouponBinding bind(@NonNull View rootView) {
    int id;
    // Searches bt_button, then ib_close, then tv_amount. A miss breaks out with id still set to
    // that child's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bt_button;
      TextView btButton = ViewBindings.findChildViewById(rootView, id);
      if (btButton == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, or this cast throws.
      return new WorkDialogSaveMoneyPackageCouponBinding((LinearLayout) rootView, btButton, ibClose, tvAmount);
    }
    // Maps the integer id to its resource name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
