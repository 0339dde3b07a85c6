/*
 * Holds typed references to the views of the activity_sticky layout, so callers can reach them
 * without their own id lookups. A caller gets an instance from inflate, which builds the layout
 * from the resource and hands its root to bind, or by calling bind on a view tree that already
 * exists. bind looks up thirty-four child ids in a fixed order and throws on the first one that is
 * absent, so a binding it returns has every field non-null. All fields are final and set once in
 * the private constructor, and the root view must be a ConstraintLayout.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.library.base.custom.TextViewTouchChangeAlpha;

/**
 * The private constructor means instances come only from bind, directly or through inflate, so
 * every instance has passed all of bind's checks.
 */
public final class ActivityStickyBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final, so callers read them directly, and a binding keeps
   * referring to the views found at bind time even if the tree is later changed.
   */
  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final View headLineView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout llSubscribeBtnLayout;

  @NonNull
  public final RelativeLayout llSubscribeTopTip;

  @NonNull
  public final TextView newExpire;

  @NonNull
  public final TextView oldExpire;

  @NonNull
  public final LinearLayout publishToStickyLinear;

  @NonNull
  public final TextView publishToStickyText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFiveDay;

  /**
   * Declared as Button rather than RadioButton, unlike the four rb fields around it, so this field
   * offers no checked-state methods without a cast; the view under rb_more_day only has to be
   * assignable to Button.
   */
  @NonNull
  public final Button rbMoreDay;

  @NonNull
  public final RadioButton rbOneDay;

  @NonNull
  public final RadioButton rbThreeDay;

  @NonNull
  public final RadioButton rbTwoDay;

  @NonNull
  public final TextView returnText;

  /**
   * Typed as TextViewTouchChangeAlpha, so the view with id right_title must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewTouchChangeAlpha rightTitle;

  @NonNull
  public final ImageView stickBanner;

  @NonNull
  public final LinearLayout stickyDateLinear;

  @NonNull
  public final TextView stickyDayTitle;

  @NonNull
  public final TextView stickyRangeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final TextView tvCancelSubscribe;

  @NonNull
  public final TextView tvConfirmSubscribe;

  @NonNull
  public final TextView tvPublishTip;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtConsume;

  @NonNull
  public final TextView txtRemain;

  @NonNull
  public final TextView txtRule;

  @NonNull
  public final TextView txtSuperDec;

  @NonNull
  public final TextView txtThreeRule;

  @NonNull
  public final View viewLine2;

  /**
   * The arguments follow the same order as the lookups in bind, and each is stored unchanged.
   */
  private ActivityStickyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cityRecyclerView, @NonNull View headLineView,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout llSubscribeBtnLayout, @NonNull RelativeLayout llSubscribeTopTip,
      @NonNull TextView newExpire, @NonNull TextView oldExpire,
      @NonNull LinearLayout publishToStickyLinear, @NonNull TextView publishToStickyText,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFiveDay, @NonNull Button rbMoreDay,
      @NonNull RadioButton rbOneDay, @NonNull RadioButton rbThreeDay, @NonNull RadioButton rbTwoDay,
      @NonNull TextView returnText, @NonNull TextViewTouchChangeAlpha rightTitle,
      @NonNull ImageView stickBanner, @NonNull LinearLayout stickyDateLinear,
      @NonNull TextView stickyDayTitle, @NonNull TextView stickyRangeTitle, @NonNull TextView title,
      @NonNull ImageView titleBackground, @NonNull TextView tvCancelSubscribe,
      @NonNull TextView tvConfirmSubscribe, @NonNull TextView tvPublishTip,
      @NonNull TextView txtConfirm, @NonNull TextView txtConsume, @NonNull TextView txtRemain,
      @NonNull TextView txtRule, @NonNull TextView txtSuperDec, @NonNull TextView txtThreeRule,
      @NonNull View viewLine2) {
    // Only assignments happen here; building a binding changes nothing in the view tree.
    this.rootView = rootView;
    this.cityRecyclerView = cityRecyclerView;
    this.headLineView = headLineView;
    this.layoutContent = layoutContent;
    this.layoutHead = layoutHead;
    this.llSubscribeBtnLayout = llSubscribeBtnLayout;
    this.llSubscribeTopTip = llSubscribeTopTip;
    this.newExpire = newExpire;
    this.oldExpire = oldExpire;
    this.publishToStickyLinear = publishToStickyLinear;
    this.publishToStickyText = publishToStickyText;
    this.radioGroup = radioGroup;
    this.rbFiveDay = rbFiveDay;
    this.rbMoreDay = rbMoreDay;
    this.rbOneDay = rbOneDay;
    this.rbThreeDay = rbThreeDay;
    this.rbTwoDay = rbTwoDay;
    this.returnText = returnText;
    this.rightTitle = rightTitle;
    this.stickBanner = stickBanner;
    this.stickyDateLinear = stickyDateLinear;
    this.stickyDayTitle = stickyDayTitle;
    this.stickyRangeTitle = stickyRangeTitle;
    this.title = title;
    this.titleBackground = titleBackground;
    this.tvCancelSubscribe = tvCancelSubscribe;
    this.tvConfirmSubscribe = tvConfirmSubscribe;
    this.tvPublishTip = tvPublishTip;
    this.txtConfirm = txtConfirm;
    this.txtConsume = txtConsume;
    this.txtRemain = txtRemain;
    this.txtRule = txtRule;
    this.txtSuperDec = txtSuperDec;
    this.txtThreeRule = txtThreeRule;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the view given to bind; for a binding made by inflate that is the inflated root, which
   * sits in a parent only if attachToParent was true or the caller adds it later.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's
   * layout_width and layout_height are left for whatever container the caller later adds it to.
   */
  @NonNull
  public static ActivityStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true: passing parent still lets the
    // inflater create matching LayoutParams, while attach=false makes inflate return the layout's
    // own root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_sticky, parent, false);
    // parent is dereferenced only on this path, so it may be null when attachToParent is false but
    // must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first missing id; for example, if both
   * head_line_view and title are absent, the exception names head_line_view because its check
   * comes first.
   */
  @NonNull
  public static ActivityStickyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the id left in "id" is reported.
    int id;
    // The labeled block lets every failed check share the one throw after it; since the block ends
    // in a return, leaving it normally only happens through a break.
    missingId: {
      id = R.id.cityRecyclerView;
      // ViewBindings.findChildViewById searches below rootView, skipping rootView itself, and
      // returns null when nothing has the id; the result is cast to the local's declared type on
      // assignment.
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.head_line_view;
      View headLineView = ViewBindings.findChildViewById(rootView, id);
      if (headLineView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_btn_layout;
      LinearLayout llSubscribeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_top_tip;
      RelativeLayout llSubscribeTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeTopTip == null) {
        break missingId;
      }

      id = R.id.new_expire;
      TextView newExpire = ViewBindings.findChildViewById(rootView, id);
      if (newExpire == null) {
        break missingId;
      }

      id = R.id.old_expire;
      TextView oldExpire = ViewBindings.findChildViewById(rootView, id);
      if (oldExpire == null) {
        break missingId;
      }

      id = R.id.publish_to_sticky_linear;
      LinearLayout publishToStickyLinear = ViewBindings.findChildViewById(rootView, id);
      if (publishToStickyLinear == null) {
        break missingId;
      }

      id = R.id.publish_to_sticky_text;
      TextView publishToStickyText = ViewBindings.findChildViewById(rootView, id);
      if (publishToStickyText == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_five_day;
      RadioButton rbFiveDay = ViewBindings.findChildViewById(rootView, id);
      if (rbFiveDay == null) {
        break missingId;
      }

      id = R.id.rb_more_day;
      Button rbMoreDay = ViewBindings.findChildViewById(rootView, id);
      if (rbMoreDay == null) {
        break missingId;
      }

      id = R.id.rb_one_day;
      RadioButton rbOneDay = ViewBindings.findChildViewById(rootView, id);
      if (rbOneDay == null) {
        break missingId;
      }

      id = R.id.rb_three_day;
      RadioButton rbThreeDay = ViewBindings.findChildViewById(rootView, id);
      if (rbThreeDay == null) {
        break missingId;
      }

      id = R.id.rb_two_day;
      RadioButton rbTwoDay = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoDay == null) {
        break missingId;
      }

      id = R.id.returnText;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextViewTouchChangeAlpha rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.stick_banner;
      ImageView stickBanner = ViewBindings.findChildViewById(rootView, id);
      if (stickBanner == null) {
        break missingId;
      }

      id = R.id.sticky_date_linear;
      LinearLayout stickyDateLinear = ViewBindings.findChildViewById(rootView, id);
      if (stickyDateLinear == null) {
        break missingId;
      }

      id = R.id.sticky_day_title;
      TextView stickyDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickyDayTitle == null) {
        break missingId;
      }

      id = R.id.sticky_range_title;
      TextView stickyRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickyRangeTitle == null) {
        break missingId;
      }

      // A view that has this id but is not a TextView makes this assignment throw
      // ClassCastException instead of taking the missing-id path.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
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

      id = R.id.tv_publish_tip;
      TextView tvPublishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTip == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txt_consume;
      TextView txtConsume = ViewBindings.findChildViewById(rootView, id);
      if (txtConsume == null) {
        break missingId;
      }

      id = R.id.txt_remain;
      TextView txtRemain = ViewBindings.findChildViewById(rootView, id);
      if (txtRemain == null) {
        break missingId;
      }

      id = R.id.txt_rule;
      TextView txtRule = ViewBindings.findChildViewById(rootView, id);
      if (txtRule == null) {
        break missingId;
      }

      id = R.id.txt_super_dec;
      TextView txtSuperDec = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperDec == null) {
        break missingId;
      }

      id = R.id.txt_three_rule;
      TextView txtThreeRule = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeRule == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all thirty-four locals are known to be non-null,
      // so the constructor call below needs no further checks.
      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have already succeeded.
      return new ActivityStickyBinding((ConstraintLayout) rootView, cityRecyclerView, headLineView,
          layoutContent, layoutHead, llSubscribeBtnLayout, llSubscribeTopTip, newExpire, oldExpire,
          publishToStickyLinear, publishToStickyText, radioGroup, rbFiveDay, rbMoreDay, rbOneDay,
          rbThreeDay, rbTwoDay, returnText, rightTitle, stickBanner, stickyDateLinear,
          stickyDayTitle, stickyRangeTitle, title, titleBackground, tvCancelSubscribe,
          tvConfirmSubscribe, tvPublishTip, txtConfirm, txtConsume, txtRemain, txtRule, txtSuperDec,
          txtThreeRule, viewLine2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message points at the layout element rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
