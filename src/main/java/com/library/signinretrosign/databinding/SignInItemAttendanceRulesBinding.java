/*
 * Binds the sign_in_item_attendance_rules layout, the row type that AttendanceRulesParentAdapter
 * fills. The row is a LinearLayout root with a content TextView and a title TextView. inflate
 * produces the root, and bind resolves both texts, content first, throwing a NullPointerException
 * that names the first missing id.
 */
package com.library.signinretrosign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;

public final class SignInItemAttendanceRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRulesContent;

  @NonNull
  public final TextView tvRulesTitle;

  private SignInItemAttendanceRulesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRulesContent, @NonNull TextView tvRulesTitle) {
    this.rootView = rootView;
    this.tvRulesContent = tvRulesContent;
    this.tvRulesTitle = tvRulesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemAttendanceRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemAttendanceRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sign_in_item_attendance_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemAttendanceRulesBinding bind(@NonNull View rootView) {
    int id;
    // tv_rules_content is checked before tv_rules_title, so if both are absent the error names
    // tv_rules_content.
    missingId: {
      id = R.id.tv_rules_content;
      TextView tvRulesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesContent == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      TextView tvRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SignInItemAttendanceRulesBinding((LinearLayout) rootView, tvRulesContent, tvRulesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
