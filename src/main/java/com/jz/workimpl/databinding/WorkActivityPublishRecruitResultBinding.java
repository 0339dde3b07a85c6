/*
 * Holds typed references to the views of the work_activity_publish_recruit_result layout, so
 * callers reach them without their own findViewById calls. Callers get an instance in one of two
 * ways: from inflate, which creates the view tree and then binds it, or from bind, which works on
 * a tree that already exists. bind looks up all fifteen child views by id in a fixed order and
 * builds the object only if every one is found. Otherwise it throws, naming the first missing id.
 * Once built, the instance keeps no other state, and every field is final and non-null.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.scaffold.tagflow.TagFlowLayout;
import com.jz.scaffold.textview.CustomBoldTextView;
import com.jz.workimpl.R;

public final class WorkActivityPublishRecruitResultBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is kept private and exposed only through getRoot, which
   * returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below maps one view id in the layout. bind fills all of them, so none is
   * ever null after construction.
   */
  @NonNull
  public final ConstraintLayout clStickEquity;

  @NonNull
  public final AppCompatImageView ivRightChoose;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final FrameLayout layoutChooseAddress;

  @NonNull
  public final NavbarView navbarView;

  @NonNull
  public final TagFlowLayout tagPhones;

  @NonNull
  public final TextView tvChooseAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvGiveUp;

  @NonNull
  public final TextView tvStickHour;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final CustomBoldTextView tvTitle1;

  @NonNull
  public final CustomBoldTextView tvTitle2;

  private WorkActivityPublishRecruitResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStickEquity, @NonNull AppCompatImageView ivRightChoose,
      @NonNull AppCompatImageView ivStatus, @NonNull FrameLayout layoutChooseAddress,
      @NonNull NavbarView navbarView, @NonNull TagFlowLayout tagPhones,
      @NonNull TextView tvChooseAddress, @NonNull TextView tvContent,
      @NonNull TextView tvExpirationDate, @NonNull TextView tvGiveUp, @NonNull TextView tvStickHour,
      @NonNull TextView tvSubmit, @NonNull TextView tvTips, @NonNull CustomBoldTextView tvTitle1,
      @NonNull CustomBoldTextView tvTitle2) {
    // Only stores references. All checks happen in bind, the only caller, which is why the
    // constructor is private.
    this.rootView = rootView;
    this.clStickEquity = clStickEquity;
    this.ivRightChoose = ivRightChoose;
    this.ivStatus = ivStatus;
    this.layoutChooseAddress = layoutChooseAddress;
    this.navbarView = navbarView;
    this.tagPhones = tagPhones;
    this.tvChooseAddress = tvChooseAddress;
    this.tvContent = tvContent;
    this.tvExpirationDate = tvExpirationDate;
    this.tvGiveUp = tvGiveUp;
    this.tvStickHour = tvStickHour;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkActivityPublishRecruitResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: with no parent there is nothing to attach to, and no parent
    // layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkActivityPublishRecruitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is always left to the next step, so this call returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.work_activity_publish_recruit_result, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure in bind leaves the view already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static WorkActivityPublishRecruitResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. A missing view breaks out of this labelled
    // block with id still naming that view, and the code after the block turns it into an error.
    // Reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.cl_stick_equity;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent; the null check is what sends control to the error path.
      ConstraintLayout clStickEquity = ViewBindings.findChildViewById(rootView, id);
      if (clStickEquity == null) {
        break missingId;
      }

      id = R.id.iv_right_choose;
      AppCompatImageView ivRightChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivRightChoose == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_choose_address;
      FrameLayout layoutChooseAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseAddress == null) {
        break missingId;
      }

      id = R.id.navbar_view;
      NavbarView navbarView = ViewBindings.findChildViewById(rootView, id);
      if (navbarView == null) {
        break missingId;
      }

      id = R.id.tag_phones;
      TagFlowLayout tagPhones = ViewBindings.findChildViewById(rootView, id);
      if (tagPhones == null) {
        break missingId;
      }

      id = R.id.tv_choose_address;
      TextView tvChooseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_stick_hour;
      TextView tvStickHour = ViewBindings.findChildViewById(rootView, id);
      if (tvStickHour == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      CustomBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      CustomBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A different root would fail
      // here with a ClassCastException instead of the missing-view error.
      return new WorkActivityPublishRecruitResultBinding((LinearLayout) rootView, clStickEquity,
          ivRightChoose, ivStatus, layoutChooseAddress, navbarView, tagPhones, tvChooseAddress,
          tvContent, tvExpirationDate, tvGiveUp, tvStickHour, tvSubmit, tvTips, tvTitle1, tvTitle2);
    }
    // Example: if tv_give_up is absent, the nine lookups before it pass and id holds
    // R.id.tv_give_up. The message then ends with its full resource name in package:id/tv_give_up
    // form. Only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
