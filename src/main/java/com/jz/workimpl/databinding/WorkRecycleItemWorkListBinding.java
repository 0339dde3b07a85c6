/*
 * Gives typed, non-null access to the views of the work_recycle_item_work_list layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout or pass an existing root to bind, and
 * both routes end in bind. bind looks up eleven child ids in a fixed order and returns a binding
 * only when all are present; otherwise it throws, naming the first id it could not find. The root
 * view fills both the private rootView and the public layoutRoot, so those two fields always hold
 * the same object.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkRecycleItemWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRec;

  @NonNull
  public final AppCompatImageView ivWorkCardClose;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout llTopIcon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFreeContact;

  @NonNull
  public final TextView tvRecTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkTypes;

  @NonNull
  public final TextView txtPublishTime;

  @NonNull
  public final View viewTopSpace;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as layoutRoot,
   * so the two arguments are identical.
   */
  private WorkRecycleItemWorkListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRec, @NonNull AppCompatImageView ivWorkCardClose, @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout llTopIcon, @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvFreeContact, @NonNull TextView tvRecTip, @NonNull TextView tvTitle, @NonNull TextView tvWorkTypes, @NonNull TextView txtPublishTime, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.flRec = flRec;
    this.ivWorkCardClose = ivWorkCardClose;
    this.layoutRoot = layoutRoot;
    this.llTopIcon = llTopIcon;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvFreeContact = tvFreeContact;
    this.tvRecTip = tvRecTip;
    this.tvTitle = tvTitle;
    this.tvWorkTypes = tvWorkTypes;
    this.txtPublishTime = txtPublishTime;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this item's root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.work_recycle_item_work_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemWorkListBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up; after a break it is the first id in this order whose
    // view was not found.
    int id;
    // Each null result breaks to the throw below; only a pass in which all eleven lookups succeed
    // reaches the return.
    missingId: {
      id = R.id.fl_rec;
      FrameLayout flRec = ViewBindings.findChildViewById(rootView, id);
      if (flRec == null) {
        break missingId;
      }

      id = R.id.iv_work_card_close;
      // A view with this id that is not an AppCompatImageView fails here with ClassCastException,
      // not with the missing-view error.
      AppCompatImageView ivWorkCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCardClose == null) {
        break missingId;
      }

      id = R.id.ll_top_icon;
      LinearLayout llTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (llTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_free_contact;
      TextView tvFreeContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeContact == null) {
        break missingId;
      }

      id = R.id.tv_rec_tip;
      TextView tvRecTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_types;
      TextView tvWorkTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTypes == null) {
        break missingId;
      }

      id = R.id.txt_publish_time;
      TextView txtPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPublishTime == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      // viewTopSpace is typed as plain View, so any view class under this id is accepted.
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // Both casts of the root to ConstraintLayout throw ClassCastException if the layout root has
      // some other type.
      return new WorkRecycleItemWorkListBinding((ConstraintLayout) rootView, flRec, ivWorkCardClose, (ConstraintLayout) rootView, llTopIcon, tvAddress, tvContent, tvFreeContact, tvRecTip, tvTitle, tvWorkTypes, txtPublishTime, viewTopSpace);
    }
    // For example, a missing txt_publish_time gives a resource name ending in id/txt_publish_time
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
