/*
 * Binds the chat screen's bottom bar from a view that already exists, as with an included layout.
 * There is no inflate, only bind, which casts the view to FrameLayout and finds the input view and
 * the mask beneath it.
 */
package com.jz.messageimpl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.messageimpl.R;
import com.torlanex.messageimpl.view.MessageInputView;

/** View binding for message_layout_chat_bottom (included as the chat's bottom_layout). */
public final class MessageLayoutChatBottomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MessageInputView customInputMessageView;
    @NonNull
    public final View viewBottomMask;

    private MessageLayoutChatBottomBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        customInputMessageView = ViewBindings.findChildViewById(rootView, R.id.custom_input_message_view);
        viewBottomMask = ViewBindings.findChildViewById(rootView, R.id.view_bottom_mask);
        // Both views are required; if either is missing, the exception names the layout, not the
        // id that failed.
        if (customInputMessageView == null || viewBottomMask == null) {
            throw new NullPointerException("Missing required view in message_layout_chat_bottom");
        }
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutChatBottomBinding bind(@NonNull View rootView) {
        return new MessageLayoutChatBottomBinding((FrameLayout) rootView);
    }
}
