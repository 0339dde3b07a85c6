/*
 * Binds the find-work home screen, whose ConstraintLayout root carries a title bar, search and
 * voice icons, a TabLayout with its parent container, a ViewPager2, a countdown view, a resume
 * card view and two plain marker views. Both inflate overloads create the tree from one layout and
 * hand its root to bind, which resolves sixteen children one by one and either returns a fully
 * populated binding or throws for the first id it cannot find. The binding only stores references;
 * nothing here links the TabLayout to the ViewPager2 or sets any text.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlanex.workimpl.ui.findwork.view.CountDownView;
import com.torlanex.workimpl.widget.UserResumeCardAnimationView;
import com.jz.scaffold.jgjui.layout.JGJUIConstraintLayout;
import com.jz.scaffold.textview.CustomBoldTextView;
import com.jz.workimpl.R;

public final class WorkFragmentFindWorkHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a LinearLayout or a subclass in the layout, since bind casts the view found for this
   * id to that type.
   */
  @NonNull
  public final LinearLayout clTitleBar;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final AppCompatImageView ivAccountRecord;

  @NonNull
  public final AppCompatImageView ivRecommendTips;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final AppCompatImageView ivVoiceIcon;

  @NonNull
  public final LinearLayout llAddWorkType;

  @NonNull
  public final JGJUIConstraintLayout llSearchWork;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutParent;

  @NonNull
  public final CustomBoldTextView tvAddWorkType;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Declared as plain View, so any view class in the layout satisfies the lookup for this id and
   * for viewStatusBar; only their presence is checked.
   */
  @NonNull
  public final View viewRedDotResume;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final UserResumeCardAnimationView viewUserResumeCard;

  private WorkFragmentFindWorkHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTitleBar, @NonNull CountDownView countDownView,
      @NonNull AppCompatImageView ivAccountRecord, @NonNull AppCompatImageView ivRecommendTips,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull AppCompatImageView ivVoiceIcon,
      @NonNull LinearLayout llAddWorkType, @NonNull JGJUIConstraintLayout llSearchWork,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout tabLayoutParent,
      @NonNull CustomBoldTextView tvAddWorkType, @NonNull TextView tvSearchText,
      @NonNull ViewPager2 viewPager, @NonNull View viewRedDotResume, @NonNull View viewStatusBar,
      @NonNull UserResumeCardAnimationView viewUserResumeCard) {
    // Assignments only; the constructor checks nothing and relies on bind having found every view.
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.countDownView = countDownView;
    this.ivAccountRecord = ivAccountRecord;
    this.ivRecommendTips = ivRecommendTips;
    this.ivSearchIcon = ivSearchIcon;
    this.ivVoiceIcon = ivVoiceIcon;
    this.llAddWorkType = llAddWorkType;
    this.llSearchWork = llSearchWork;
    this.tabLayout = tabLayout;
    this.tabLayoutParent = tabLayoutParent;
    this.tvAddWorkType = tvAddWorkType;
    this.tvSearchText = tvSearchText;
    this.viewPager = viewPager;
    this.viewRedDotResume = viewRedDotResume;
    this.viewStatusBar = viewStatusBar;
    this.viewUserResumeCard = viewUserResumeCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the returned root is
   * detached and must be added to a container by the caller.
   */
  @NonNull
  public static WorkFragmentFindWorkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFragmentFindWorkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching happens next through
    // addView, so attachToParent true with a null parent fails with a NullPointerException at that
    // call.
    View root = inflater.inflate(R.layout.work_fragment_find_work_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFragmentFindWorkHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Sixteen lookups run top to bottom in field order; each reassigns id before searching, so if
    // tab_layout is missing, the message names tab_layout and the seven later ids are never
    // searched.
    missingId: {
      id = R.id.cl_title_bar;
      LinearLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_account_record;
      AppCompatImageView ivAccountRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountRecord == null) {
        break missingId;
      }

      id = R.id.iv_recommend_tips;
      AppCompatImageView ivRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendTips == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_icon;
      AppCompatImageView ivVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_work_type;
      LinearLayout llAddWorkType = ViewBindings.findChildViewById(rootView, id);
      if (llAddWorkType == null) {
        break missingId;
      }

      id = R.id.ll_search_work;
      JGJUIConstraintLayout llSearchWork = ViewBindings.findChildViewById(rootView, id);
      if (llSearchWork == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_parent;
      ConstraintLayout tabLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutParent == null) {
        break missingId;
      }

      id = R.id.tv_add_work_type;
      CustomBoldTextView tvAddWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWorkType == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view with this id must be the androidx ViewPager2 or a subclass; a differently typed
      // view throws ClassCastException at this assignment rather than taking the missing-id path.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_red_dot_resume;
      View viewRedDotResume = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDotResume == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_user_resume_card;
      UserResumeCardAnimationView viewUserResumeCard = ViewBindings.findChildViewById(rootView, id);
      if (viewUserResumeCard == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new WorkFragmentFindWorkHomeBinding((ConstraintLayout) rootView, clTitleBar,
          countDownView, ivAccountRecord, ivRecommendTips, ivSearchIcon, ivVoiceIcon,
          llAddWorkType, llSearchWork, tabLayout, tabLayoutParent, tvAddWorkType, tvSearchText,
          viewPager, viewRedDotResume, viewStatusBar, viewUserResumeCard);
    }
    // Runs only after a break; getResourceName gives the qualified name of id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
