/*
 * Gives typed access to the nineteen child views of the work_activity_sticky_subscribe layout,
 * whose root is a ConstraintLayout. inflate creates the view tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves every id in a fixed order and returns an instance only when
 * all are present. A missing view stops binding at that point with a NullPointerException naming
 * the id, so callers never see a partly filled binding. The fields are final and set once in the
 * private constructor.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.scaffold.tagflow.TagFlowLayout;
import com.jz.workimpl.R;

public final class WorkActivityStickySubscribeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind. getRoot returns it with that type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerSubscribe;

  /**
   * Bound as a RelativeLayout. The view carrying ll_top_tip must be a RelativeLayout or a
   * subclass, or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTopTip;

  @NonNull
  public final TagFlowLayout tagSelectedCity;

  @NonNull
  public final TextView tvBeanNum;

  @NonNull
  public final TextView tvCancelSubscribe;

  @NonNull
  public final TextView tvConfirmSubscribe;

  @NonNull
  public final TextView tvDayFive;

  @NonNull
  public final TextView tvDayMore;

  @NonNull
  public final TextView tvDayOne;

  @NonNull
  public final TextView tvDayThree;

  @NonNull
  public final TextView tvDayTwo;

  @NonNull
  public final TextView tvPublishTip;

  @NonNull
  public final TextView tvRuleSticky;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvSpend;

  @NonNull
  public final TextView tvStickyRange;

  @NonNull
  public final TextView tvStickyTime;

  @NonNull
  public final TextView tvSuperTip;

  @NonNull
  public final NavbarView viewTitleBar;

  private WorkActivityStickySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerSubscribe, @NonNull RelativeLayout llTopTip,
      @NonNull TagFlowLayout tagSelectedCity, @NonNull TextView tvBeanNum,
      @NonNull TextView tvCancelSubscribe, @NonNull TextView tvConfirmSubscribe,
      @NonNull TextView tvDayFive, @NonNull TextView tvDayMore, @NonNull TextView tvDayOne,
      @NonNull TextView tvDayThree, @NonNull TextView tvDayTwo, @NonNull TextView tvPublishTip,
      @NonNull TextView tvRuleSticky, @NonNull TextView tvRuleTitle, @NonNull TextView tvSpend,
      @NonNull TextView tvStickyRange, @NonNull TextView tvStickyTime,
      @NonNull TextView tvSuperTip, @NonNull NavbarView viewTitleBar) {
    // Plain assignment in parameter order. bind passes the views in the same order, so adding a
    // view means changing the field, this list and the bind call together.
    this.rootView = rootView;
    this.ivBannerSubscribe = ivBannerSubscribe;
    this.llTopTip = llTopTip;
    this.tagSelectedCity = tagSelectedCity;
    this.tvBeanNum = tvBeanNum;
    this.tvCancelSubscribe = tvCancelSubscribe;
    this.tvConfirmSubscribe = tvConfirmSubscribe;
    this.tvDayFive = tvDayFive;
    this.tvDayMore = tvDayMore;
    this.tvDayOne = tvDayOne;
    this.tvDayThree = tvDayThree;
    this.tvDayTwo = tvDayTwo;
    this.tvPublishTip = tvPublishTip;
    this.tvRuleSticky = tvRuleSticky;
    this.tvRuleTitle = tvRuleTitle;
    this.tvSpend = tvSpend;
    this.tvStickyRange = tvStickyRange;
    this.tvStickyTime = tvStickyTime;
    this.tvSuperTip = tvSuperTip;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkActivityStickySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created without a parent and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkActivityStickySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.work_activity_sticky_subscribe, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkActivityStickySubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that a break carries the id of the view just missed.
    // The order of the lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_banner_subscribe;
      ImageView ivBannerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      RelativeLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      id = R.id.tag_selected_city;
      TagFlowLayout tagSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (tagSelectedCity == null) {
        break missingId;
      }

      id = R.id.tv_bean_num;
      TextView tvBeanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanNum == null) {
        break missingId;
      }

      id = R.id.tv_cancel_subscribe;
      TextView tvCancelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_confirm_subscribe;
      TextView tvConfirmSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSubscribe == null) {
        break missingId;
      }

      // The day views are looked up as five, more, one, three, two, following the alphabetical
      // order of the ids rather than the day counts. This order only affects which id an error
      // names.
      id = R.id.tv_day_five;
      TextView tvDayFive = ViewBindings.findChildViewById(rootView, id);
      if (tvDayFive == null) {
        break missingId;
      }

      id = R.id.tv_day_more;
      TextView tvDayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDayMore == null) {
        break missingId;
      }

      id = R.id.tv_day_one;
      TextView tvDayOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOne == null) {
        break missingId;
      }

      id = R.id.tv_day_three;
      TextView tvDayThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDayThree == null) {
        break missingId;
      }

      id = R.id.tv_day_two;
      TextView tvDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwo == null) {
        break missingId;
      }

      id = R.id.tv_publish_tip;
      TextView tvPublishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTip == null) {
        break missingId;
      }

      id = R.id.tv_rule_sticky;
      TextView tvRuleSticky = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleSticky == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_spend;
      TextView tvSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tv_sticky_range;
      TextView tvStickyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyRange == null) {
        break missingId;
      }

      id = R.id.tv_sticky_time;
      TextView tvStickyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyTime == null) {
        break missingId;
      }

      id = R.id.tv_super_tip;
      TextView tvSuperTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperTip == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      NavbarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new WorkActivityStickySubscribeBinding((ConstraintLayout) rootView, ivBannerSubscribe,
          llTopTip, tagSelectedCity, tvBeanNum, tvCancelSubscribe, tvConfirmSubscribe, tvDayFive,
          tvDayMore, tvDayOne, tvDayThree, tvDayTwo, tvPublishTip, tvRuleSticky, tvRuleTitle,
          tvSpend, tvStickyRange, tvStickyTime, tvSuperTip, viewTitleBar);
    }
    // Example: with tv_spend missing, the fourteen lookups before it succeed and the break leaves
    // id at R.id.tv_spend. The exception then reads "Missing required view with ID:" followed by
    // the name in package:id/tv_spend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
