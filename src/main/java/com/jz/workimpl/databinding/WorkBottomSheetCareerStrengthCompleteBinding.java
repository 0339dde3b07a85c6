/*
 * Binds the views of the work_bottom_sheet_career_strength_complete layout to typed fields. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind looks up five child ids
 * in a fixed order and builds an instance only when all five are found. Each field is final and
 * set once, so an instance refers to the views of a single inflated tree.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.scaffold.tagflow.TagFlowLayout;

import com.jz.workimpl.R;

public final class WorkBottomSheetCareerStrengthCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btGoOn;

  @NonNull
  public final AppCompatButton btSkip;

  @NonNull
  public final TagFlowLayout flTags;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final TextView tvTitle;

  private WorkBottomSheetCareerStrengthCompleteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btGoOn, @NonNull AppCompatButton btSkip, @NonNull TagFlowLayout flTags, @NonNull AppCompatImageButton ibClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGoOn = btGoOn;
    this.btSkip = btSkip;
    this.flTags = flTags;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkBottomSheetCareerStrengthCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkBottomSheetCareerStrengthCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it and still return the inflated view rather than the parent. Attaching is done by hand
    // below, so bind always receives this root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.work_bottom_sheet_career_strength_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkBottomSheetCareerStrengthCompleteBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the break jumps past the return with id still holding the id that was
    // not found. If several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bt_go_on;
      AppCompatButton btGoOn = ViewBindings.findChildViewById(rootView, id);
      if (btGoOn == null) {
        break missingId;
      }

      id = R.id.bt_skip;
      AppCompatButton btSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.fl_tags;
      TagFlowLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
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

      return new WorkBottomSheetCareerStrengthCompleteBinding((LinearLayout) rootView, btGoOn, btSkip, flTags, ibClose, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
