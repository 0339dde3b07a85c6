/*
 * Binds the seven views of the work_activity_resume_filter layout into final public fields: two
 * buttons, three LinearLayout containers, a NavbarView and a plain View, all under a LinearLayout
 * root. inflate builds the tree and hands it to bind, and bind can also be called on an existing
 * tree. bind checks the ids in declaration order and throws on the first one it cannot find, so a
 * constructed instance never holds a null view.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.workimpl.R;

public final class WorkActivityResumeFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is not itself searched by the child
   * lookups in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btClean;

  @NonNull
  public final AppCompatButton btOk;

  @NonNull
  public final LinearLayout llNormalFilterContainer;

  @NonNull
  public final LinearLayout llVipFilterContainer;

  @NonNull
  public final LinearLayout llVipFilterRoot;

  @NonNull
  public final NavbarView navBar;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vVipFilterMask;

  private WorkActivityResumeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btClean, @NonNull AppCompatButton btOk,
      @NonNull LinearLayout llNormalFilterContainer, @NonNull LinearLayout llVipFilterContainer,
      @NonNull LinearLayout llVipFilterRoot, @NonNull NavbarView navBar,
      @NonNull View vVipFilterMask) {
    this.rootView = rootView;
    this.btClean = btClean;
    this.btOk = btOk;
    this.llNormalFilterContainer = llNormalFilterContainer;
    this.llVipFilterContainer = llVipFilterContainer;
    this.llVipFilterRoot = llVipFilterRoot;
    this.navBar = navBar;
    this.vVipFilterMask = vVipFilterMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkActivityResumeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkActivityResumeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added just below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.work_activity_resume_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkActivityResumeFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip straight to the error path below, with id set
    // to the view that was not found.
    missingId: {
      id = R.id.bt_clean;
      AppCompatButton btClean = ViewBindings.findChildViewById(rootView, id);
      if (btClean == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      AppCompatButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ll_normal_filter_container;
      LinearLayout llNormalFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNormalFilterContainer == null) {
        break missingId;
      }

      id = R.id.ll_vip_filter_container;
      LinearLayout llVipFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipFilterContainer == null) {
        break missingId;
      }

      id = R.id.ll_vip_filter_root;
      LinearLayout llVipFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (llVipFilterRoot == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavbarView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.v_vip_filter_mask;
      View vVipFilterMask = ViewBindings.findChildViewById(rootView, id);
      if (vVipFilterMask == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new WorkActivityResumeFilterBinding((LinearLayout) rootView, btClean, btOk,
          llNormalFilterContainer, llVipFilterContainer, llVipFilterRoot, navBar, vVipFilterMask);
    }
    // Turns the numeric id into its resource name. For example, if bt_ok is missing, bt_clean is
    // found first, the break leaves id at R.id.bt_ok, and the message ends in package:id/bt_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
