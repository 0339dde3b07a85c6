/*
 * Binds the seven views of work_dialog_ai_recruitment_description to final fields under a
 * LinearLayout root: title, tips, an edit text, a counter, two action views and a close button.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the seven ids
 * in a fixed order, stopping at the first missing one. An instance exists only when every view was
 * found, so callers can use each field without null checks.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_dialog_ai_recruitment_description.xml. */
public final class WorkDialogAiRecruitmentDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btAction;

    @NonNull
    public final AppCompatButton btSave;

    /**
     * Typed as AppCompatEditText, so callers can read and edit the typed text through it directly.
     */
    @NonNull
    public final AppCompatEditText etDescription;

    @NonNull
    public final AppCompatImageButton ibClose;

    @NonNull
    public final AppCompatTextView tvCounter;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    private WorkDialogAiRecruitmentDescriptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btAction, @NonNull AppCompatButton btSave, @NonNull AppCompatEditText etDescription, @NonNull AppCompatImageButton ibClose, @NonNull AppCompatTextView tvCounter, @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.btSave = btSave;
        this.etDescription = etDescription;
        this.ibClose = ibClose;
        this.tvCounter = tvCounter;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkDialogAiRecruitmentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent has no nullability annotation, but the overload above passes null. That works because
     * the attach branch is skipped when attachToParent is false.
     */
    @NonNull
    public static WorkDialogAiRecruitmentDescriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root instead of the parent.
        // The parent only provides layout params. A manual addView follows when requested.
        View root = inflater.inflate(R.layout.work_dialog_ai_recruitment_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkDialogAiRecruitmentDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the seven lookups, so after a break it holds the first id not
        // found. For example, a tree missing both tv_counter and tv_title reports tv_counter,
        // because tv_counter is searched earlier.
        missingId: {
            id = R.id.bt_action;
            AppCompatTextView btAction = ViewBindings.findChildViewById(rootView, id);
            if (btAction == null) {
                break missingId;
            }
            id = R.id.bt_save;
            AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }
            id = R.id.et_description;
            AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }
            id = R.id.ib_close;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.tv_counter;
            AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCounter == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all seven lookups succeed. A wrongly
            // typed root therefore surfaces as a ClassCastException here, not as the missing-view
            // error.
            return new WorkDialogAiRecruitmentDescriptionBinding((LinearLayout) rootView, btAction, btSave, etDescription, ibClose, tvCounter, tvTips, tvTitle);
        }
        // The int id becomes its full resource name so the exception states which required view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
