/*
 * Binds the work_content_for_give_call_dialog_zero layout: a LinearLayout root holding one
 * required TextView, tv_content. inflate creates the tree and calls bind. bind builds the instance
 * only when tv_content is found and otherwise throws naming that id.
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

import com.jz.workimpl.R;

/** The views of work_content_for_give_call_dialog_zero: the explanation once no free call is left. */
public final class WorkContentForGiveCallDialogZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private WorkContentForGiveCallDialogZeroBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkContentForGiveCallDialogZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkContentForGiveCallDialogZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching, so root is this layout's own view.
    // The explicit addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.work_content_for_give_call_dialog_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkContentForGiveCallDialogZeroBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means tv_content was not found beneath the root.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new WorkContentForGiveCallDialogZeroBinding((LinearLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
