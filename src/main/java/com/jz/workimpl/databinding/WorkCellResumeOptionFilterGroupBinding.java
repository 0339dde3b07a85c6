/*
 * Binds the title, type label and options RecyclerView of work_cell_resume_option_filter_group to
 * final fields. inflate creates the tree and bind resolves the three child ids in order. An
 * instance is built only when every view is found; otherwise a NullPointerException names the
 * missing id.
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

/** The views of work_cell_resume_option_filter_group: a group of options. */
public final class WorkCellResumeOptionFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private WorkCellResumeOptionFilterGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOptions, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCellResumeOptionFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCellResumeOptionFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params, with attach set to false, means the inflater
    // returns this layout's root. When attachToParent is true, the root is added to the parent
    // explicitly, so the parent must be non-null then.
    View root = inflater.inflate(R.layout.work_cell_resume_option_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCellResumeOptionFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // The label marks where every failed lookup jumps to. id is set before each search, so after a
    // break it names the view that was absent.
    missingId: {
      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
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

      return new WorkCellResumeOptionFilterGroupBinding((LinearLayout) rootView, rvOptions, tvTitle, tvType);
    }
    // Converts the int id into a readable resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
