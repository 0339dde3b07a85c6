/*
 * Binds a dialog layout whose root is a JGJUIAlphaConstraintLayout holding two image views,
 * ibClose and tvTitle. Both inflate overloads build the view tree from one layout resource and
 * pass its root to bind, which resolves the two ids in order and throws on the first one it cannot
 * find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.scaffold.jgjui.alpha.JGJUIAlphaConstraintLayout;
import com.jz.workimpl.R;

public final class WorkDialogGroupChatInstructionsBinding implements ViewBinding {
  @NonNull
  private final JGJUIAlphaConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final AppCompatImageView tvTitle;

  private WorkDialogGroupChatInstructionsBinding(
      @NonNull JGJUIAlphaConstraintLayout rootView, @NonNull AppCompatImageView ibClose,
      @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public JGJUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogGroupChatInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogGroupChatInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; attaching is then done by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.work_dialog_group_chat_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogGroupChatInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ib_close;
      AppCompatImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a JGJUIAlphaConstraintLayout; binding any other view type
      // throws ClassCastException here, after both children were already found.
      return new WorkDialogGroupChatInstructionsBinding((JGJUIAlphaConstraintLayout) rootView,
          ibClose, tvTitle);
    }
    // Reached only through a break, with id still holding the id of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
