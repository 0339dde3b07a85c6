/*
 * Gives typed access to the views of the work_gift_bag_banner_view layout, whose root is a
 * ConstraintLayout. Callers inflate it through one of the two inflate methods or pass an existing
 * view to bind. bind checks seven child ids in a fixed order, builds the object when all are
 * present, and otherwise throws with the name of the first missing id. The root itself is stored
 * twice, once as the private root and once as the public clRoot field.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkGiftBagBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBannerImg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvGiftTipsOne;

  @NonNull
  public final TextView tvGiftTipsThree;

  @NonNull
  public final TextView tvGiftTipsTwo;

  @NonNull
  public final View viewSpace;

  /**
   * Private; bind is the only caller, and it supplies the root view as both rootView and clRoot.
   */
  private WorkGiftBagBannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivBannerImg, @NonNull AppCompatImageView ivClose, @NonNull TextView tvAction, @NonNull TextView tvGiftTipsOne, @NonNull TextView tvGiftTipsThree, @NonNull TextView tvGiftTipsTwo, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBannerImg = ivBannerImg;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvGiftTipsOne = tvGiftTipsOne;
    this.tvGiftTipsThree = tvGiftTipsThree;
    this.tvGiftTipsTwo = tvGiftTipsTwo;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkGiftBagBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkGiftBagBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the banner root itself; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.work_gift_bag_banner_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkGiftBagBannerViewBinding bind(@NonNull View rootView) {
    // Keeps the id being searched for, so the error path after the block knows which view was
    // missing.
    int id;
    // A failed lookup breaks to the throw; only a run in which all seven views are found returns
    // normally.
    missingId: {
      id = R.id.iv_banner_img;
      AppCompatImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips_one;
      TextView tvGiftTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTipsOne == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips_three;
      TextView tvGiftTipsThree = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTipsThree == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips_two;
      TextView tvGiftTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTipsTwo == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The same root is cast twice, for rootView and clRoot; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new WorkGiftBagBannerViewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBannerImg, ivClose, tvAction, tvGiftTipsOne, tvGiftTipsThree, tvGiftTipsTwo, viewSpace);
    }
    // For example, a missing tv_action yields a resource name ending in id/tv_action in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
