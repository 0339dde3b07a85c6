/*
 * Binds the find-work child screen: a ConstraintLayout root holding an app bar, a collapsing
 * toolbar layout, a refresh layout, the work RecyclerView, a scroll-to-top button and several
 * app-specific filter, banner, tips and area views. inflate builds the tree from one layout
 * resource and hands its root to bind, which looks up all eleven children in a fixed order and
 * keeps them in public final fields. No view is optional: the first id not found stops the lookup
 * and throws, so a binding object only exists when every field is non-null.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlanex.workimpl.ui.findwork.fragment.view.WorkHomeFilterView;
import com.torlanex.workimpl.ui.findwork.view.NewRecruitTipsView;
import com.torlanex.workimpl.ui.findwork.view.streamer.WorkTipsBannerView;
import com.torlanex.workimpl.widget.porcelainarea.PorcelainAreaView;
import com.torlanex.workimpl.widget.transformers.TransformersView;
import com.jz.common.widget.floatbanner.FloatBannerView;
import com.jz.scaffold.refresh.layout.RefreshLayout;
import com.jz.workimpl.R;

/**
 * Instances come only from bind, since the constructor is private; the fields are final, so they
 * are not re-resolved if the view hierarchy changes later.
 */
public final class WorkFragmentFindWorkChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final AppCompatImageButton ibScrollToTop;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final WorkHomeFilterView viewFilterWork;

  @NonNull
  public final FloatBannerView viewFloatBanner;

  @NonNull
  public final NewRecruitTipsView viewNewRecruit;

  @NonNull
  public final PorcelainAreaView viewPorcelainArea;

  @NonNull
  public final TransformersView viewTransformer;

  @NonNull
  public final WorkTipsBannerView viewWorkTipsBanner;

  private WorkFragmentFindWorkChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull AppCompatImageButton ibScrollToTop, @NonNull RefreshLayout refreshLayout,
      @NonNull RecyclerView rvWork, @NonNull WorkHomeFilterView viewFilterWork,
      @NonNull FloatBannerView viewFloatBanner, @NonNull NewRecruitTipsView viewNewRecruit,
      @NonNull PorcelainAreaView viewPorcelainArea, @NonNull TransformersView viewTransformer,
      @NonNull WorkTipsBannerView viewWorkTipsBanner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapseLayout = collapseLayout;
    this.ibScrollToTop = ibScrollToTop;
    this.refreshLayout = refreshLayout;
    this.rvWork = rvWork;
    this.viewFilterWork = viewFilterWork;
    this.viewFloatBanner = viewFloatBanner;
    this.viewNewRecruit = viewNewRecruit;
    this.viewPorcelainArea = viewPorcelainArea;
    this.viewTransformer = viewTransformer;
    this.viewWorkTipsBanner = viewWorkTipsBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to be applied
   * against and the root stays detached until the caller adds it.
   */
  @NonNull
  public static WorkFragmentFindWorkChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentFindWorkChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false means parent only supplies layout params; the
    // addView below attaches when asked, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.work_fragment_find_work_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentFindWorkChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in this order, appbar first and view_work_tips_banner last; id is reassigned
    // before each search so that a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic, so its result is cast to AppBarLayout at this assignment; an
      // id that exists but sits on a view of another class throws ClassCastException instead of
      // reaching the missing-id path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.ib_scroll_to_top;
      AppCompatImageButton ibScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ibScrollToTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.view_filter_work;
      WorkHomeFilterView viewFilterWork = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterWork == null) {
        break missingId;
      }

      id = R.id.view_float_banner;
      FloatBannerView viewFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatBanner == null) {
        break missingId;
      }

      id = R.id.view_new_recruit;
      NewRecruitTipsView viewNewRecruit = ViewBindings.findChildViewById(rootView, id);
      if (viewNewRecruit == null) {
        break missingId;
      }

      id = R.id.view_porcelain_area;
      PorcelainAreaView viewPorcelainArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPorcelainArea == null) {
        break missingId;
      }

      id = R.id.view_transformer;
      TransformersView viewTransformer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransformer == null) {
        break missingId;
      }

      id = R.id.view_work_tips_banner;
      WorkTipsBannerView viewWorkTipsBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkTipsBanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven children are found, so a wrong
      // root type is reported after the child checks rather than before them.
      return new WorkFragmentFindWorkChildBinding((ConstraintLayout) rootView, appbar,
          collapseLayout, ibScrollToTop, refreshLayout, rvWork, viewFilterWork, viewFloatBanner,
          viewNewRecruit, viewPorcelainArea, viewTransformer, viewWorkTipsBanner);
    }
    // Turns the numeric id into its package-qualified resource name, for example the entry for
    // rv_work, so the message says which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
