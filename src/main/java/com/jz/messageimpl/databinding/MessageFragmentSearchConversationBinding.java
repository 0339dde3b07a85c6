/*
 * Binds the conversation search screen: inflate creates the layout detached under a LinearLayout
 * root, and the constructor picks out the search field, its cancel text, the result list and the
 * empty-result tip by id.
 */
package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.messageimpl.R;
import com.jz.scaffold.edittext.CommonSearchEditTextContainer;

/** View binding for message_fragment_search_conversation. */
public final class MessageFragmentSearchConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CommonSearchEditTextContainer etSearchPerson;
    @NonNull
    public final TextView btCancelSearch;
    @NonNull
    public final RecyclerView rvConversation;
    @NonNull
    public final TextView tvEmptyTips;

    /**
     * btCancelSearch is looked up by tv_search_cancel, so its field name and its id differ; a
     * rename on either side must keep the pair matched.
     */
    private MessageFragmentSearchConversationBinding(@NonNull LinearLayout root) {
        rootView = root;
        etSearchPerson = MessageActivityMessageHomeBinding.find(root, R.id.et_search_person);
        // the search box's own 取消
        btCancelSearch = MessageActivityMessageHomeBinding.find(root, R.id.tv_search_cancel);
        rvConversation = MessageActivityMessageHomeBinding.find(root, R.id.rv_conversation);
        tvEmptyTips = MessageActivityMessageHomeBinding.find(root, R.id.tv_empty_tips);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFragmentSearchConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places getRoot itself.
        return new MessageFragmentSearchConversationBinding(
                (LinearLayout) inflater.inflate(R.layout.message_fragment_search_conversation, null, false));
    }
}
