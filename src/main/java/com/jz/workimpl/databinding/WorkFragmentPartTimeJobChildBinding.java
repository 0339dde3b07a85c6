/*
 * Binds layout work_fragment_part_time_job_child, with a LinearLayout root, to four children: an
 * AppCompatImageButton, a RefreshLayout, a RecyclerView and a WorkHomeFilterView. inflate creates
 * the tree, attaches it to a parent only on request, and then calls bind. bind resolves the
 * children once in declaration order. It returns the binding only when all four exist and
 * otherwise throws with the first missing id's resource name.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.scaffold.refresh.layout.RefreshLayout;
import com.torlanex.workimpl.ui.findwork.fragment.view.WorkHomeFilterView;

import com.jz.workimpl.R;

public final class WorkFragmentPartTimeJobChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibScrollToTop;

  /**
   * Must be a RefreshLayout. A view of another class under id refresh_layout fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWork;

  /**
   * Must be a WorkHomeFilterView. A view of another class under view_filter_work fails in bind
   * when it is assigned.
   */
  @NonNull
  public final WorkHomeFilterView viewFilterWork;

  /**
   * Reached only through bind, after every lookup has returned non-null.
   */
  private WorkFragmentPartTimeJobChildBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton ibScrollToTop, @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView rvWork, @NonNull WorkHomeFilterView viewFilterWork) {
    this.rootView = rootView;
    this.ibScrollToTop = ibScrollToTop;
    this.refreshLayout = refreshLayout;
    this.rvWork = rvWork;
    this.viewFilterWork = viewFilterWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFragmentPartTimeJobChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentPartTimeJobChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent shapes the root's layout params, and the
    // addView below attaches only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.work_fragment_part_time_job_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentPartTimeJobChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ib_scroll_to_top, refresh_layout, rv_work, view_filter_work. A miss jumps to the
    // throw with id naming it. For example, a layout without rv_work reports rv_work and skips
    // view_filter_work.
    missingId: {
      id = R.id.ib_scroll_to_top;
      AppCompatImageButton ibScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ibScrollToTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.view_filter_work;
      WorkHomeFilterView viewFilterWork = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterWork == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new WorkFragmentPartTimeJobChildBinding((LinearLayout) rootView, ibScrollToTop, refreshLayout, rvWork, viewFilterWork);
    }
    // Gives the exception the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
