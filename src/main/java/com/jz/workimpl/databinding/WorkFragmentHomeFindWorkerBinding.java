/*
 * Resolves four children of layout work_fragment_home_find_worker under a FrameLayout root: a
 * FrameLayout, two ImageViews and a plain View. inflate builds the tree and passes it to bind.
 * bind finds each child once in a fixed order. It returns a binding with every field non-null, or
 * throws naming the first id it could not find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_fragment_home_find_worker: the status bar, the top backgrounds of the empty and the list page, and the page. */
public final class WorkFragmentHomeFindWorkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child found by id. It is distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final ImageView ivDataTopBg;

  @NonNull
  public final ImageView ivEmptyTopBg;

  /**
   * Typed as plain View, so any view class under id view_status_bar satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private. bind is the only caller and passes views already checked for null.
   */
  private WorkFragmentHomeFindWorkerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerFragment, @NonNull ImageView ivDataTopBg, @NonNull ImageView ivEmptyTopBg, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.ivDataTopBg = ivDataTopBg;
    this.ivEmptyTopBg = ivEmptyTopBg;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFragmentHomeFindWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentHomeFindWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot, so the parent only supplies layout params. addView
    // below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.work_fragment_home_find_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentHomeFindWorkerBinding bind(@NonNull View rootView) {
    int id;
    // Order is container_fragment, iv_data_top_bg, iv_empty_top_bg, view_status_bar. For example,
    // if iv_empty_top_bg is absent, id holds it at the break and view_status_bar is never
    // searched.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.iv_data_top_bg;
      ImageView ivDataTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDataTopBg == null) {
        break missingId;
      }

      id = R.id.iv_empty_top_bg;
      ImageView ivEmptyTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyTopBg == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // type.
      return new WorkFragmentHomeFindWorkerBinding((FrameLayout) rootView, containerFragment, ivDataTopBg, ivEmptyTopBg, viewStatusBar);
    }
    // Converts the failed id to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
