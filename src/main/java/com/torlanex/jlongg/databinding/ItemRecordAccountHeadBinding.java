/*
 * Wraps one inflated record-account header tree and exposes seventeen of its child views as typed
 * final fields, plus the root. Both inflate overloads end in bind, which looks up every child by
 * id in a fixed order and calls the private constructor only after all of them were found, so a
 * live instance never holds a null view. The ad area is held as a nested binding rather than a raw
 * view. Fields are set once, so an instance stays tied to the tree it was bound against, and
 * inflating again yields a new instance.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.account.widget.monthlyWorkBriefInfo.MonthlyWorkBriefInfoView;
import com.torlanex.jlongg.account.widget.monthlyWorkProInfo.MonthlyWorkProInfoView;
import com.torlanex.jongg.widget.DrawableTextView;
import com.torlanex.jongg.widget.LineGridView;
import com.jz.ad.banner.BannerAdContainer;
import com.jz.bookkeepingimpl.monthlycalendar.MonthlyCalendarViewContainer;
import com.jz.scaffold.banner.common.CommonBannerViewContainer;
import com.jz.scaffold.jgjui.layout.JGJUILinearLayout;

public final class ItemRecordAccountHeadBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class, and getRoot returns
   * it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the binding of the included ad layout, built from the view found under
   * ad_layout; its own children are reached through it.
   */
  @NonNull
  public final ItemAdFindWorkBinding adLayout;

  @NonNull
  public final BannerAdContainer flAdContainer;

  @NonNull
  public final ImageView imgGridGuide;

  @NonNull
  public final MonthlyWorkBriefInfoView layoutMonthWork;

  @NonNull
  public final MonthlyWorkProInfoView layoutProchange;

  @NonNull
  public final LinearLayout layoutRecordAccount;

  @NonNull
  public final JGJUILinearLayout llRecordWork;

  @NonNull
  public final LinearLayout myGroupLayout;

  @NonNull
  public final LineGridView navigationGridview;

  @NonNull
  public final CommonBannerViewContainer recordBanner;

  @NonNull
  public final DrawableTextView tvKeepAccount;

  @NonNull
  public final DrawableTextView tvPunchCardCamera;

  @NonNull
  public final TextView tvRecordWork;

  @NonNull
  public final DrawableTextView txtGridGuide;

  @NonNull
  public final TextView txtUnreadTotalMessageCount;

  @NonNull
  public final MonthlyCalendarViewContainer viewMonthlyCalendarContainer;

  @NonNull
  public final View viewUnreadTotalSpecialMessage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemRecordAccountHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAdFindWorkBinding adLayout, @NonNull BannerAdContainer flAdContainer,
      @NonNull ImageView imgGridGuide, @NonNull MonthlyWorkBriefInfoView layoutMonthWork,
      @NonNull MonthlyWorkProInfoView layoutProchange, @NonNull LinearLayout layoutRecordAccount,
      @NonNull JGJUILinearLayout llRecordWork, @NonNull LinearLayout myGroupLayout,
      @NonNull LineGridView navigationGridview, @NonNull CommonBannerViewContainer recordBanner,
      @NonNull DrawableTextView tvKeepAccount, @NonNull DrawableTextView tvPunchCardCamera,
      @NonNull TextView tvRecordWork, @NonNull DrawableTextView txtGridGuide,
      @NonNull TextView txtUnreadTotalMessageCount,
      @NonNull MonthlyCalendarViewContainer viewMonthlyCalendarContainer,
      @NonNull View viewUnreadTotalSpecialMessage) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.flAdContainer = flAdContainer;
    this.imgGridGuide = imgGridGuide;
    this.layoutMonthWork = layoutMonthWork;
    this.layoutProchange = layoutProchange;
    this.layoutRecordAccount = layoutRecordAccount;
    this.llRecordWork = llRecordWork;
    this.myGroupLayout = myGroupLayout;
    this.navigationGridview = navigationGridview;
    this.recordBanner = recordBanner;
    this.tvKeepAccount = tvKeepAccount;
    this.tvPunchCardCamera = tvPunchCardCamera;
    this.tvRecordWork = tvRecordWork;
    this.txtGridGuide = txtGridGuide;
    this.txtUnreadTotalMessageCount = txtUnreadTotalMessageCount;
    this.viewMonthlyCalendarContainer = viewMonthlyCalendarContainer;
    this.viewUnreadTotalSpecialMessage = viewUnreadTotalSpecialMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemRecordAccountHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordAccountHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while keeping the view detached; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_record_account_head, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not on parent, so the lookups cover only this layout's subtree.
    return bind(root);
  }

  @NonNull
  public static ItemRecordAccountHeadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches below the root rather than matching the root itself; null means
      // no view with this id exists under it.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates from here and none of the later ids
      // are checked.
      ItemAdFindWorkBinding binding_adLayout = ItemAdFindWorkBinding.bind(adLayout);

      id = R.id.fl_ad_container;
      // The lookup is generic, so the result is cast to the declared type on assignment; a view
      // with this id but another class throws ClassCastException instead of taking the missing-id
      // path.
      BannerAdContainer flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.img_grid_guide;
      ImageView imgGridGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGridGuide == null) {
        break missingId;
      }

      id = R.id.layout_month_work;
      MonthlyWorkBriefInfoView layoutMonthWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthWork == null) {
        break missingId;
      }

      id = R.id.layout_prochange;
      MonthlyWorkProInfoView layoutProchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutProchange == null) {
        break missingId;
      }

      id = R.id.layout_record_account;
      LinearLayout layoutRecordAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordAccount == null) {
        break missingId;
      }

      id = R.id.ll_record_work;
      JGJUILinearLayout llRecordWork = ViewBindings.findChildViewById(rootView, id);
      if (llRecordWork == null) {
        break missingId;
      }

      id = R.id.my_group_layout;
      LinearLayout myGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGroupLayout == null) {
        break missingId;
      }

      id = R.id.navigation_gridview;
      LineGridView navigationGridview = ViewBindings.findChildViewById(rootView, id);
      if (navigationGridview == null) {
        break missingId;
      }

      id = R.id.recordBanner;
      CommonBannerViewContainer recordBanner = ViewBindings.findChildViewById(rootView, id);
      if (recordBanner == null) {
        break missingId;
      }

      id = R.id.tv_keep_account;
      DrawableTextView tvKeepAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAccount == null) {
        break missingId;
      }

      id = R.id.tv_punch_card_camera;
      DrawableTextView tvPunchCardCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchCardCamera == null) {
        break missingId;
      }

      id = R.id.tv_record_work;
      TextView tvRecordWork = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWork == null) {
        break missingId;
      }

      id = R.id.txt_grid_guide;
      DrawableTextView txtGridGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGridGuide == null) {
        break missingId;
      }

      id = R.id.txt_unread_total_message_count;
      TextView txtUnreadTotalMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadTotalMessageCount == null) {
        break missingId;
      }

      id = R.id.view_monthly_calendar_container;
      MonthlyCalendarViewContainer viewMonthlyCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthlyCalendarContainer == null) {
        break missingId;
      }

      id = R.id.view_unread_total_special_message;
      View viewUnreadTotalSpecialMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadTotalSpecialMessage == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the passed root to be
      // a RelativeLayout, otherwise ClassCastException is thrown instead of the missing-view
      // exception.
      return new ItemRecordAccountHeadBinding((RelativeLayout) rootView, binding_adLayout,
          flAdContainer, imgGridGuide, layoutMonthWork, layoutProchange, layoutRecordAccount,
          llRecordWork, myGroupLayout, navigationGridview, recordBanner, tvKeepAccount,
          tvPunchCardCamera, tvRecordWork, txtGridGuide, txtUnreadTotalMessageCount,
          viewMonthlyCalendarContainer, viewUnreadTotalSpecialMessage);
    }
    // Example: if ad_layout and fl_ad_container are found but img_grid_guide is absent, id still
    // holds R.id.img_grid_guide, so that name is reported and the fourteen later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, which names the package,
    // type and entry of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
