/*
 * Binds the work_item_chat_recommend_work layout, a LinearLayout root with five named children, to
 * an object with one typed field per child. Both inflate methods inflate the layout and hand its
 * root to bind. bind looks up the five ids in order and returns an instance only when all five
 * exist, so every public field is non-null once construction succeeds. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkItemChatRecommendWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flItemSelectStatus;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvChat;

  /**
   * Private; bind calls it only after all five lookups have returned non-null views.
   */
  private WorkItemChatRecommendWorkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flItemSelectStatus, @NonNull ImageView ivSelectStatus, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.flItemSelectStatus = flItemSelectStatus;
    this.ivSelectStatus = ivSelectStatus;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkItemChatRecommendWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkItemChatRecommendWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.work_item_chat_recommend_work, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkItemChatRecommendWorkBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fl_item_select_status;
      FrameLayout flItemSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (flItemSelectStatus == null) {
        break missingId;
      }

      id = R.id.iv_select_status;
      // A view with this id that is not an ImageView causes a ClassCastException here rather than
      // the missing-view error.
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkItemChatRecommendWorkBinding((LinearLayout) rootView, flItemSelectStatus, ivSelectStatus, tvTitle, tvDesc, tvChat);
    }
    // For example, a missing tv_chat produces a message whose name ends in id/tv_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
