/*
 * Resolves four children of layout work_dialog_publish_recruit_detention under a LinearLayout
 * root: an AppCompatImageView, a MaxHeightRecyclerView and two AppCompatTextViews. inflate builds
 * the tree without letting the inflater attach it, optionally adds it to a parent, and then calls
 * bind. bind searches for the children in a fixed order. It either returns a binding whose fields
 * are all non-null or throws, naming the first id it could not find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;
import com.torlanex.workimpl.widget.MaxHeightRecyclerView;

/** The views of work_dialog_publish_recruit_detention.xml. */
public final class WorkDialogPublishRecruitDetentionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Declared as MaxHeightRecyclerView, so the view with id rv_content must be of that class. Any
     * other class fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final MaxHeightRecyclerView rvContent;

    @NonNull
    public final AppCompatTextView tvLeft;

    @NonNull
    public final AppCompatTextView tvRight;

    /**
     * Reached only through bind, after each lookup has returned non-null.
     */
    private WorkDialogPublishRecruitDetentionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MaxHeightRecyclerView rvContent, @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvContent = rvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkDialogPublishRecruitDetentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkDialogPublishRecruitDetentionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested. The parent only supplies layout
        // params here, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.work_dialog_publish_recruit_detention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkDialogPublishRecruitDetentionBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed. For example, if iv_close and rv_content
        // are found but tv_left is not, the message names tv_left and tv_right is never searched.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rv_content;
            MaxHeightRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.tv_left;
            AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }
            id = R.id.tv_right;
            AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout.
            return new WorkDialogPublishRecruitDetentionBinding((LinearLayout) rootView, ivClose, rvContent, tvLeft, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, with the resource name appended after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
