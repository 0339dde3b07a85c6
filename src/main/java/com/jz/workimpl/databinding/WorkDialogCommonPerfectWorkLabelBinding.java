/*
 * Binds work_dialog_common_perfect_work_label, a LinearLayout with two AppCompatTextView controls
 * and a RecruitmentLabelFillInParentLayout. Either inflate overload builds the tree and calls
 * bind. bind checks bt_top_end, bt_top_start and then label_layout in that order, and stops at the
 * first one that is absent. getRoot returns the LinearLayout for the caller to show.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;
import com.torlanex.workimpl.ui.publishrecruit.widget.labellayout.RecruitmentLabelFillInParentLayout;

/** The views of work_dialog_common_perfect_work_label.xml. */
public final class WorkDialogCommonPerfectWorkLabelBinding implements ViewBinding {
    /**
     * Layout root. bind casts to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btTopEnd;

    @NonNull
    public final AppCompatTextView btTopStart;

    /**
     * Declared as RecruitmentLabelFillInParentLayout, so the label_layout view must be of that
     * class or bind throws ClassCastException.
     */
    @NonNull
    public final RecruitmentLabelFillInParentLayout labelLayout;

    private WorkDialogCommonPerfectWorkLabelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btTopEnd, @NonNull AppCompatTextView btTopStart, @NonNull RecruitmentLabelFillInParentLayout labelLayout) {
        this.rootView = rootView;
        this.btTopEnd = btTopEnd;
        this.btTopStart = btTopStart;
        this.labelLayout = labelLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkDialogCommonPerfectWorkLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent. The three-argument overload then inflates without
        // container layout params and skips attaching.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is not annotated as nullable here, yet the one-argument overload passes null
     * through this path.
     */
    @NonNull
    public static WorkDialogCommonPerfectWorkLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the root reaches the parent only through the
        // addView below.
        View root = inflater.inflate(R.layout.work_dialog_common_perfect_work_label, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkDialogCommonPerfectWorkLabelBinding bind(@NonNull View rootView) {
        // Remembers the ID under lookup. If bt_top_end is found but bt_top_start is not, id is
        // R.id.bt_top_start when the block breaks.
        int id;
        missingId: {
            id = R.id.bt_top_end;
            AppCompatTextView btTopEnd = ViewBindings.findChildViewById(rootView, id);
            if (btTopEnd == null) {
                break missingId;
            }
            id = R.id.bt_top_start;
            AppCompatTextView btTopStart = ViewBindings.findChildViewById(rootView, id);
            if (btTopStart == null) {
                break missingId;
            }
            id = R.id.label_layout;
            RecruitmentLabelFillInParentLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed.
            return new WorkDialogCommonPerfectWorkLabelBinding((LinearLayout) rootView, btTopEnd, btTopStart, labelLayout);
        }
        // Converts the failing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
