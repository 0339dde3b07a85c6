/*
 * Holds typed references to the views of the work_activity_architecture_recruit_select_label
 * layout, so a screen can reach them without its own findViewById calls. inflate builds the view
 * tree from that layout, adds it to a parent if asked, and passes it to bind. bind looks up
 * seventeen child views by id in a fixed order and calls the private constructor only after all of
 * them are found, so every public field is non-null. If a view is missing, the lookups stop at
 * that id and bind throws a NullPointerException that names it.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlanex.workimpl.ui.publishrecruit.widget.labellayout.RecruitmentLabelFillInParentLayout;
import com.jz.scaffold.jgjui.layout.JGJUILinearLayout;
import com.jz.scaffold.jgjui.layout.JGJUITextView;
import com.jz.workimpl.R;

public final class WorkActivityArchitectureRecruitSelectLabelBinding implements ViewBinding {
    /**
     * This is the view bind received, cast to ConstraintLayout, and getRoot returns it. The
     * layout's top element must therefore be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AppBarLayout appbar;

    public final Button btnSubmit;

    public final JGJUILinearLayout clTipsLayout;

    public final CollapsingToolbarLayout collapseLayout;

    public final AppCompatImageView ivArrowDown;

    public final AppCompatImageView ivNavbarBack;

    public final RecruitmentLabelFillInParentLayout labelLayout;

    public final JGJUILinearLayout llContent;

    public final ConstraintLayout llTitleBar;

    public final TextView tvLabelTips;

    public final TextView tvRecruitTitle;

    public final TextView tvRight;

    public final JGJUITextView tvStatus;

    public final TextView tvTitle;

    public final View viewGradient;

    public final View viewLine;

    public final View viewStatusBarHolder;

    /**
     * The constructor is private, so instances come only from bind. Arguments are matched by
     * position. Swapping two parameters of the same type, such as the five TextViews or the three
     * Views, would compile but put views in the wrong fields.
     */
    private WorkActivityArchitectureRecruitSelectLabelBinding(ConstraintLayout rootView, AppBarLayout appbar, Button btnSubmit, JGJUILinearLayout clTipsLayout, CollapsingToolbarLayout collapseLayout, AppCompatImageView ivArrowDown, AppCompatImageView ivNavbarBack, RecruitmentLabelFillInParentLayout labelLayout, JGJUILinearLayout llContent, ConstraintLayout llTitleBar, TextView tvLabelTips, TextView tvRecruitTitle, TextView tvRight, JGJUITextView tvStatus, TextView tvTitle, View viewGradient, View viewLine, View viewStatusBarHolder) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnSubmit = btnSubmit;
        this.clTipsLayout = clTipsLayout;
        this.collapseLayout = collapseLayout;
        this.ivArrowDown = ivArrowDown;
        this.ivNavbarBack = ivNavbarBack;
        this.labelLayout = labelLayout;
        this.llContent = llContent;
        this.llTitleBar = llTitleBar;
        this.tvLabelTips = tvLabelTips;
        this.tvRecruitTitle = tvRecruitTitle;
        this.tvRight = tvRight;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.viewGradient = viewGradient;
        this.viewLine = viewLine;
        this.viewStatusBarHolder = viewStatusBarHolder;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This form passes a null parent, so the root's layout attributes get no parent to resolve
     * against. Use the three-argument form when the container is known.
     */
    public static WorkActivityArchitectureRecruitSelectLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkActivityArchitectureRecruitSelectLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent is still
        // used to build the root's layout parameters, and the next step does the add.
        View view = inflater.inflate(R.layout.work_activity_architecture_recruit_select_label, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. When it is false, parent may be null.
        if (attachToParent)
            parent.addView(view);
        // bind runs after any addView, so a missing view throws only after the root is already
        // inside parent.
        return bind(view);
    }

    /**
     * Every id is required. Each lookup sits inside the previous null check, so the first failure
     * skips the rest and falls through to the throw. findChildViewById searches the children under
     * rootView, not rootView itself.
     */
    public static WorkActivityArchitectureRecruitSelectLabelBinding bind(View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.appbar;
        // Each cast assumes the id belongs to a view of this type or a subclass. Any other type
        // throws a ClassCastException instead of the missing-view error.
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.btn_submit;
            Button button = (Button)ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.cl_tips_layout;
                JGJUILinearLayout jGJUILinearLayout1 = (JGJUILinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (jGJUILinearLayout1 != null) {
                    id = R.id.collapse_layout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, id);
                    if (collapsingToolbarLayout != null) {
                        id = R.id.iv_arrow_down;
                        // The local names are numbered out of lookup order. appCompatImageView2
                        // becomes ivArrowDown and appCompatImageView1 becomes ivNavbarBack, by
                        // their position in the constructor call.
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.iv_navbar_back;
                            AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                            if (appCompatImageView1 != null) {
                                id = R.id.label_layout;
                                RecruitmentLabelFillInParentLayout recruitmentLabelFillInParentLayout = (RecruitmentLabelFillInParentLayout)ViewBindings.findChildViewById(rootView, id);
                                if (recruitmentLabelFillInParentLayout != null) {
                                    id = R.id.ll_content;
                                    JGJUILinearLayout jGJUILinearLayout2 = (JGJUILinearLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (jGJUILinearLayout2 != null) {
                                        id = R.id.ll_title_bar;
                                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (constraintLayout != null) {
                                            id = R.id.tv_label_tips;
                                            // The TextViews follow the same pattern: textView2,
                                            // textView3, textView1 and textView4 fill tvLabelTips,
                                            // tvRecruitTitle, tvRight and tvTitle.
                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.tv_recruit_title;
                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    id = R.id.tv_right;
                                                    TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (textView1 != null) {
                                                        id = R.id.tv_status;
                                                        JGJUITextView jGJUITextView = (JGJUITextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (jGJUITextView != null) {
                                                            id = R.id.tv_title;
                                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (textView4 != null) {
                                                                id = R.id.view_gradient;
                                                                // The plain View lookups have no cast, so any view
                                                                // type with these ids is accepted. view2, view3 and
                                                                // view1 become viewGradient, viewLine and
                                                                // viewStatusBarHolder.
                                                                View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (view2 != null) {
                                                                    id = R.id.view_line;
                                                                    View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (view3 != null) {
                                                                        id = R.id.view_status_bar_holder;
                                                                        View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                        // This line is reached only when all seventeen
                                                                        // lookups are non-null. The cast of rootView to
                                                                        // ConstraintLayout happens here, after the searches.
                                                                        if (view1 != null)
                                                                            return new WorkActivityArchitectureRecruitSelectLabelBinding((ConstraintLayout)rootView, appBarLayout, button, jGJUILinearLayout1, collapsingToolbarLayout, appCompatImageView2, appCompatImageView1, recruitmentLabelFillInParentLayout, jGJUILinearLayout2, constraintLayout, textView2, textView3, textView1, jGJUITextView, textView4, view2, view3, view1);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if appbar and btn_submit are found but cl_tips_layout is not, id still
        // holds R.id.cl_tips_layout. The message then ends with its resource name, in
        // package:id/cl_tips_layout form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
