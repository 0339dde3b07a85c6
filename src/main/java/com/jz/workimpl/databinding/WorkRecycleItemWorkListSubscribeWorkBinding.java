/*
 * Binds the work_recycle_item_work_list_subscribe_work layout, a LinearLayout that contains a
 * nested RecyclerView and two TextViews. Callers either use an inflate overload or call bind on a
 * root that is already inflated. Both paths resolve the three children by id and keep them as
 * public final fields beside the private root. A missing child stops construction with a
 * NullPointerException naming the missing resource.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkRecycleItemWorkListSubscribeWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is kept; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView itemSubscribeRecyclerView;

  @NonNull
  public final TextView tvSubmitSubscribeWork;

  @NonNull
  public final TextView tvTopTitle;

  private WorkRecycleItemWorkListSubscribeWorkBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemSubscribeRecyclerView, @NonNull TextView tvSubmitSubscribeWork, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.itemSubscribeRecyclerView = itemSubscribeRecyclerView;
    this.tvSubmitSubscribeWork = tvSubmitSubscribeWork;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemWorkListSubscribeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemWorkListSubscribeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is attached below with addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.work_recycle_item_work_list_subscribe_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemWorkListSubscribeWorkBinding bind(@NonNull View rootView) {
    int id;
    // The search order is recycler view, submit text, top title, and the first absent view is the
    // one reported.
    missingId: {
      id = R.id.item_subscribe_recycler_view;
      RecyclerView itemSubscribeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscribeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_submit_subscribe_work;
      TextView tvSubmitSubscribeWork = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSubscribeWork == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new WorkRecycleItemWorkListSubscribeWorkBinding((LinearLayout) rootView, itemSubscribeRecyclerView, tvSubmitSubscribeWork, tvTopTitle);
    }
    // getResourceName turns the int id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
