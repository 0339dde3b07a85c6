/*
 * Wraps the user_layout_question_head layout, a LinearLayout with two text views, telephoneText
 * and tvQuestion. inflate builds the tree from the layout and calls bind. bind looks both text
 * views up by id below the root and stores them with it. Set texts through these fields on the
 * binding whose root is actually shown.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_layout_question_head.xml. */
public final class UserLayoutQuestionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView telephoneText;

  @NonNull
  public final TextView tvQuestion;

  private UserLayoutQuestionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView telephoneText,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.telephoneText = telephoneText;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutQuestionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutQuestionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here. It is added to parent below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_layout_question_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutQuestionHeadBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout. The two text views are found by their ids telephone_text
    // and tv_question below it.
    return new UserLayoutQuestionHeadBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.telephone_text),
        rootView.findViewById(R.id.tv_question));
  }
}
