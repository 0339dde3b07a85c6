/*
 * Binds one list-item layout whose LinearLayout root holds label and time-picker containers, a
 * RecyclerView and five text views (start, end, label title, label multi and not-fill). Both
 * inflate overloads create the tree and pass its root to bind, which resolves the eight children
 * in a fixed order and throws on the first missing one, so every field of a returned binding is
 * non-null.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkItemEnterpriseRecruitLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayoutCompat llTimePicker;

  @NonNull
  public final RecyclerView rvLabelTips;

  /**
   * tvStart and tvEnd are AppCompatTextView while the three label texts are plain TextView; bind
   * casts to these exact declared types, so the classes in the layout must match or extend them.
   */
  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final TextView tvLabelMulti;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvNotFill;

  @NonNull
  public final AppCompatTextView tvStart;

  private WorkItemEnterpriseRecruitLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLabel, @NonNull LinearLayoutCompat llTimePicker,
      @NonNull RecyclerView rvLabelTips, @NonNull AppCompatTextView tvEnd,
      @NonNull TextView tvLabelMulti, @NonNull TextView tvLabelTitle, @NonNull TextView tvNotFill,
      @NonNull AppCompatTextView tvStart) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.llTimePicker = llTimePicker;
    this.rvLabelTips = rvLabelTips;
    this.tvEnd = tvEnd;
    this.tvLabelMulti = tvLabelMulti;
    this.tvLabelTitle = tvLabelTitle;
    this.tvNotFill = tvNotFill;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned LinearLayout is detached and
   * its layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static WorkItemEnterpriseRecruitLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkItemEnterpriseRecruitLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, whatever the argument, so the root can be added
    // by addView below; parent is still used to build its layout params.
    View root = inflater.inflate(R.layout.work_item_enterprise_recruit_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkItemEnterpriseRecruitLabelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if ll_label and ll_time_picker are found but rv_label_tips is not, control
    // leaves the block with id set to rv_label_tips and the five remaining lookups are skipped.
    missingId: {
      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_time_picker;
      LinearLayoutCompat llTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (llTimePicker == null) {
        break missingId;
      }

      id = R.id.rv_label_tips;
      RecyclerView rvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelTips == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_label_multi;
      TextView tvLabelMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMulti == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_fill;
      TextView tvNotFill = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFill == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches the declared root type; a different root class
      // throws ClassCastException even though all eight children were found.
      return new WorkItemEnterpriseRecruitLabelsBinding((LinearLayout) rootView, llLabel,
          llTimePicker, rvLabelTips, tvEnd, tvLabelMulti, tvLabelTitle, tvNotFill, tvStart);
    }
    // The failure is a NullPointerException carrying the resource name, thrown instead of
    // returning null, so callers never receive a partially bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
