package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.messageimpl.R;
import com.torlanex.messageimpl.view.MessageBlockView;
import com.torlanex.messageimpl.view.MessageContactView;
import com.torlanex.messageimpl.view.MessageHomeNavbarView;
import com.torlanex.messageimpl.widget.ConversationTopRecruitmentCompoundWidget;
import com.torlanex.messageimpl.widget.ConversationTopResumeCompoundWidget;

/** View binding for message_activity_message_home, the chat page. */
public final class MessageActivityMessageHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MessageHomeNavbarView navbarView;
    @NonNull
    public final MessageBlockView blockView;
    @NonNull
    public final ConversationTopRecruitmentCompoundWidget cardRecruitment;
    @NonNull
    public final ConversationTopResumeCompoundWidget cardResume;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final RecyclerView rvConversation;
    @NonNull
    public final LinearLayout llAsap;
    @NonNull
    public final TextView tvWorkAsapText;
    @NonNull
    public final ImageButton ibAsapSnakeBarClose;
    @NonNull
    public final MessageContactView contactView;
    @NonNull
    public final LinearLayout llInappropriateReason;
    @NonNull
    public final TextView tvInappropriateReason;
    @NonNull
    public final TextView tvCancelInappropriate;
    @NonNull
    public final MessageLayoutChatBottomBinding bottomLayout;

    private MessageActivityMessageHomeBinding(@NonNull LinearLayout root) {
        rootView_ = root;
        rootView = root;
        navbarView = find(root, R.id.navbar_view);
        blockView = find(root, R.id.block_view);
        cardRecruitment = find(root, R.id.card_recruitment);
        cardResume = find(root, R.id.card_resume);
        swipeLayout = find(root, R.id.swipe_layout);
        rvConversation = find(root, R.id.rv_conversation);
        llAsap = find(root, R.id.ll_asap);
        tvWorkAsapText = find(root, R.id.tv_work_asap_text);
        ibAsapSnakeBarClose = find(root, R.id.ib_asap_snake_bar_close);
        contactView = find(root, R.id.contact_view);
        llInappropriateReason = find(root, R.id.ll_inappropriate_reason);
        tvInappropriateReason = find(root, R.id.tv_inappropriate_reason);
        tvCancelInappropriate = find(root, R.id.tv_cancel_inappropriate);
        bottomLayout = MessageLayoutChatBottomBinding.bind(find(root, R.id.bottom_layout));
    }

    /** The child with the id; throws naming the id when the layout lacks it. */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static MessageActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return new MessageActivityMessageHomeBinding((LinearLayout) inflater.inflate(R.layout.message_activity_message_home, null, false));
    }
}
