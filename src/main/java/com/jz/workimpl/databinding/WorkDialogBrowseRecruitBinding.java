/*
 * Holds typed references to the views of layout work_dialog_browse_recruit, which are a close icon
 * and two text views. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each required child by ID and either returns a holder or throws. getRoot hands back the
 * LinearLayout that callers display.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkDialogBrowseRecruitBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the root to LinearLayout, so the layout's top element
   * must be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  private WorkDialogBrowseRecruitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static WorkDialogBrowseRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogBrowseRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it only supplies layout
    // params here, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.work_dialog_browse_recruit, parent, false);
    // Adds the root to the parent by hand when asked. A true flag therefore needs a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogBrowseRecruitBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the first missing view:
    // if iv_close is found but tv_content is not, the message reports tv_content.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new WorkDialogBrowseRecruitBinding((LinearLayout) rootView, ivClose, tvContent, tvNext);
    }
    // Converts the numeric ID into its resource name so the exception text can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
