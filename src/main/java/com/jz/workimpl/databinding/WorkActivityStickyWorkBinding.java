/*
 * Ties the work_activity_sticky_work layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up 36 required descendants by id and returns an instance
 * holding them in final fields. bind either finds every view or throws a NullPointerException
 * naming the first id it could not find, so a caller never gets a partly filled object. getRoot
 * exposes the top view, which bind casts to ConstraintLayout, for use with setContentView or a
 * parent container. Instances hold no other state and do not change after construction.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlanex.workimpl.ui.groupbomb.CreateChatGroupBombView;
import com.jz.scaffold.jgjui.layout.JGJUILinearLayout;
import com.jz.scaffold.jgjui.layout.JGJUITextView;
import com.jz.scaffold.navbar.NavbarView;
import com.jz.scaffold.tagflow.TagFlowLayout;
import com.jz.scaffold.textview.CustomBoldTextView;
import com.jz.workimpl.R;

/**
 * Implements ViewBinding so the root can be handed to code that expects any binding; the
 * constructor is private, so instances come only from inflate or bind.
 */
public final class WorkActivityStickyWorkBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a layout whose top element has another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind calls the constructor
   * only after all 36 lookups return non-null, so any of them can be used without a null check.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btPayForSticky;

  @NonNull
  public final AppCompatButton btUserGuide;

  @NonNull
  public final LinearLayoutCompat cclGroupBottomBtn;

  @NonNull
  public final FrameLayout cclStickyBottomBtn;

  /**
   * The declared type is also the type each lookup in bind is cast to; if the view under
   * chat_group_bomb_view is not a CreateChatGroupBombView, bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final CreateChatGroupBombView chatGroupBombView;

  @NonNull
  public final ConstraintLayout cslBottom;

  @NonNull
  public final FrameLayout flStickyRecruitmentContainer;

  @NonNull
  public final AppCompatImageView ivStickyRecruitmentCard;

  @NonNull
  public final AppCompatImageView ivTabShow;

  @NonNull
  public final AppCompatImageView ivTabTitle;

  @NonNull
  public final ConstraintLayout layPublishTab;

  @NonNull
  public final LinearLayout llBgShowDefault;

  @NonNull
  public final JGJUILinearLayout llHornTipsBanner;

  @NonNull
  public final RelativeLayout llTopDefault;

  @NonNull
  public final RelativeLayout llTopExamineTip;

  @NonNull
  public final RelativeLayout llTopFinishTip;

  @NonNull
  public final CoordinatorLayout scView;

  /**
   * Declared as plain View, so bind accepts a view of any class under tab_group_action; a caller
   * that needs a subclass method must cast it.
   */
  @NonNull
  public final View tabGroupAction;

  @NonNull
  public final ConstraintLayout tabGroupItems;

  @NonNull
  public final View tabStickyAction;

  @NonNull
  public final LinearLayout tabStickyItems;

  @NonNull
  public final TagFlowLayout tagPhones;

  @NonNull
  public final AppCompatTextView tvEquityInfo;

  @NonNull
  public final TextView tvExamineContent;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvFinishOther;

  @NonNull
  public final CustomBoldTextView tvFinishTip;

  @NonNull
  public final AppCompatTextView tvGroupBean;

  @NonNull
  public final JGJUITextView tvGroupConfirm;

  @NonNull
  public final AppCompatTextView tvGroupSTip;

  @NonNull
  public final AppCompatTextView tvHornTips;

  @NonNull
  public final CustomBoldTextView tvPublishTip;

  /**
   * Like tabGroupAction and tabStickyAction, typed only as View, so no class check is made for
   * this id.
   */
  @NonNull
  public final View vTabsBottom;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final NavbarView viewTitleBar;

  /**
   * Stores the views bind found, in field order, without checking them; the non-null guarantee
   * comes from bind alone.
   */
  private WorkActivityStickyWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btPayForSticky,
      @NonNull AppCompatButton btUserGuide, @NonNull LinearLayoutCompat cclGroupBottomBtn,
      @NonNull FrameLayout cclStickyBottomBtn, @NonNull CreateChatGroupBombView chatGroupBombView,
      @NonNull ConstraintLayout cslBottom, @NonNull FrameLayout flStickyRecruitmentContainer,
      @NonNull AppCompatImageView ivStickyRecruitmentCard, @NonNull AppCompatImageView ivTabShow,
      @NonNull AppCompatImageView ivTabTitle, @NonNull ConstraintLayout layPublishTab,
      @NonNull LinearLayout llBgShowDefault, @NonNull JGJUILinearLayout llHornTipsBanner,
      @NonNull RelativeLayout llTopDefault, @NonNull RelativeLayout llTopExamineTip,
      @NonNull RelativeLayout llTopFinishTip, @NonNull CoordinatorLayout scView,
      @NonNull View tabGroupAction, @NonNull ConstraintLayout tabGroupItems,
      @NonNull View tabStickyAction, @NonNull LinearLayout tabStickyItems,
      @NonNull TagFlowLayout tagPhones, @NonNull AppCompatTextView tvEquityInfo,
      @NonNull TextView tvExamineContent, @NonNull TextView tvExpirationDate,
      @NonNull TextView tvFinishOther, @NonNull CustomBoldTextView tvFinishTip,
      @NonNull AppCompatTextView tvGroupBean, @NonNull JGJUITextView tvGroupConfirm,
      @NonNull AppCompatTextView tvGroupSTip, @NonNull AppCompatTextView tvHornTips,
      @NonNull CustomBoldTextView tvPublishTip, @NonNull View vTabsBottom,
      @NonNull View viewBottomLine, @NonNull NavbarView viewTitleBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btPayForSticky = btPayForSticky;
    this.btUserGuide = btUserGuide;
    this.cclGroupBottomBtn = cclGroupBottomBtn;
    this.cclStickyBottomBtn = cclStickyBottomBtn;
    this.chatGroupBombView = chatGroupBombView;
    this.cslBottom = cslBottom;
    this.flStickyRecruitmentContainer = flStickyRecruitmentContainer;
    this.ivStickyRecruitmentCard = ivStickyRecruitmentCard;
    this.ivTabShow = ivTabShow;
    this.ivTabTitle = ivTabTitle;
    this.layPublishTab = layPublishTab;
    this.llBgShowDefault = llBgShowDefault;
    this.llHornTipsBanner = llHornTipsBanner;
    this.llTopDefault = llTopDefault;
    this.llTopExamineTip = llTopExamineTip;
    this.llTopFinishTip = llTopFinishTip;
    this.scView = scView;
    this.tabGroupAction = tabGroupAction;
    this.tabGroupItems = tabGroupItems;
    this.tabStickyAction = tabStickyAction;
    this.tabStickyItems = tabStickyItems;
    this.tagPhones = tagPhones;
    this.tvEquityInfo = tvEquityInfo;
    this.tvExamineContent = tvExamineContent;
    this.tvExpirationDate = tvExpirationDate;
    this.tvFinishOther = tvFinishOther;
    this.tvFinishTip = tvFinishTip;
    this.tvGroupBean = tvGroupBean;
    this.tvGroupConfirm = tvGroupConfirm;
    this.tvGroupSTip = tvGroupSTip;
    this.tvHornTips = tvHornTips;
    this.tvPublishTip = tvPublishTip;
    this.vTabsBottom = vTabsBottom;
    this.viewBottomLine = viewBottomLine;
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout's
   * real root class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached; with no parent, LayoutInflater
   * builds no LayoutParams for the root element, and they are made only when the root is later
   * added somewhere.
   */
  @NonNull
  public static WorkActivityStickyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because true leads to parent.addView on
   * it.
   */
  @NonNull
  public static WorkActivityStickyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so LayoutInflater returns the layout's own root
    // and not the parent; parent is still passed so the root's layout_ attributes become
    // LayoutParams that fit that parent.
    View root = inflater.inflate(R.layout.work_activity_sticky_work, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's top view, which bind
    // then needs to cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is found only now, after an optional addView has already run, so a failing
    // bind can leave the root attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's top view; the lookups search below it, and the final cast
   * requires it to be a ConstraintLayout.
   */
  @NonNull
  public static WorkActivityStickyWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code after it, skipping
    // the constructor call; only a full pass reaches the return inside.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that failed.
      id = R.id.appbar;
      // findChildViewById is generic, and its result is cast to the local variable's type here,
      // which is where a view of the wrong class under a known id throws.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_pay_for_sticky;
      AppCompatButton btPayForSticky = ViewBindings.findChildViewById(rootView, id);
      if (btPayForSticky == null) {
        break missingId;
      }

      id = R.id.bt_user_guide;
      AppCompatButton btUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (btUserGuide == null) {
        break missingId;
      }

      id = R.id.ccl_group_bottom_btn;
      LinearLayoutCompat cclGroupBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (cclGroupBottomBtn == null) {
        break missingId;
      }

      id = R.id.ccl_sticky_bottom_btn;
      FrameLayout cclStickyBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (cclStickyBottomBtn == null) {
        break missingId;
      }

      id = R.id.chat_group_bomb_view;
      CreateChatGroupBombView chatGroupBombView = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupBombView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first missing id is reported; after that view is
      // restored, the next run can stop at a later one.
      id = R.id.csl_bottom;
      ConstraintLayout cslBottom = ViewBindings.findChildViewById(rootView, id);
      if (cslBottom == null) {
        break missingId;
      }

      id = R.id.fl_sticky_recruitment_container;
      FrameLayout flStickyRecruitmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStickyRecruitmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_sticky_recruitment_card;
      AppCompatImageView ivStickyRecruitmentCard = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyRecruitmentCard == null) {
        break missingId;
      }

      id = R.id.iv_tab_show;
      AppCompatImageView ivTabShow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabShow == null) {
        break missingId;
      }

      id = R.id.iv_tab_title;
      AppCompatImageView ivTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTabTitle == null) {
        break missingId;
      }

      id = R.id.lay_publish_tab;
      ConstraintLayout layPublishTab = ViewBindings.findChildViewById(rootView, id);
      if (layPublishTab == null) {
        break missingId;
      }

      id = R.id.ll_bg_show_default;
      LinearLayout llBgShowDefault = ViewBindings.findChildViewById(rootView, id);
      if (llBgShowDefault == null) {
        break missingId;
      }

      id = R.id.ll_horn_tips_banner;
      JGJUILinearLayout llHornTipsBanner = ViewBindings.findChildViewById(rootView, id);
      if (llHornTipsBanner == null) {
        break missingId;
      }

      id = R.id.ll_top_default;
      RelativeLayout llTopDefault = ViewBindings.findChildViewById(rootView, id);
      if (llTopDefault == null) {
        break missingId;
      }

      id = R.id.ll_top_examine_tip;
      RelativeLayout llTopExamineTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopExamineTip == null) {
        break missingId;
      }

      id = R.id.ll_top_finish_tip;
      RelativeLayout llTopFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopFinishTip == null) {
        break missingId;
      }

      // If sc_view is absent but every earlier id is present, the block is left here with id equal
      // to R.id.sc_view, and no later id is checked.
      id = R.id.sc_view;
      CoordinatorLayout scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.tab_group_action;
      View tabGroupAction = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupAction == null) {
        break missingId;
      }

      id = R.id.tab_group_items;
      ConstraintLayout tabGroupItems = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupItems == null) {
        break missingId;
      }

      id = R.id.tab_sticky_action;
      View tabStickyAction = ViewBindings.findChildViewById(rootView, id);
      if (tabStickyAction == null) {
        break missingId;
      }

      id = R.id.tab_sticky_items;
      LinearLayout tabStickyItems = ViewBindings.findChildViewById(rootView, id);
      if (tabStickyItems == null) {
        break missingId;
      }

      // tagPhones is checked only for presence; anything it displays is set up elsewhere.
      id = R.id.tag_phones;
      TagFlowLayout tagPhones = ViewBindings.findChildViewById(rootView, id);
      if (tagPhones == null) {
        break missingId;
      }

      id = R.id.tv_equity_info;
      AppCompatTextView tvEquityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityInfo == null) {
        break missingId;
      }

      id = R.id.tv_examine_content;
      TextView tvExamineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExamineContent == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_finish_other;
      TextView tvFinishOther = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishOther == null) {
        break missingId;
      }

      id = R.id.tv_finish_tip;
      CustomBoldTextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      id = R.id.tv_group_bean;
      AppCompatTextView tvGroupBean = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBean == null) {
        break missingId;
      }

      id = R.id.tv_group_confirm;
      JGJUITextView tvGroupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupConfirm == null) {
        break missingId;
      }

      id = R.id.tv_group_s_tip;
      AppCompatTextView tvGroupSTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSTip == null) {
        break missingId;
      }

      id = R.id.tv_horn_tips;
      AppCompatTextView tvHornTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHornTips == null) {
        break missingId;
      }

      id = R.id.tv_publish_tip;
      CustomBoldTextView tvPublishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTip == null) {
        break missingId;
      }

      // Three of the last four lookups accept any View subclass, so they can fail only because no
      // view under the id exists, never because of class.
      id = R.id.v_tabs_bottom;
      View vTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTabsBottom == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The last check; reaching the return below means all 36 lookups succeeded.
      id = R.id.view_title_bar;
      NavbarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Passes rootView and the 36 views in the constructor's parameter order; because several
      // share a type, a wrong order would still compile and bind the wrong views.
      return new WorkActivityStickyWorkBinding((ConstraintLayout) rootView, appbar, btPayForSticky,
          btUserGuide, cclGroupBottomBtn, cclStickyBottomBtn, chatGroupBombView, cslBottom,
          flStickyRecruitmentContainer, ivStickyRecruitmentCard, ivTabShow, ivTabTitle,
          layPublishTab, llBgShowDefault, llHornTipsBanner, llTopDefault, llTopExamineTip,
          llTopFinishTip, scView, tabGroupAction, tabGroupItems, tabStickyAction, tabStickyItems,
          tagPhones, tvEquityInfo, tvExamineContent, tvExpirationDate, tvFinishOther, tvFinishTip,
          tvGroupBean, tvGroupConfirm, tvGroupSTip, tvHornTips, tvPublishTip, vTabsBottom,
          viewBottomLine, viewTitleBar);
    }
    // Only reached through a break; getResourceName turns the int id into a readable
    // "package:type/entry" name, e.g. a missing iv_tab_show gives something ending in
    // ":id/iv_tab_show". Resources.getResourceName throws Resources.NotFoundException for an id it
    // cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to report the missing view, so callers catching a lookup
    // failure must catch this type; the message is the fixed prefix plus the resource name from
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
