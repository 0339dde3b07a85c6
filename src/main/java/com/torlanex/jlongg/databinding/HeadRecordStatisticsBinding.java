/*
 * Binds the views of the head_record_statistics layout to typed fields so callers reach them
 * without repeated lookups. Either inflate method creates the layout from a LayoutInflater,
 * optionally attaches it to a parent, and hands the root to bind. bind can also be called directly
 * on a tree that is already inflated. It looks up twenty child ids in a fixed order and builds an
 * instance only when every one is found; otherwise it throws with the resource name of the first
 * missing id. An instance holds nothing beyond these final references.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.custom.TextViewTouchChangeAlpha;
import com.torlanex.jongg.widget.NestRadioGroup;

public final class HeadRecordStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrower ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox btnFilter;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final LinearLayout layoutFilterTips;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final LinearLayout layoutUnSetBeRecord;

  @NonNull
  public final NestRadioGroup radioGroup;

  @NonNull
  public final ImageView radiobtnImgLeft;

  @NonNull
  public final ImageView radiobtnImgRight;

  @NonNull
  public final RadioButton radiobtnLeft;

  @NonNull
  public final RadioButton radiobtnRight;

  @NonNull
  public final TextView syncRefresh;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtFilterTips;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextViewTouchChangeAlpha txtStatistics;

  @NonNull
  public final TextView txtSync;

  @NonNull
  public final TextView txtUnSetBeRecord;

  @NonNull
  public final TextViewTouchChangeAlpha txtUnSetBeRecordSearch;

  private HeadRecordStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox btnFilter,
      @NonNull RelativeLayout emptyLayout, @NonNull ImageView imgSync,
      @NonNull LinearLayout layoutFilterTips, @NonNull LinearLayout layoutSync,
      @NonNull LinearLayout layoutUnSetBeRecord, @NonNull NestRadioGroup radioGroup,
      @NonNull ImageView radiobtnImgLeft, @NonNull ImageView radiobtnImgRight,
      @NonNull RadioButton radiobtnLeft, @NonNull RadioButton radiobtnRight,
      @NonNull TextView syncRefresh, @NonNull TextView txtEndTime, @NonNull TextView txtFilterTips,
      @NonNull TextView txtNoData, @NonNull TextView txtStartTime,
      @NonNull TextViewTouchChangeAlpha txtStatistics, @NonNull TextView txtSync,
      @NonNull TextView txtUnSetBeRecord,
      @NonNull TextViewTouchChangeAlpha txtUnSetBeRecordSearch) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.emptyLayout = emptyLayout;
    this.imgSync = imgSync;
    this.layoutFilterTips = layoutFilterTips;
    this.layoutSync = layoutSync;
    this.layoutUnSetBeRecord = layoutUnSetBeRecord;
    this.radioGroup = radioGroup;
    this.radiobtnImgLeft = radiobtnImgLeft;
    this.radiobtnImgRight = radiobtnImgRight;
    this.radiobtnLeft = radiobtnLeft;
    this.radiobtnRight = radiobtnRight;
    this.syncRefresh = syncRefresh;
    this.txtEndTime = txtEndTime;
    this.txtFilterTips = txtFilterTips;
    this.txtNoData = txtNoData;
    this.txtStartTime = txtStartTime;
    this.txtStatistics = txtStatistics;
    this.txtSync = txtSync;
    this.txtUnSetBeRecord = txtUnSetBeRecord;
    this.txtUnSetBeRecordSearch = txtUnSetBeRecordSearch;
  }

  /**
   * Returns the same root that was passed to bind; add it to a container or set it as content to
   * show the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // LayoutParams for the root, and attaching is done by hand below so that the value returned is
    // the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.head_record_statistics, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static HeadRecordStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The return at the end is the block's only normal exit. Every break skips construction and
    // falls through to the throw below, with id still holding the lookup that failed.
    missingId: {
      // Each lookup sets id before searching so that the error path can report it. Because the
      // order is fixed, if both img_sync and txt_sync are absent, the message names img_sync,
      // which is checked third, rather than txt_sync, which is checked eighteenth.
      id = R.id.btn_filter;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // The result type comes from the assignment, so a view of another class with this id
      // surfaces as a ClassCastException rather than as null.
      CheckBox btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.layout_filter_tips;
      LinearLayout layoutFilterTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterTips == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.layout_un_set_be_record;
      LinearLayout layoutUnSetBeRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnSetBeRecord == null) {
        break missingId;
      }

      id = R.id.radio_group;
      NestRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radiobtn_img_left;
      ImageView radiobtnImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnImgLeft == null) {
        break missingId;
      }

      id = R.id.radiobtn_img_right;
      ImageView radiobtnImgRight = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnImgRight == null) {
        break missingId;
      }

      id = R.id.radiobtn_left;
      RadioButton radiobtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnLeft == null) {
        break missingId;
      }

      id = R.id.radiobtn_right;
      RadioButton radiobtnRight = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnRight == null) {
        break missingId;
      }

      id = R.id.sync_refresh;
      TextView syncRefresh = ViewBindings.findChildViewById(rootView, id);
      if (syncRefresh == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_filter_tips;
      TextView txtFilterTips = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTips == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_statistics;
      TextViewTouchChangeAlpha txtStatistics = ViewBindings.findChildViewById(rootView, id);
      if (txtStatistics == null) {
        break missingId;
      }

      id = R.id.txt_sync;
      TextView txtSync = ViewBindings.findChildViewById(rootView, id);
      if (txtSync == null) {
        break missingId;
      }

      id = R.id.txt_un_set_be_record;
      TextView txtUnSetBeRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtUnSetBeRecord == null) {
        break missingId;
      }

      id = R.id.txt_un_set_be_record_search;
      TextViewTouchChangeAlpha txtUnSetBeRecordSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtUnSetBeRecordSearch == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here even when all children were found. Arguments follow the
      // constructor's parameter order.
      return new HeadRecordStatisticsBinding((ConstraintLayout) rootView, btnFilter, emptyLayout,
          imgSync, layoutFilterTips, layoutSync, layoutUnSetBeRecord, radioGroup,
          radiobtnImgLeft, radiobtnImgRight, radiobtnLeft, radiobtnRight, syncRefresh,
          txtEndTime, txtFilterTips, txtNoData, txtStartTime, txtStatistics, txtSync,
          txtUnSetBeRecord, txtUnSetBeRecordSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
