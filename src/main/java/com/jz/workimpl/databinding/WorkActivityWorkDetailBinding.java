/*
 * Gives typed access to the views of the work_activity_work_detail layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding from all of them or throws at the first id it cannot find. Every field is final and set
 * once by the constructor, so a binding stays tied to the one tree it was built from; a new tree
 * needs a new binding.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.jz.common.widget.floatbanner.FloatBannerView;
import com.torlanex.workimpl.ui.findwork.view.GiftBagBannerView;
import com.torlanex.workimpl.ui.workdetail.WorkDetailCheckedTextView;

import com.jz.workimpl.R;

/**
 * Holds the root plus 36 child views. Only bind creates instances, through the private
 * constructor.
 */
public final class WorkActivityWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout. The generic lookup in bind is cast on assignment, so a view of another
   * class under refresh_layout throws ClassCastException.
   */
  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final CoordinatorLayout workCoordinatorLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ViewPager2 vpWorkDetail;

  @NonNull
  public final RecyclerView rvListView;

  /**
   * Typed as LinearLayout. The view with id cl_title_bar must be a LinearLayout or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final LinearLayout clTitleBar;

  /**
   * Typed only as View, so any view class with id v_status_bar_placeholder is accepted.
   */
  @NonNull
  public final View vStatusBarPlaceholder;

  @NonNull
  public final ImageView ivDetailBack;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final ImageView ivDetailOtherCollect;

  @NonNull
  public final ImageView ivDetailOtherShare;

  @NonNull
  public final ImageView ivDetailOtherMore;

  /**
   * A FloatBannerView from the common widget package. The view with id layout_float must be that
   * class or a subclass.
   */
  @NonNull
  public final FloatBannerView layoutFloat;

  @NonNull
  public final ImageView ivScrollToTop;

  @NonNull
  public final FrameLayout flDetailAnim;

  @NonNull
  public final TextView workRemainderTimeBottom;

  @NonNull
  public final LinearLayout llDetailSelfBar;

  @NonNull
  public final TextView tvDetailSelfWorker;

  @NonNull
  public final TextView tvDetailSelfUser;

  @NonNull
  public final TextView tvDetailSelfService;

  @NonNull
  public final TextView tvDetailSelfShare;

  @NonNull
  public final LinearLayout llBottomMine;

  /**
   * The four WorkDetailCheckedTextView fields are looked up in the order 1, 2, 3, 4. If several
   * are missing, the error names the lowest-numbered one.
   */
  @NonNull
  public final WorkDetailCheckedTextView tvBottomBtn1;

  @NonNull
  public final WorkDetailCheckedTextView tvBottomBtn2;

  @NonNull
  public final WorkDetailCheckedTextView tvBottomBtn3;

  @NonNull
  public final WorkDetailCheckedTextView tvBottomBtn4;

  @NonNull
  public final ImageView ivCallDiscounts;

  @NonNull
  public final LinearLayout clCallLayout;

  @NonNull
  public final LinearLayout llBottomCall;

  @NonNull
  public final TextView tvBottomCall;

  @NonNull
  public final TextView tvBottomStatus;

  @NonNull
  public final FrameLayout flBottomChat;

  @NonNull
  public final TextView tvBottomChatText;

  @NonNull
  public final FrameLayout shadowGuideChatPop;

  @NonNull
  public final TextView tvGuideChatPop;

  /**
   * Last in lookup order: bind reaches it only after the other 35 children were found.
   */
  @NonNull
  public final GiftBagBannerView viewGiftBag;

  /**
   * Parameter order follows the order bind finds the views, and the call in bind must keep the
   * same order. Neighbouring parameters share types, such as the four WorkDetailCheckedTextView
   * buttons or the TextViews, so a swap still compiles and silently binds the wrong views.
   */
  private WorkActivityWorkDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout refreshLayout, @NonNull CoordinatorLayout workCoordinatorLayout, @NonNull AppBarLayout appbarLayout, @NonNull ViewPager2 vpWorkDetail, @NonNull RecyclerView rvListView, @NonNull LinearLayout clTitleBar, @NonNull View vStatusBarPlaceholder, @NonNull ImageView ivDetailBack, @NonNull TextView tvJobTitle, @NonNull ImageView ivDetailOtherCollect, @NonNull ImageView ivDetailOtherShare, @NonNull ImageView ivDetailOtherMore, @NonNull FloatBannerView layoutFloat, @NonNull ImageView ivScrollToTop, @NonNull FrameLayout flDetailAnim, @NonNull TextView workRemainderTimeBottom, @NonNull LinearLayout llDetailSelfBar, @NonNull TextView tvDetailSelfWorker, @NonNull TextView tvDetailSelfUser, @NonNull TextView tvDetailSelfService, @NonNull TextView tvDetailSelfShare, @NonNull LinearLayout llBottomMine, @NonNull WorkDetailCheckedTextView tvBottomBtn1, @NonNull WorkDetailCheckedTextView tvBottomBtn2, @NonNull WorkDetailCheckedTextView tvBottomBtn3, @NonNull WorkDetailCheckedTextView tvBottomBtn4, @NonNull ImageView ivCallDiscounts, @NonNull LinearLayout clCallLayout, @NonNull LinearLayout llBottomCall, @NonNull TextView tvBottomCall, @NonNull TextView tvBottomStatus, @NonNull FrameLayout flBottomChat, @NonNull TextView tvBottomChatText, @NonNull FrameLayout shadowGuideChatPop, @NonNull TextView tvGuideChatPop, @NonNull GiftBagBannerView viewGiftBag) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.workCoordinatorLayout = workCoordinatorLayout;
    this.appbarLayout = appbarLayout;
    this.vpWorkDetail = vpWorkDetail;
    this.rvListView = rvListView;
    this.clTitleBar = clTitleBar;
    this.vStatusBarPlaceholder = vStatusBarPlaceholder;
    this.ivDetailBack = ivDetailBack;
    this.tvJobTitle = tvJobTitle;
    this.ivDetailOtherCollect = ivDetailOtherCollect;
    this.ivDetailOtherShare = ivDetailOtherShare;
    this.ivDetailOtherMore = ivDetailOtherMore;
    this.layoutFloat = layoutFloat;
    this.ivScrollToTop = ivScrollToTop;
    this.flDetailAnim = flDetailAnim;
    this.workRemainderTimeBottom = workRemainderTimeBottom;
    this.llDetailSelfBar = llDetailSelfBar;
    this.tvDetailSelfWorker = tvDetailSelfWorker;
    this.tvDetailSelfUser = tvDetailSelfUser;
    this.tvDetailSelfService = tvDetailSelfService;
    this.tvDetailSelfShare = tvDetailSelfShare;
    this.llBottomMine = llBottomMine;
    this.tvBottomBtn1 = tvBottomBtn1;
    this.tvBottomBtn2 = tvBottomBtn2;
    this.tvBottomBtn3 = tvBottomBtn3;
    this.tvBottomBtn4 = tvBottomBtn4;
    this.ivCallDiscounts = ivCallDiscounts;
    this.clCallLayout = clCallLayout;
    this.llBottomCall = llBottomCall;
    this.tvBottomCall = tvBottomCall;
    this.tvBottomStatus = tvBottomStatus;
    this.flBottomChat = flBottomChat;
    this.tvBottomChatText = tvBottomChatText;
    this.shadowGuideChatPop = shadowGuideChatPop;
    this.tvGuideChatPop = tvGuideChatPop;
    this.viewGiftBag = viewGiftBag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params. Its layout_ attributes from the
    // XML apply only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params for that parent without attaching
    // the root. The add happens below only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.work_activity_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static WorkActivityWorkDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup. After a break it names the view that was not
    // found and feeds the error message.
    int id;
    // Any null lookup breaks out of this labelled block to the error path. The constructor call at
    // the end of the block runs only when all 36 lookups succeed.
    missingId: {
      id = R.id.refresh_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view under it has this id.
      FrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.work_coordinator_layout;
      CoordinatorLayout workCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (workCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.vp_work_detail;
      ViewPager2 vpWorkDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpWorkDetail == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      // The result is cast to LinearLayout on assignment. A view of another class under
      // cl_title_bar throws ClassCastException here, before any later lookup.
      LinearLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.v_status_bar_placeholder;
      View vStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_detail_back;
      ImageView ivDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBack == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.iv_detail_other_collect;
      ImageView ivDetailOtherCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailOtherCollect == null) {
        break missingId;
      }

      id = R.id.iv_detail_other_share;
      ImageView ivDetailOtherShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailOtherShare == null) {
        break missingId;
      }

      id = R.id.iv_detail_other_more;
      ImageView ivDetailOtherMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailOtherMore == null) {
        break missingId;
      }

      id = R.id.layout_float;
      // FloatBannerView is a custom class, so this cast needs the layout to declare exactly that
      // class or a subclass at layout_float.
      FloatBannerView layoutFloat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.iv_scroll_to_top;
      ImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.fl_detail_anim;
      FrameLayout flDetailAnim = ViewBindings.findChildViewById(rootView, id);
      if (flDetailAnim == null) {
        break missingId;
      }

      id = R.id.work_remainder_time_bottom;
      TextView workRemainderTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (workRemainderTimeBottom == null) {
        break missingId;
      }

      id = R.id.ll_detail_self_bar;
      LinearLayout llDetailSelfBar = ViewBindings.findChildViewById(rootView, id);
      if (llDetailSelfBar == null) {
        break missingId;
      }

      id = R.id.tv_detail_self_worker;
      TextView tvDetailSelfWorker = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelfWorker == null) {
        break missingId;
      }

      id = R.id.tv_detail_self_user;
      TextView tvDetailSelfUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelfUser == null) {
        break missingId;
      }

      id = R.id.tv_detail_self_service;
      TextView tvDetailSelfService = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelfService == null) {
        break missingId;
      }

      id = R.id.tv_detail_self_share;
      TextView tvDetailSelfShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelfShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_mine;
      LinearLayout llBottomMine = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMine == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn_1;
      // The buttons are fetched in numeric order. A gap here, for example a missing
      // tv_bottom_btn_2, stops bind before buttons 3 and 4 are looked up.
      WorkDetailCheckedTextView tvBottomBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn_2;
      WorkDetailCheckedTextView tvBottomBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn_3;
      WorkDetailCheckedTextView tvBottomBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn_4;
      WorkDetailCheckedTextView tvBottomBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn4 == null) {
        break missingId;
      }

      id = R.id.iv_call_discounts;
      ImageView ivCallDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (ivCallDiscounts == null) {
        break missingId;
      }

      id = R.id.cl_call_layout;
      LinearLayout clCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCallLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_call;
      LinearLayout llBottomCall = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCall == null) {
        break missingId;
      }

      id = R.id.tv_bottom_call;
      TextView tvBottomCall = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCall == null) {
        break missingId;
      }

      id = R.id.tv_bottom_status;
      TextView tvBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStatus == null) {
        break missingId;
      }

      id = R.id.fl_bottom_chat;
      FrameLayout flBottomChat = ViewBindings.findChildViewById(rootView, id);
      if (flBottomChat == null) {
        break missingId;
      }

      id = R.id.tv_bottom_chat_text;
      TextView tvBottomChatText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomChatText == null) {
        break missingId;
      }

      id = R.id.shadow_guide_chat_pop;
      FrameLayout shadowGuideChatPop = ViewBindings.findChildViewById(rootView, id);
      if (shadowGuideChatPop == null) {
        break missingId;
      }

      id = R.id.tv_guide_chat_pop;
      TextView tvGuideChatPop = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideChatPop == null) {
        break missingId;
      }

      id = R.id.view_gift_bag;
      // The last lookup. Reaching it means the preceding 35 children were all found.
      GiftBagBannerView viewGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftBag == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another class throws
      // ClassCastException even though every child was found.
      return new WorkActivityWorkDetailBinding((ConstraintLayout) rootView, refreshLayout, workCoordinatorLayout, appbarLayout, vpWorkDetail, rvListView, clTitleBar, vStatusBarPlaceholder, ivDetailBack, tvJobTitle, ivDetailOtherCollect, ivDetailOtherShare, ivDetailOtherMore, layoutFloat, ivScrollToTop, flDetailAnim, workRemainderTimeBottom, llDetailSelfBar, tvDetailSelfWorker, tvDetailSelfUser, tvDetailSelfService, tvDetailSelfShare, llBottomMine, tvBottomBtn1, tvBottomBtn2, tvBottomBtn3, tvBottomBtn4, ivCallDiscounts, clCallLayout, llBottomCall, tvBottomCall, tvBottomStatus, flBottomChat, tvBottomChatText, shadowGuideChatPop, tvGuideChatPop, viewGiftBag);
    }
    // Example: if tv_job_title is absent, the ninth lookup sets id to R.id.tv_job_title, gets null
    // and breaks. getResourceName turns that id into a name of the form package:id/tv_job_title.
    // Lookups after the failing one are not tried, so each failure reports a single id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller of bind or inflate ever receives a
    // binding with a missing view in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
