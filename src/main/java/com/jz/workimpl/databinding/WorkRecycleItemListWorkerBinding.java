/*
 * Binds the work_recycle_item_list_worker layout, a LinearLayout root with four required children,
 * to an object with typed fields. Both inflate overloads pass the inflated root to bind, which
 * looks up the four ids in order and builds the binding only if all are found. The root is exposed
 * twice, through getRoot and through the public layoutRoot field, and both refer to the same view.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkRecycleItemListWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llExtend;

  @NonNull
  public final TextView tvStick;

  @NonNull
  public final TextView tvWorkerTags;

  @NonNull
  public final TextView tvWorkerTypes;

  /**
   * Takes no layoutRoot argument; it fills layoutRoot from rootView.
   */
  private WorkRecycleItemListWorkerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExtend, @NonNull TextView tvStick, @NonNull TextView tvWorkerTags, @NonNull TextView tvWorkerTypes) {
    this.rootView = rootView;
    this.layoutRoot = rootView;
    this.llExtend = llExtend;
    this.tvStick = tvStick;
    this.tvWorkerTags = tvWorkerTags;
    this.tvWorkerTypes = tvWorkerTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemListWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemListWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.work_recycle_item_list_worker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemListWorkerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the block can name the missing view.
    int id;
    // Any failed lookup jumps to the throw, and no later id is tried.
    missingId: {
      id = R.id.ll_extend;
      LinearLayout llExtend = ViewBindings.findChildViewById(rootView, id);
      if (llExtend == null) {
        break missingId;
      }

      id = R.id.tv_stick;
      TextView tvStick = ViewBindings.findChildViewById(rootView, id);
      if (tvStick == null) {
        break missingId;
      }

      id = R.id.tv_worker_tags;
      TextView tvWorkerTags = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerTags == null) {
        break missingId;
      }

      id = R.id.tv_worker_types;
      TextView tvWorkerTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerTypes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkRecycleItemListWorkerBinding((LinearLayout) rootView, llExtend, tvStick, tvWorkerTags, tvWorkerTypes);
    }
    // For example, if tv_stick is absent, the message carries a resource name ending in
    // id/tv_stick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
