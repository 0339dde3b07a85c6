/*
 * Binds work_dialog_discount, whose root is a FrameLayout holding two AppCompatImageView children
 * and an AppCompatImageButton. Either inflate overload builds the tree and calls bind. bind looks
 * up bt_button, ib_close and iv_background in order. It returns a holder when all three exist,
 * otherwise it throws NullPointerException naming the first missing one.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogDiscountBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, this one is a FrameLayout, and both getRoot and the cast in bind
   * depend on that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AppCompatImageView, so the bt_button view must be an image view and not a button
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btButton;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivBackground;

  private WorkDialogDiscountBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btButton, @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivBackground) {
    this.rootView = rootView;
    this.btButton = btButton;
    this.ibClose = ibClose;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.work_dialog_discount, parent, false);
    // Attaches by hand when requested, which needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogDiscountBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress. If bt_button is found but ib_close is missing, the
    // message names ib_close.
    int id;
    missingId: {
      id = R.id.bt_button;
      AppCompatImageView btButton = ViewBindings.findChildViewById(rootView, id);
      if (btButton == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if the layout's root is a different
      // ViewGroup.
      return new WorkDialogDiscountBinding((FrameLayout) rootView, btButton, ibClose, ivBackground);
    }
    // Resolves the failing ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
