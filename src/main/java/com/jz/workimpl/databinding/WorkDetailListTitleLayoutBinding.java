/*
 * Binds the work_detail_list_title_layout layout, whose only view is its TextView root. inflate
 * hands the inflated view to bind, which null-checks and casts it.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.workimpl.R;

public final class WorkDetailListTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WorkDetailListTitleLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDetailListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDetailListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_detail_list_title_layout, parent, false);
    // The root is added by hand so the inflater's return value stays the TextView itself. A true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDetailListTitleLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is caught here with an explicit exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new WorkDetailListTitleLayoutBinding((TextView) rootView);
  }
}
