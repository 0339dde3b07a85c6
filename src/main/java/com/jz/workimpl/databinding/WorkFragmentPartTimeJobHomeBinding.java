/*
 * Wraps the work_fragment_part_time_job_home layout in one object whose public fields give typed,
 * non-null access to nine child views. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing view to bind. Both inflate paths end in bind, which looks
 * up every child by resource id in a fixed order and builds the instance only if all of them are
 * found. The root view must be a LinearLayout, and the object holds nothing but references to
 * views that already exist.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.torlanex.workimpl.widget.UserResumeCardAnimationView;
import com.torlanex.workimpl.widget.transformers.TransformersView;

import com.jz.workimpl.R;

public final class WorkFragmentPartTimeJobHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccountRecord;

  @NonNull
  public final AppCompatImageView ivAddWorkType;

  @NonNull
  public final LinearLayout llSearchWork;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TransformersView viewTransformer;

  @NonNull
  public final UserResumeCardAnimationView viewUserResumeCard;

  /**
   * Private, so within this class instances come only from bind, which has already checked that
   * every argument was found under the same root; the constructor itself checks nothing.
   */
  private WorkFragmentPartTimeJobHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAccountRecord, @NonNull AppCompatImageView ivAddWorkType, @NonNull LinearLayout llSearchWork, @NonNull TabLayout tabLayout, @NonNull TextView tvSearchText, @NonNull ViewPager2 viewPager, @NonNull View viewStatusBar, @NonNull TransformersView viewTransformer, @NonNull UserResumeCardAnimationView viewUserResumeCard) {
    this.rootView = rootView;
    this.ivAccountRecord = ivAccountRecord;
    this.ivAddWorkType = ivAddWorkType;
    this.llSearchWork = llSearchWork;
    this.tabLayout = tabLayout;
    this.tvSearchText = tvSearchText;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
    this.viewTransformer = viewTransformer;
    this.viewUserResumeCard = viewUserResumeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFragmentPartTimeJobHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and the layout_ attributes on its root
    // element are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentPartTimeJobHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because with true
    // LayoutInflater would return the parent instead of the layout root; the parent here only
    // supplies layout parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.work_fragment_part_time_job_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentPartTimeJobHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found; because lookups run in a fixed order, this is the first missing view in that
    // order.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and only a pass in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.iv_account_record;
      // findChildViewById returns its result typed as the declared variable; a view that has this
      // id but is of another class fails here with ClassCastException, not with the missing-view
      // error.
      AppCompatImageView ivAccountRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountRecord == null) {
        break missingId;
      }

      id = R.id.iv_add_work_type;
      AppCompatImageView ivAddWorkType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWorkType == null) {
        break missingId;
      }

      id = R.id.ll_search_work;
      LinearLayout llSearchWork = ViewBindings.findChildViewById(rootView, id);
      if (llSearchWork == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_transformer;
      TransformersView viewTransformer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransformer == null) {
        break missingId;
      }

      id = R.id.view_user_resume_card;
      UserResumeCardAnimationView viewUserResumeCard = ViewBindings.findChildViewById(rootView, id);
      if (viewUserResumeCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other view that contains all
      // these ids still throws ClassCastException here.
      return new WorkFragmentPartTimeJobHomeBinding((LinearLayout) rootView, ivAccountRecord, ivAddWorkType, llSearchWork, tabLayout, tvSearchText, viewPager, viewStatusBar, viewTransformer, viewUserResumeCard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, for example one ending in id/tab_layout when the tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
