/*
 * Binds the share-picture dialog layout, whose root is a LinearLayout, to typed fields for its
 * close icon, picture, save row and share row. inflate always inflates unattached, adds the root
 * to the parent only when asked, then hands the view to bind. bind looks up each required child
 * and either builds the binding or throws with the missing view's resource name.
 */
package com.jz.bookkeepingimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.R;

public final class BookDialogBottomShareDrawPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrawPicture;

  @NonNull
  public final LinearLayout llSavePicture;

  @NonNull
  public final LinearLayout llShareToWechat;

  private BookDialogBottomShareDrawPictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivDrawPicture, @NonNull LinearLayout llSavePicture, @NonNull LinearLayout llShareToWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDrawPicture = ivDrawPicture;
    this.llSavePicture = llSavePicture;
    this.llShareToWechat = llShareToWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBottomShareDrawPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBottomShareDrawPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_dialog_bottom_share_draw_picture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBottomShareDrawPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_draw_picture;
      ImageView ivDrawPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawPicture == null) {
        break missingId;
      }

      id = R.id.ll_save_picture;
      LinearLayout llSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (llSavePicture == null) {
        break missingId;
      }

      id = R.id.ll_share_to_wechat;
      LinearLayout llShareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWechat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new BookDialogBottomShareDrawPictureBinding((LinearLayout) rootView, ivClose, ivDrawPicture, llSavePicture, llShareToWechat);
    }
    // Reached only through a break; the thrown message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
