/*
 * Binds the views of the work_cell_complete_career_strength_guide layout, a LinearLayout root with
 * three required children, to final fields. inflate passes the inflated root to bind, and bind
 * builds an instance only when it finds all three.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.scaffold.tagflow.TagFlowLayout;

import com.jz.workimpl.R;

public final class WorkCellCompleteCareerStrengthGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowTags;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final TextView tvTitle;

  private WorkCellCompleteCareerStrengthGuideBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowTags, @NonNull AppCompatImageButton ibClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowTags = flowTags;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCellCompleteCareerStrengthGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCellCompleteCareerStrengthGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the layout params the parent would give
    // and returns the layout's own root. That root is then added by hand only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.work_cell_complete_career_strength_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCellCompleteCareerStrengthGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flow_tags, ib_close, tv_title. A failure breaks out with id still set to the
    // missing one, and that id is named in the exception below.
    missingId: {
      id = R.id.flow_tags;
      TagFlowLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WorkCellCompleteCareerStrengthGuideBinding((LinearLayout) rootView, flowTags, ibClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
