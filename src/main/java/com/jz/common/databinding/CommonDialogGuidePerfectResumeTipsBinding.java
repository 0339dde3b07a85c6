/*
 * Exposes the views of the common_dialog_guide_perfect_resume_tips layout: two TextViews and an
 * ImageView under a root LinearLayout. Inflation always ends in bind. bind fills the fields from
 * id lookups under the root, in the order btn_commit, iv_close, tv_content, and throws on the
 * first that is absent.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;

/**
 * The views of common_dialog_guide_perfect_resume_tips.xml.
 */
public final class CommonDialogGuidePerfectResumeTipsBinding implements ViewBinding {
    /**
     * Filled by casting bind's argument to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the view under btn_commit must be a TextView or one of its subclasses,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnCommit;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    private CommonDialogGuidePerfectResumeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit, @NonNull ImageView ivClose, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogGuidePerfectResumeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogGuidePerfectResumeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when attachToParent is true. That case needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.common_dialog_guide_perfect_resume_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogGuidePerfectResumeTipsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so the throw after this block can report which
        // one failed.
        missingId: {
            id = R.id.btn_commit;
            TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // All three views were found, so every field of the binding is non-null.
            return new CommonDialogGuidePerfectResumeTipsBinding((LinearLayout) rootView, btnCommit, ivClose, tvContent);
        }
        // For example, a missing tv_content leaves id at R.id.tv_content, reported by its resource
        // name, of the form package:id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
