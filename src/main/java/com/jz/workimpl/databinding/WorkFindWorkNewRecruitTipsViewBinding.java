/*
 * Binds layout work_find_work_new_recruit_tips_view, which has a FrameLayout root, to a
 * LinearLayout and a TextView below that root. inflate creates the tree and hands it to bind. bind
 * locates both children, in the order ll_parent_new_recruit then tv_recruitment_float. It returns
 * the binding only if both exist and otherwise throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkFindWorkNewRecruitTipsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llParentNewRecruit;

  @NonNull
  public final TextView tvRecruitmentFloat;

  /**
   * Only bind creates instances, after both lookups succeed.
   */
  private WorkFindWorkNewRecruitTipsViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llParentNewRecruit, @NonNull TextView tvRecruitmentFloat) {
    this.rootView = rootView;
    this.llParentNewRecruit = llParentNewRecruit;
    this.tvRecruitmentFloat = tvRecruitmentFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFindWorkNewRecruitTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFindWorkNewRecruitTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching is done by addView below when requested, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.work_find_work_new_recruit_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFindWorkNewRecruitTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id holding the failed id. When ll_parent_new_recruit is
    // missing, tv_recruitment_float is not searched.
    missingId: {
      id = R.id.ll_parent_new_recruit;
      LinearLayout llParentNewRecruit = ViewBindings.findChildViewById(rootView, id);
      if (llParentNewRecruit == null) {
        break missingId;
      }

      id = R.id.tv_recruitment_float;
      TextView tvRecruitmentFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvRecruitmentFloat == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new WorkFindWorkNewRecruitTipsViewBinding((FrameLayout) rootView, llParentNewRecruit, tvRecruitmentFloat);
    }
    // Looks up the resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
