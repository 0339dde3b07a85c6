/*
 * Holds the views of layout work_dialog_rec_tip: a LinearLayout root with one AppCompatImageView
 * and two TextViews below it. inflate creates the tree and bind resolves the three children. A
 * binding is returned only when every child is found. Otherwise bind throws with the name of the
 * missing id.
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

public final class WorkDialogRecTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvNotNeed;

  @NonNull
  public final TextView tvOk;

  /**
   * Only bind calls this, once all three views have been found.
   */
  private WorkDialogRecTipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvNotNeed, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNotNeed = tvNotNeed;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogRecTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogRecTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater compute the root's layout params. Attaching happens through addView
    // below and only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.work_dialog_rec_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogRecTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_close, tv_not_need, tv_ok. The first null jumps to the throw, so id names
    // that view and later ids are never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_not_need;
      TextView tvNotNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNeed == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new WorkDialogRecTipBinding((LinearLayout) rootView, ivClose, tvNotNeed, tvOk);
    }
    // getResourceName yields the full resource name of the id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
