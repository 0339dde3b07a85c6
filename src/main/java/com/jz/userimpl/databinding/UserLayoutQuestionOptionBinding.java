/*
 * Wraps the user_layout_question_option layout: a LinearLayout row with a status image and a
 * content text. inflate builds the tree and calls bind, which finds the two children by id. Unlike
 * the children, llItem is not looked up; it is the root itself.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_layout_question_option.xml. */
public final class UserLayoutQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and getRoot(), not to a child view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  private UserLayoutQuestionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    // llItem and rootView point at one object. Padding, clicks or visibility set through llItem
    // therefore apply to the whole row that getRoot() returns.
    this.llItem = rootView;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutQuestionOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root joins parent on the next line, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_layout_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutQuestionOptionBinding bind(@NonNull View rootView) {
    // The cast makes a non-LinearLayout root fail with ClassCastException. iv_status and
    // tv_content are looked up below it.
    return new UserLayoutQuestionOptionBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_status),
        rootView.findViewById(R.id.tv_content));
  }
}
