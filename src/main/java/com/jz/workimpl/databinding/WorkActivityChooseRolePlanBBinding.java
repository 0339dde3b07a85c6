/*
 * Wraps the views of the work_activity_choose_role_plan_b layout and checks that they exist.
 * inflate builds the tree and passes the root to bind. bind looks up cl_boss, cl_work and
 * tv_work_desc in that order and builds the binding only if all three are found. Otherwise it
 * throws and names the first missing id, so a caller never gets a binding with a null field.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_activity_choose_role_plan_b: the worker and the boss choice. */
public final class WorkActivityChooseRolePlanBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBoss;

  @NonNull
  public final ConstraintLayout clWork;

  @NonNull
  public final TextView tvWorkDesc;

  private WorkActivityChooseRolePlanBBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBoss, @NonNull ConstraintLayout clWork, @NonNull TextView tvWorkDesc) {
    this.rootView = rootView;
    this.clBoss = clBoss;
    this.clWork = clWork;
    this.tvWorkDesc = tvWorkDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkActivityChooseRolePlanBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkActivityChooseRolePlanBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Adding to parent is left to the next line
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.work_activity_choose_role_plan_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkActivityChooseRolePlanBBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path. The return at its
    // end runs only when all lookups succeed.
    missingId: {
      id = R.id.cl_boss;
      // findChildViewById searches the children of rootView rather than rootView itself, and gives
      // null when no view has the id.
      ConstraintLayout clBoss = ViewBindings.findChildViewById(rootView, id);
      if (clBoss == null) {
        break missingId;
      }

      id = R.id.cl_work;
      ConstraintLayout clWork = ViewBindings.findChildViewById(rootView, id);
      if (clWork == null) {
        break missingId;
      }

      id = R.id.tv_work_desc;
      TextView tvWorkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDesc == null) {
        break missingId;
      }

      return new WorkActivityChooseRolePlanBBinding((LinearLayout) rootView, clBoss, clWork, tvWorkDesc);
    }
    // Example: if cl_boss is found but cl_work is not, id was last set to R.id.cl_work.
    // getResourceName turns it into a name of the form package:id/cl_work, and the exception
    // carries that name. tv_work_desc is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
