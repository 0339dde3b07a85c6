/*
 * Binds work_dialog_chat_recommend_worker_list, a LinearLayout with a close ImageView and a
 * MaxHeightRecyclerView. inflate builds the tree and bind finds the two children by ID. bind
 * throws NullPointerException with the resource name when either is missing, and the close view is
 * checked first.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.workimpl.widget.MaxHeightRecyclerView;
import com.jz.workimpl.R;

/** The views of work_dialog_chat_recommend_worker_list: the recommended workers and close. */
public final class WorkDialogChatRecommendWorkerListBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. The cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as MaxHeightRecyclerView, so the rv_list view in the layout must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvList;

  private WorkDialogChatRecommendWorkerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rvList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogChatRecommendWorkerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogChatRecommendWorkerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done below with addView, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.work_dialog_chat_recommend_worker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogChatRecommendWorkerListBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the throw after the block reports the first missing child.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Built only when both lookups returned non-null views.
      return new WorkDialogChatRecommendWorkerListBinding((LinearLayout) rootView, ivClose, rvList);
    }
    // Converts the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
