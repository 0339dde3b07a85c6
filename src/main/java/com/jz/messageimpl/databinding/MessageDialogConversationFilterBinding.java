/*
 * Binds the conversation filter dialog's layout: inflate creates it detached under a LinearLayout
 * root, and the constructor picks out the close icon and the filter list by id.
 */
package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jz.messageimpl.R;
import com.torlanex.workimpl.widget.MaxHeightRecyclerView;

/** View binding for message_dialog_conversation_filter. */
public final class MessageDialogConversationFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final MaxHeightRecyclerView rvFilters;

    private MessageDialogConversationFilterBinding(@NonNull LinearLayout root) {
        rootView = root;
        ivClose = MessageActivityMessageHomeBinding.find(root, R.id.iv_close);
        rvFilters = MessageActivityMessageHomeBinding.find(root, R.id.rv_filters);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogConversationFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent and false leaves the root unattached for the dialog to place, and its
        // layout params are not resolved against any parent; a root of another type fails the
        // cast.
        return new MessageDialogConversationFilterBinding(
                (LinearLayout) inflater.inflate(R.layout.message_dialog_conversation_filter, null, false));
    }
}
