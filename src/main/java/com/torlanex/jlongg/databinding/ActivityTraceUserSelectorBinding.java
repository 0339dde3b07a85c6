/*
 * Binds the activity_trace_user_selector layout, giving typed access to eight child views plus its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind; bind checks each
 * id in turn and throws NullPointerException naming the first one absent, so a binding it returns
 * has no null fields. Each view found must be assignable to its field's type, including the
 * library types AppCompatImageView, AppCompatTextView and JGJUITextView.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.jz.scaffold.jgjui.layout.JGJUITextView;

public final class ActivityTraceUserSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, not the root itself, because findChildViewById skips
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final NestedScrollView nslView;

  @NonNull
  public final RecyclerView rvWorker;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as JGJUITextView, so the view with id tv_trace must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final JGJUITextView tvTrace;

  /**
   * Reachable only from bind, which passes arguments in the same order as its lookups.
   */
  private ActivityTraceUserSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flBack,
      @NonNull AppCompatImageView ivCheck, @NonNull LinearLayout llCheck,
      @NonNull NestedScrollView nslView, @NonNull RecyclerView rvWorker,
      @NonNull AppCompatTextView tvTitle, @NonNull JGJUITextView tvTrace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flBack = flBack;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.nslView = nslView;
    this.rvWorker = rvWorker;
    this.tvTitle = tvTitle;
    this.tvTrace = tvTrace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTraceUserSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTraceUserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root rather than parent; parent is
    // still used to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_trace_user_selector, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced only
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in lookup order is the one reported; if fl_back and tv_trace are both
   * absent, fl_back is named.
   */
  @NonNull
  public static ActivityTraceUserSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the id left in "id" is reported.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.nsl_view;
      NestedScrollView nslView = ViewBindings.findChildViewById(rootView, id);
      if (nslView == null) {
        break missingId;
      }

      id = R.id.rv_worker;
      RecyclerView rvWorker = ViewBindings.findChildViewById(rootView, id);
      if (rvWorker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trace;
      JGJUITextView tvTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvTrace == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after all eight lookups
      // have passed.
      return new ActivityTraceUserSelectorBinding((ConstraintLayout) rootView, clBottom, flBack,
          ivCheck, llCheck, nslView, rvWorker, tvTitle, tvTrace);
    }
    // Reached only through a break, with id still holding the failed lookup; the full resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
