/*
 * Holds typed references to the views of the work_recycle_item_work_list_find_work_recommend_work
 * layout, whose root is a FrameLayout. Both inflate overloads end in bind, which looks up the four
 * child views by id and builds the holder through the private constructor, so every instance has
 * all fields filled. If any child is absent, bind throws instead of returning a partly filled
 * holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkRecycleItemWorkListFindWorkRecommendWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each lookup has returned a non-null view.
   */
  private WorkRecycleItemWorkListFindWorkRecommendWorkBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivTitle = ivTitle;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemWorkListFindWorkRecommendWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemWorkListFindWorkRecommendWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.work_recycle_item_work_list_find_work_recommend_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemWorkListFindWorkRecommendWorkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null one leaves its id in id and jumps past the
    // return. For example, if iv_title is absent, id holds R.id.iv_title and the message ends in
    // id/iv_title.
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new WorkRecycleItemWorkListFindWorkRecommendWorkBinding((FrameLayout) rootView, ivSelect, ivTitle, titleLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
