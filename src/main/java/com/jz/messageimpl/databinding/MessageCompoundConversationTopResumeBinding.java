/*
 * Gives typed access to the views of a conversation's top résumé card, whose layout is merged
 * straight into a parent rather than built under a root of its own. inflate adds the layout's
 * children to the given parent and then builds the binding on that parent. Every field is
 * therefore looked up by id under the parent, and getRoot hands back the parent itself. Each field
 * is filled once, in the constructor, through MessageActivityMessageHomeBinding.find.
 */
package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.messageimpl.R;

/** View binding for message_compound_conversation_top_resume (a merge layout: the root is the parent). */
public final class MessageCompoundConversationTopResumeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout clCollapsed;
    @NonNull
    public final LinearLayout clExpanded;
    @NonNull
    public final View ibCollapse;
    @NonNull
    public final View ibExpand;
    @NonNull
    public final TextView tvCollapsedJobTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvExpectFullTime;
    @NonNull
    public final TextView tvExpectPartTime;
    @NonNull
    public final TextView tvExpectWork;
    @NonNull
    public final TextView tvInitiator;
    @NonNull
    public final TextView tvJobTitle;
    @NonNull
    public final TextView tvSalary;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvUserName;

    /**
     * Here root is the whole parent passed to inflate, so the lookups are not confined to the
     * merged children.
     */
    private MessageCompoundConversationTopResumeBinding(@NonNull View root) {
        rootView = root;
        clCollapsed = MessageActivityMessageHomeBinding.find(root, R.id.cl_collapsed);
        clExpanded = MessageActivityMessageHomeBinding.find(root, R.id.cl_expanded);
        ibCollapse = MessageActivityMessageHomeBinding.find(root, R.id.ib_collapse);
        ibExpand = MessageActivityMessageHomeBinding.find(root, R.id.ib_expand);
        tvCollapsedJobTitle = MessageActivityMessageHomeBinding.find(root, R.id.tv_collapsed_job_title);
        tvDescription = MessageActivityMessageHomeBinding.find(root, R.id.tv_description);
        tvExpectFullTime = MessageActivityMessageHomeBinding.find(root, R.id.tv_expect_full_time);
        tvExpectPartTime = MessageActivityMessageHomeBinding.find(root, R.id.tv_expect_part_time);
        tvExpectWork = MessageActivityMessageHomeBinding.find(root, R.id.tv_expect_work);
        tvInitiator = MessageActivityMessageHomeBinding.find(root, R.id.tv_initiator);
        tvJobTitle = MessageActivityMessageHomeBinding.find(root, R.id.tv_job_title);
        tvSalary = MessageActivityMessageHomeBinding.find(root, R.id.tv_salary);
        tvUserInfo = MessageActivityMessageHomeBinding.find(root, R.id.tv_user_info);
        tvUserName = MessageActivityMessageHomeBinding.find(root, R.id.tv_user_name);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the parent given to inflate, not a view this layout created.
        return rootView;
    }

    @NonNull
    public static MessageCompoundConversationTopResumeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this two-argument inflate attaches the inflated children to it,
        // which a merge layout requires.
        inflater.inflate(R.layout.message_compound_conversation_top_resume, parent);
        // The binding is built only after inflating, because the views exist under the parent only
        // once they have been added.
        return new MessageCompoundConversationTopResumeBinding(parent);
    }
}
