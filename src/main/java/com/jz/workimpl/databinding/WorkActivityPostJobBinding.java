/*
 * Holds typed references to the views of the work_activity_post_job layout, whose root is a
 * LinearLayout. inflate builds that tree, optionally adds it to a parent, and passes the root to
 * bind. bind resolves twenty-three child views by id, one after another. It creates the object
 * through the private constructor only after every lookup succeeds, so no field of a returned
 * instance is null. If any id is absent, bind throws a NullPointerException naming the first id it
 * failed to find and returns no partial binding.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.workimpl.ui.widget.WorkPostJobDetailWidget;
import com.torlanex.workimpl.ui.widget.WorkPostJobEditView;
import com.torlanex.workimpl.ui.widget.WorkPostJobSelectionView;
import com.torlanex.workimpl.ui.widget.WorkPostJobSuggestionWidget;
import com.jz.scaffold.navbar.NavbarView;
import com.jz.workimpl.R;

public final class WorkActivityPostJobBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to LinearLayout and returned by getRoot. A layout
     * whose top element is not a LinearLayout fails that cast with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final AppCompatButton btFullTimeWork;

    public final AppCompatButton btObtainVerificationCode;

    public final AppCompatButton btPartTimeWork;

    public final AppCompatButton btPost;

    public final AppCompatEditText etVerificationCode;

    /**
     * inputContact, inputTelephone and inputTitle share the WorkPostJobEditView type. The compiler
     * cannot catch them being swapped in the constructor.
     */
    public final WorkPostJobEditView inputContact;

    public final WorkPostJobDetailWidget inputDetail;

    public final WorkPostJobEditView inputTelephone;

    public final WorkPostJobEditView inputTitle;

    public final LinearLayout llTelephoneInfo;

    public final LinearLayout llVerificationCode;

    public final LinearLayout llWorkTimeType;

    public final NavbarView navigationBar;

    /**
     * The three selection fields also share one type, WorkPostJobSelectionView. They are told
     * apart only by argument position in bind's constructor call.
     */
    public final WorkPostJobSelectionView selectAddress;

    public final WorkPostJobSelectionView selectLicenses;

    public final WorkPostJobSelectionView selectWorkType;

    public final WorkPostJobSuggestionWidget suggestionAddress;

    public final AppCompatTextView tvAgreement;

    public final AppCompatTextView tvBenefitsDescription;

    public final AppCompatTextView tvConsumeBenefit;

    public final AppCompatTextView tvTitleVerificationCode;

    public final View vStatusBarPlaceholder;

    public final View vVerificationCodeUnderline;

    /**
     * The constructor is private, so the only way in is bind, after all lookups. The twenty-four
     * parameters are assigned by position. Many share a type (four AppCompatButtons, three
     * WorkPostJobEditViews, three WorkPostJobSelectionViews, four AppCompatTextViews, two Views),
     * so a reordering here must be matched exactly in bind.
     */
    private WorkActivityPostJobBinding(LinearLayout rootView, AppCompatButton btFullTimeWork, AppCompatButton btObtainVerificationCode, AppCompatButton btPartTimeWork, AppCompatButton btPost, AppCompatEditText etVerificationCode, WorkPostJobEditView inputContact, WorkPostJobDetailWidget inputDetail, WorkPostJobEditView inputTelephone, WorkPostJobEditView inputTitle, LinearLayout llTelephoneInfo, LinearLayout llVerificationCode, LinearLayout llWorkTimeType, NavbarView navigationBar, WorkPostJobSelectionView selectAddress, WorkPostJobSelectionView selectLicenses, WorkPostJobSelectionView selectWorkType, WorkPostJobSuggestionWidget suggestionAddress, AppCompatTextView tvAgreement, AppCompatTextView tvBenefitsDescription, AppCompatTextView tvConsumeBenefit, AppCompatTextView tvTitleVerificationCode, View vStatusBarPlaceholder, View vVerificationCodeUnderline) {
        this.rootView = rootView;
        this.btFullTimeWork = btFullTimeWork;
        this.btObtainVerificationCode = btObtainVerificationCode;
        this.btPartTimeWork = btPartTimeWork;
        this.btPost = btPost;
        this.etVerificationCode = etVerificationCode;
        this.inputContact = inputContact;
        this.inputDetail = inputDetail;
        this.inputTelephone = inputTelephone;
        this.inputTitle = inputTitle;
        this.llTelephoneInfo = llTelephoneInfo;
        this.llVerificationCode = llVerificationCode;
        this.llWorkTimeType = llWorkTimeType;
        this.navigationBar = navigationBar;
        this.selectAddress = selectAddress;
        this.selectLicenses = selectLicenses;
        this.selectWorkType = selectWorkType;
        this.suggestionAddress = suggestionAddress;
        this.tvAgreement = tvAgreement;
        this.tvBenefitsDescription = tvBenefitsDescription;
        this.tvConsumeBenefit = tvConsumeBenefit;
        this.tvTitleVerificationCode = tvTitleVerificationCode;
        this.vStatusBarPlaceholder = vStatusBarPlaceholder;
        this.vVerificationCodeUnderline = vVerificationCodeUnderline;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This form passes a null parent and no attaching. The root's layout attributes have no parent
     * to resolve against, and the caller must add the view to a container itself.
     */
    public static WorkActivityPostJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkActivityPostJobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false. Parent only supplies layout parameters, and the
        // explicit addView below does the attaching. This keeps the returned view the layout's
        // root rather than the parent.
        View view = inflater.inflate(R.layout.work_activity_post_job, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. With false, a null parent is allowed.
        if (attachToParent)
            parent.addView(view);
        // The add happens before bind, so a layout missing a required view is already attached to
        // parent when bind throws.
        return bind(view);
    }

    /**
     * The nesting order decides which id is reported. Lookups run from bt_full_time_work down to
     * v_verification_code_underline, and only the first missing one is named, even if several are
     * absent. findChildViewById searches the views under rootView, not rootView itself.
     */
    public static WorkActivityPostJobBinding bind(View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.bt_full_time_work;
        // For example, if bt_full_time_work itself is missing, this first check fails with id
        // already set to it. The throw below then reports that id. This is why id is assigned
        // before the first lookup.
        AppCompatButton appCompatButton2 = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton2 != null) {
            id = R.id.bt_obtain_verification_code;
            AppCompatButton appCompatButton1 = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
            if (appCompatButton1 != null) {
                id = R.id.bt_part_time_work;
                // The button locals are numbered out of order. appCompatButton2, appCompatButton1,
                // appCompatButton4 and appCompatButton3 become btFullTimeWork,
                // btObtainVerificationCode, btPartTimeWork and btPost.
                AppCompatButton appCompatButton4 = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                if (appCompatButton4 != null) {
                    id = R.id.bt_post;
                    AppCompatButton appCompatButton3 = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                    if (appCompatButton3 != null) {
                        id = R.id.et_verification_code;
                        // Each cast requires the id to sit on a view of the named type or a
                        // subclass. Otherwise a ClassCastException is thrown instead of the
                        // missing-view error.
                        AppCompatEditText appCompatEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
                        if (appCompatEditText != null) {
                            id = R.id.input_contact;
                            // workPostJobEditView3, workPostJobEditView2 and workPostJobEditView1
                            // end up as inputContact, inputTelephone and inputTitle, matched by
                            // their position in the final constructor call.
                            WorkPostJobEditView workPostJobEditView3 = (WorkPostJobEditView)ViewBindings.findChildViewById(rootView, id);
                            if (workPostJobEditView3 != null) {
                                id = R.id.input_detail;
                                WorkPostJobDetailWidget workPostJobDetailWidget = (WorkPostJobDetailWidget)ViewBindings.findChildViewById(rootView, id);
                                if (workPostJobDetailWidget != null) {
                                    id = R.id.input_telephone;
                                    WorkPostJobEditView workPostJobEditView2 = (WorkPostJobEditView)ViewBindings.findChildViewById(rootView, id);
                                    if (workPostJobEditView2 != null) {
                                        id = R.id.input_title;
                                        WorkPostJobEditView workPostJobEditView1 = (WorkPostJobEditView)ViewBindings.findChildViewById(rootView, id);
                                        if (workPostJobEditView1 != null) {
                                            id = R.id.ll_telephone_info;
                                            // linearLayout4, linearLayout3 and linearLayout2 map
                                            // to llTelephoneInfo, llVerificationCode and
                                            // llWorkTimeType. No linearLayout1 exists because the
                                            // root LinearLayout is cast from rootView.
                                            LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout4 != null) {
                                                id = R.id.ll_verification_code;
                                                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout3 != null) {
                                                    id = R.id.ll_work_time_type;
                                                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.navigation_bar;
                                                        NavbarView navbarView = (NavbarView)ViewBindings.findChildViewById(rootView, id);
                                                        if (navbarView != null) {
                                                            id = R.id.select_address;
                                                            // workPostJobSelectionView3, 2 and 1 map to
                                                            // selectAddress, selectLicenses and selectWorkType,
                                                            // in that order.
                                                            WorkPostJobSelectionView workPostJobSelectionView3 = (WorkPostJobSelectionView)ViewBindings.findChildViewById(rootView, id);
                                                            if (workPostJobSelectionView3 != null) {
                                                                id = R.id.select_licenses;
                                                                WorkPostJobSelectionView workPostJobSelectionView2 = (WorkPostJobSelectionView)ViewBindings.findChildViewById(rootView, id);
                                                                if (workPostJobSelectionView2 != null) {
                                                                    id = R.id.select_work_type;
                                                                    WorkPostJobSelectionView workPostJobSelectionView1 = (WorkPostJobSelectionView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (workPostJobSelectionView1 != null) {
                                                                        id = R.id.suggestion_address;
                                                                        WorkPostJobSuggestionWidget workPostJobSuggestionWidget = (WorkPostJobSuggestionWidget)ViewBindings.findChildViewById(rootView, id);
                                                                        if (workPostJobSuggestionWidget != null) {
                                                                            id = R.id.tv_agreement;
                                                                            // The text locals also run out of order.
                                                                            // appCompatTextView4, 3, 1 and 2 fill tvAgreement,
                                                                            // tvBenefitsDescription, tvConsumeBenefit and
                                                                            // tvTitleVerificationCode.
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (appCompatTextView4 != null) {
                                                                                id = R.id.tv_benefits_description;
                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (appCompatTextView3 != null) {
                                                                                    id = R.id.tv_consume_benefit;
                                                                                    AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (appCompatTextView1 != null) {
                                                                                        id = R.id.tv_title_verification_code;
                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (appCompatTextView2 != null) {
                                                                                            id = R.id.v_status_bar_placeholder;
                                                                                            // The two plain View lookups have no cast, so any
                                                                                            // view type with these ids passes. view1 is
                                                                                            // vStatusBarPlaceholder and view2 is
                                                                                            // vVerificationCodeUnderline.
                                                                                            View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (view1 != null) {
                                                                                                id = R.id.v_verification_code_underline;
                                                                                                View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                // This line is reached only when every lookup above
                                                                                                // returned a view. Only here is rootView cast to
                                                                                                // LinearLayout, after all searches.
                                                                                                if (view2 != null)
                                                                                                    return new WorkActivityPostJobBinding((LinearLayout)rootView, appCompatButton2, appCompatButton1, appCompatButton4, appCompatButton3, appCompatEditText, workPostJobEditView3, workPostJobDetailWidget, workPostJobEditView2, workPostJobEditView1, linearLayout4, linearLayout3, linearLayout2, navbarView, workPostJobSelectionView3, workPostJobSelectionView2, workPostJobSelectionView1, workPostJobSuggestionWidget, appCompatTextView4, appCompatTextView3, appCompatTextView1, appCompatTextView2, view1, view2);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form. A failure at
        // tv_agreement, for example, reports package:id/tv_agreement.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, and no binding object is created.
        // Callers that can meet an incomplete layout must catch it themselves.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
