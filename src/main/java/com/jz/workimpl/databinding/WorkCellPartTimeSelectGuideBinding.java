/*
 * Binds the views of the work_cell_part_time_select_guide layout to final fields: an OK button, a
 * close button and a RecyclerView under a LinearLayout root. The two inflate overloads end in
 * bind. bind checks the three ids in turn and throws as soon as one is missing.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkCellPartTimeSelectGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btOk;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RecyclerView rvTags;

  private WorkCellPartTimeSelectGuideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btOk, @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ibClose = ibClose;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCellPartTimeSelectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCellPartTimeSelectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, not by the inflater, so root stays the layout's
    // own view. With it true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.work_cell_part_time_select_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCellPartTimeSelectGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first absent view.
    // For example, if bt_ok is present and ib_close is not, the message names ib_close and rv_tags
    // is never searched.
    missingId: {
      id = R.id.bt_ok;
      AppCompatButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      return new WorkCellPartTimeSelectGuideBinding((LinearLayout) rootView, btOk, ibClose, rvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
