/*
 * Holds the views of the sign_in_attendance_rules_activity layout, which come from the
 * com.torlanex.jlongg R class: a LinearLayout root with a NavbarView, two TextViews and a
 * RecyclerView. inflate creates the view tree, and bind resolves the four children by id in the
 * order cycle, group, title, type, building the holder only when all four are present. A missing
 * child gives a NullPointerException naming its resource, and a root of another type gives a
 * ClassCastException.
 */
package com.library.signinretrosign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.scaffold.navbar.NavbarView;
import com.torlanex.jlongg.R;

public final class SignInAttendanceRulesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendanceRulesCycle;

  @NonNull
  public final TextView attendanceRulesGroup;

  @NonNull
  public final NavbarView attendanceRulesTitle;

  @NonNull
  public final TextView attendanceRulesType;

  private SignInAttendanceRulesActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView attendanceRulesCycle, @NonNull TextView attendanceRulesGroup, @NonNull NavbarView attendanceRulesTitle, @NonNull TextView attendanceRulesType) {
    this.rootView = rootView;
    this.attendanceRulesCycle = attendanceRulesCycle;
    this.attendanceRulesGroup = attendanceRulesGroup;
    this.attendanceRulesTitle = attendanceRulesTitle;
    this.attendanceRulesType = attendanceRulesType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInAttendanceRulesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInAttendanceRulesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent true then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_attendance_rules_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInAttendanceRulesActivityBinding bind(@NonNull View rootView) {
    int id;
    // For example, if attendance_rules_cycle and attendance_rules_group are present and
    // attendance_rules_title is absent, id stays at R.id.attendance_rules_title and the type
    // lookup never runs.
    missingId: {
      id = R.id.attendance_rules_cycle;
      RecyclerView attendanceRulesCycle = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRulesCycle == null) {
        break missingId;
      }

      id = R.id.attendance_rules_group;
      TextView attendanceRulesGroup = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRulesGroup == null) {
        break missingId;
      }

      id = R.id.attendance_rules_title;
      NavbarView attendanceRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRulesTitle == null) {
        break missingId;
      }

      id = R.id.attendance_rules_type;
      TextView attendanceRulesType = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRulesType == null) {
        break missingId;
      }

      return new SignInAttendanceRulesActivityBinding((LinearLayout) rootView, attendanceRulesCycle, attendanceRulesGroup, attendanceRulesTitle, attendanceRulesType);
    }
    // This point is reached only through a break, so id is always an id that was looked up and
    // returned a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
