/*
 * Wraps the work_item_publish_recruit_detention_dialog layout, a FrameLayout root holding one
 * required AppCompatTextView, in a typed binding. Either inflate method inflates the layout and
 * calls bind, which returns the binding when tv_reason_content is found and otherwise throws a
 * NullPointerException naming that id.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_item_publish_recruit_detention_dialog.xml. */
public final class WorkItemPublishRecruitDetentionDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvReasonContent;

    /**
     * Private; instances come from bind, which passes only a non-null tvReasonContent.
     */
    private WorkItemPublishRecruitDetentionDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvReasonContent) {
        this.rootView = rootView;
        this.tvReasonContent = tvReasonContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkItemPublishRecruitDetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkItemPublishRecruitDetentionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself, which bind needs;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.work_item_publish_recruit_detention_dialog, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkItemPublishRecruitDetentionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_reason_content;
            // A view with this id that is not an AppCompatTextView fails here with
            // ClassCastException.
            AppCompatTextView tvReasonContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReasonContent == null) {
                break missingId;
            }
            // Throws ClassCastException unless the layout root is a FrameLayout.
            return new WorkItemPublishRecruitDetentionDialogBinding((FrameLayout) rootView, tvReasonContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
