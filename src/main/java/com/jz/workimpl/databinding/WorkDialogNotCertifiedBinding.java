/*
 * Builds the view tree of layout work_dialog_not_certified and keeps typed references to four of
 * its children, an AppCompatImageView and three TextViews, under a LinearLayout root. Both inflate
 * overloads create the tree and pass it to bind. bind can also be called on a tree inflated
 * elsewhere. It looks each child up once and returns a binding only when all four are present, so
 * callers read fields instead of repeating findViewById.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogNotCertifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private WorkDialogNotCertifiedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgClose, @NonNull TextView tvCancel, @NonNull TextView tvCenter, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvCancel = tvCancel;
    this.tvCenter = tvCenter;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogNotCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogNotCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the binding decides
    // attachment. The parent is still used to build the root's layout params. When attachToParent
    // is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.work_dialog_not_certified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogNotCertifiedBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks past the return to the throw, with id holding the id
    // that was not found. Lookups run in the order img_close, tv_cancel, tv_center, tv_confirm,
    // and any that come after the first miss are never searched.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkDialogNotCertifiedBinding((LinearLayout) rootView, imgClose, tvCancel, tvCenter, tvConfirm);
    }
    // Converts the numeric id into its resource name, so the message names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
