/*
 * Gives typed, final access to the views of the record work account fragment layout, whose root is
 * a `DrawerLayout`. `inflate` builds the layout detached from any parent, attaches it only when
 * asked, and then hands the new root to `bind`. `bind` takes the drawer from the root itself and
 * looks up the other children by ID in a fixed order, throwing `NullPointerException` with the
 * resource name of the first one that is missing. The same drawer object is returned both by
 * `getRoot` and through `layoutDrawer`.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.account.widget.drawer.MainDrawerLayoutProView;
import com.torlanex.jlongg.main.custom.TextViewTouchChangeAlpha;
import com.torlanex.jongg.widget.PageListView;
import com.torlanex.jongg.widget.common.FloatLayoutView;

public final class RecordWorkAccountFragmentBinding implements ViewBinding {
  /**
   * Always the same object as `layoutDrawer`, since `bind` passes the one root view into both
   * parameters.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout layoutDrawer;

  @NonNull
  public final MainDrawerLayoutProView layoutDrawerChild;

  @NonNull
  public final FloatLayoutView layoutFloat;

  @NonNull
  public final PageListView listView;

  @NonNull
  public final TextView llNoRole;

  @NonNull
  public final LinearLayout llRoleInfo;

  @NonNull
  public final RelativeLayout rlRoleInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextViewTouchChangeAlpha tvHelp;

  @NonNull
  public final TextViewTouchChangeAlpha tvReadNovel;

  @NonNull
  public final AppCompatTextView tvRole;

  private RecordWorkAccountFragmentBinding(
      @NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView ivBack,
      @NonNull androidx.drawerlayout.widget.DrawerLayout layoutDrawer,
      @NonNull MainDrawerLayoutProView layoutDrawerChild, @NonNull FloatLayoutView layoutFloat,
      @NonNull PageListView listView, @NonNull TextView llNoRole,
      @NonNull LinearLayout llRoleInfo, @NonNull RelativeLayout rlRoleInfo,
      @NonNull TextView tvDesc, @NonNull TextView tvDesc2,
      @NonNull TextViewTouchChangeAlpha tvHelp,
      @NonNull TextViewTouchChangeAlpha tvReadNovel, @NonNull AppCompatTextView tvRole) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.layoutDrawer = layoutDrawer;
    this.layoutDrawerChild = layoutDrawerChild;
    this.layoutFloat = layoutFloat;
    this.listView = listView;
    this.llNoRole = llNoRole;
    this.llRoleInfo = llRoleInfo;
    this.rlRoleInfo = rlRoleInfo;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvHelp = tvHelp;
    this.tvReadNovel = tvReadNovel;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordWorkAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout_* attributes of the root element, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordWorkAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so `parent`, when present, only
    // supplies layout parameters. Attachment is done separately below.
    View root = inflater.inflate(R.layout.record_work_account_fragment, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups are made on the new root, not on `parent`, so unrelated views in `parent` are
    // never searched.
    return bind(root);
  }

  @NonNull
  public static RecordWorkAccountFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the error below can name it.
    int id;
    // A failed lookup breaks out of this block and goes straight to the `throw`.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than searched for. If the root is not
      // a `DrawerLayout`, this throws `ClassCastException` before the remaining lookups run.
      androidx.drawerlayout.widget.DrawerLayout layoutDrawer = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.layout_drawer_child;
      // Like every lookup here, a view found under this ID but of another class fails with
      // `ClassCastException` at the assignment, not through the missing-ID path.
      MainDrawerLayoutProView layoutDrawerChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerChild == null) {
        break missingId;
      }

      id = R.id.layout_float;
      FloatLayoutView layoutFloat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.listView;
      PageListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_no_role;
      TextView llNoRole = ViewBindings.findChildViewById(rootView, id);
      if (llNoRole == null) {
        break missingId;
      }

      id = R.id.ll_role_info;
      LinearLayout llRoleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoleInfo == null) {
        break missingId;
      }

      id = R.id.rl_role_info;
      RelativeLayout rlRoleInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlRoleInfo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextViewTouchChangeAlpha tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_read_novel;
      TextViewTouchChangeAlpha tvReadNovel = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNovel == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast again for the `rootView`
      // parameter, and `layoutDrawer` refers to the same object.
      return new RecordWorkAccountFragmentBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          contentLayout, ivBack, layoutDrawer, layoutDrawerChild, layoutFloat, listView, llNoRole,
          llRoleInfo, rlRoleInfo, tvDesc, tvDesc2, tvHelp, tvReadNovel, tvRole);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in "id/tv_role". Later IDs are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
