/*
 * Gives typed access to the views of the chat text message item layout, whose root is a
 * LinearLayout. Both inflate overloads create the layout and end in bind, which looks up eight
 * required child views by id. It returns a binding only when every one is found, and otherwise
 * throws a NullPointerException naming the first missing id. Instances come only from inflate or
 * bind, because the fields are set once in the private constructor.
 */
package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.messageimpl.view.MessageItemChatHeadView;
import com.torlanex.messageimpl.view.MessageItemChatSendStateView;
import com.jz.messageimpl.R;
import com.jz.scaffold.jgjui.layout.JGJUITextView;

public final class MessageItemChatTextViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Group groupMine;

    @NonNull
    public final Group groupOther;

    @NonNull
    public final JGJUITextView tvLeftText;

    @NonNull
    public final JGJUITextView tvRightText;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final MessageItemChatHeadView viewHeadLeft;

    @NonNull
    public final MessageItemChatHeadView viewHeadRight;

    @NonNull
    public final MessageItemChatSendStateView viewMessageState;

    /**
     * Only bind calls this, after it has checked every view for null, so each field is guaranteed
     * non-null.
     */
    private MessageItemChatTextViewBinding(@NonNull LinearLayout rootView, @NonNull Group groupMine,
            @NonNull Group groupOther, @NonNull JGJUITextView tvLeftText,
            @NonNull JGJUITextView tvRightText, @NonNull AppCompatTextView tvTime,
            @NonNull MessageItemChatHeadView viewHeadLeft,
            @NonNull MessageItemChatHeadView viewHeadRight,
            @NonNull MessageItemChatSendStateView viewMessageState) {
        this.rootView = rootView;
        this.groupMine = groupMine;
        this.groupOther = groupOther;
        this.tvLeftText = tvLeftText;
        this.tvRightText = tvRightText;
        this.tvTime = tvTime;
        this.viewHeadLeft = viewHeadLeft;
        this.viewHeadRight = viewHeadRight;
        this.viewMessageState = viewMessageState;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemChatTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false creates the view without attaching it anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemChatTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, because with true the inflater would return
        // the parent instead of the layout root, and the LinearLayout cast in bind would then be
        // applied to the parent.
        View root = inflater.inflate(R.layout.message_item_chat_text_view, parent, false);
        // A null parent is allowed only when attachToParent is false; otherwise this line throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemChatTextViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup first stores its id, so a break leaves the id of the failing view for the
        // error message. For example, if tv_time is absent, id holds R.id.tv_time and the
        // exception names that resource.
        missingId: {
            id = R.id.group_mine;
            Group groupMine = ViewBindings.findChildViewById(rootView, id);
            if (groupMine == null) {
                break missingId;
            }

            id = R.id.group_other;
            Group groupOther = ViewBindings.findChildViewById(rootView, id);
            if (groupOther == null) {
                break missingId;
            }

            id = R.id.tv_left_text;
            JGJUITextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftText == null) {
                break missingId;
            }

            id = R.id.tv_right_text;
            JGJUITextView tvRightText = ViewBindings.findChildViewById(rootView, id);
            if (tvRightText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_head_left;
            MessageItemChatHeadView viewHeadLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewHeadLeft == null) {
                break missingId;
            }

            id = R.id.view_head_right;
            MessageItemChatHeadView viewHeadRight = ViewBindings.findChildViewById(rootView, id);
            if (viewHeadRight == null) {
                break missingId;
            }

            id = R.id.view_message_state;
            MessageItemChatSendStateView viewMessageState = ViewBindings.findChildViewById(rootView, id);
            if (viewMessageState == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new MessageItemChatTextViewBinding((LinearLayout) rootView, groupMine, groupOther,
                    tvLeftText, tvRightText, tvTime, viewHeadLeft, viewHeadRight, viewMessageState);
        }
        // Reached only through a break, so id is the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
