/*
 * Wraps the work_recycle_item_work_list_rec_switch_tip layout: a LinearLayout root holding a close
 * icon and two TextViews. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves ivClose, tvOpen and tvSubTitle in that order and builds the holder only when all three
 * are found.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkRecycleItemWorkListRecSwitchTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSubTitle;

  private WorkRecycleItemWorkListRecSwitchTipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvOpen, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOpen = tvOpen;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemWorkListRecSwitchTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from a container and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemWorkListRecSwitchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_recycle_item_work_list_rec_switch_tip, parent, false);
    // addView on a null parent would throw, so passing true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemWorkListRecSwitchTipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view not
    // found. If iv_close is present and tv_open is absent, the exception names tv_open even when
    // tv_sub_title is also absent.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new WorkRecycleItemWorkListRecSwitchTipBinding((LinearLayout) rootView, ivClose, tvOpen, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
