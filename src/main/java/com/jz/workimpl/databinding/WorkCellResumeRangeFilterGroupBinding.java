/*
 * Binds work_cell_resume_range_filter_group to final fields: a ScaffoldRangeBar and two TextViews
 * under a LinearLayout root. inflate creates the tree and defers to bind. bind looks up range,
 * tv_title and tv_type in that order and throws when any is absent.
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

import com.jz.scaffold.widget.ScaffoldRangeBar;
import com.jz.workimpl.R;

/** The views of work_cell_resume_range_filter_group: a range group (its root is R.id.filter_range). */
public final class WorkCellResumeRangeFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaffoldRangeBar range;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private WorkCellResumeRangeFilterGroupBinding(@NonNull LinearLayout rootView, @NonNull ScaffoldRangeBar range, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.range = range;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCellResumeRangeFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCellResumeRangeFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating keeps root pointing at the inflated view rather than the
    // parent, so bind receives the right tree. This needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.work_cell_resume_range_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCellResumeRangeFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left on that view's id. Because range is searched first, a
    // tree lacking both range and tv_type reports range.
    missingId: {
      id = R.id.range;
      ScaffoldRangeBar range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new WorkCellResumeRangeFilterGroupBinding((LinearLayout) rootView, range, tvTitle, tvType);
    }
    // The resource name, not the raw integer, goes into the message so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
