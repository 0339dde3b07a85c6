/*
 * Binds layout work_dialog_worker_check_contact_remind, whose root is a FrameLayout, to five
 * children: an ImageView, a LinearLayout and three TextViews. inflate builds the tree, adds it to
 * a parent only on request, and hands the root to bind. bind looks up each child once in a fixed
 * order. It returns a binding with all five fields set, or throws naming the first id it could not
 * resolve.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_dialog_worker_check_contact_remind: the count of resumes viewed or workers contacted. */
public final class WorkDialogWorkerCheckContactRemindBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout-rooted binding, the root here is a FrameLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by id below the root. It is a separate view from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so each instance comes from bind with non-null views.
   */
  private WorkDialogWorkerCheckContactRemindBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llLayout, @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLayout = llLayout;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogWorkerCheckContactRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogWorkerCheckContactRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.work_dialog_worker_check_contact_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogWorkerCheckContactRemindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_close, ll_layout, tv_content, tv_count, tv_next. The first miss breaks out
    // with id naming it. For example, a layout lacking tv_count reports tv_count, and tv_next is
    // never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type makes this cast throw
      // ClassCastException.
      return new WorkDialogWorkerCheckContactRemindBinding((FrameLayout) rootView, ivClose, llLayout, tvContent, tvCount, tvNext);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
