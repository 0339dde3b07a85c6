/*
 * Binds the views of work_compound_post_job_suggestion, a layout inflated straight into a
 * caller-supplied parent. There is only one inflate overload, and it requires a parent. The parent
 * becomes the root that bind searches and stores. bind resolves four ids in order and throws
 * naming the first one not found.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_compound_post_job_suggestion.xml. */
public final class WorkCompoundPostJobSuggestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageButton ibClose;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    private WorkCompoundPostJobSuggestionBinding(@NonNull View rootView, @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views go straight into the parent, which becomes the root. */
    @NonNull
    public static WorkCompoundPostJobSuggestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent. No separate addView is
        // needed, and the views end up as the parent's children.
        inflater.inflate(R.layout.work_compound_post_job_suggestion, parent);
        // The parent, not the inflater's return value, is bound. The lookups below then search the
        // parent that now holds the inflated views.
        return bind(parent);
    }

    @NonNull
    public static WorkCompoundPostJobSuggestionBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view. A parent
        // lacking iv_icon, for example, reports iv_icon, and tv_content and tv_title are not
        // searched.
        missingId: {
            id = R.id.ib_close;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // rootView is stored as given; unlike the LinearLayout-rooted layouts, no cast is
            // made.
            return new WorkCompoundPostJobSuggestionBinding(rootView, ibClose, ivIcon, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
