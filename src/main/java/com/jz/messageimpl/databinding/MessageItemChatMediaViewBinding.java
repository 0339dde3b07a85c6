/*
 * Binds one chat row that can show any of several media kinds for either side, and exposes every
 * variant's views at once so the caller can show the right ones. bind looks up a fixed list of ids
 * under the row and stops with an exception naming the first id it cannot find. It passes the
 * found views as an array, whose positions the constructor casts into typed fields. inflate
 * creates the row, adds it to the parent if asked, and then runs bind.
 */
package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.messageimpl.R;
import com.torlanex.messageimpl.view.MessageItemChatHeadView;
import com.torlanex.messageimpl.view.MessageItemChatSendStateView;

/**
 * View binding for message_item_chat_media_view: a picture, a voice note, a place, a WeChat number to copy
 * or a work card, on the other member's side (left) or the user's (right).
 */
public final class MessageItemChatMediaViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Group groupMine;

    @NonNull
    public final Group groupOther;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final MessageItemChatHeadView viewHeadLeft;

    @NonNull
    public final MessageItemChatHeadView viewHeadRight;

    @NonNull
    public final MessageItemChatSendStateView viewMessageState;

    @NonNull
    public final ImageView ivImageLeft;

    @NonNull
    public final ImageView ivImageRight;

    @NonNull
    public final LinearLayout llLeftVoice;

    @NonNull
    public final LinearLayout llRightVoice;

    @NonNull
    public final TextView tvLeftVoice;

    @NonNull
    public final TextView tvRightVoice;

    @NonNull
    public final CardView cvDetailMapLeft;

    @NonNull
    public final CardView cvDetailMapRight;

    @NonNull
    public final TextView tvMapTitleLeft;

    @NonNull
    public final TextView tvMapSubtitleLeft;

    @NonNull
    public final TextView tvMapTitleRight;

    @NonNull
    public final TextView tvMapSubtitleRight;

    @NonNull
    public final TextView tvLeftWechat;

    @NonNull
    public final TextView tvCopyWechat;

    @NonNull
    public final LinearLayout clContentRight;

    @NonNull
    public final TextView tvCardTitleRight;

    /**
     * views must follow the order of the ids array in bind: index 0 is group_mine, index 5 is
     * view_message_state and index 21 is tv_card_title_right. Inserting an id in one place without
     * the other shifts every later field and breaks the casts.
     */
    private MessageItemChatMediaViewBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.groupMine = (Group) views[0];
        this.groupOther = (Group) views[1];
        this.tvTime = (AppCompatTextView) views[2];
        this.viewHeadLeft = (MessageItemChatHeadView) views[3];
        this.viewHeadRight = (MessageItemChatHeadView) views[4];
        this.viewMessageState = (MessageItemChatSendStateView) views[5];
        this.ivImageLeft = (ImageView) views[6];
        this.ivImageRight = (ImageView) views[7];
        this.llLeftVoice = (LinearLayout) views[8];
        this.llRightVoice = (LinearLayout) views[9];
        this.tvLeftVoice = (TextView) views[10];
        this.tvRightVoice = (TextView) views[11];
        this.cvDetailMapLeft = (CardView) views[12];
        this.cvDetailMapRight = (CardView) views[13];
        this.tvMapTitleLeft = (TextView) views[14];
        this.tvMapSubtitleLeft = (TextView) views[15];
        this.tvMapTitleRight = (TextView) views[16];
        this.tvMapSubtitleRight = (TextView) views[17];
        this.tvLeftWechat = (TextView) views[18];
        this.tvCopyWechat = (TextView) views[19];
        this.clContentRight = (LinearLayout) views[20];
        this.tvCardTitleRight = (TextView) views[21];
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemChatMediaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params come from it; false keeps the
        // inflater from attaching, and the add below does that when asked.
        View root = inflater.inflate(R.layout.message_item_chat_media_view, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemChatMediaViewBinding bind(@NonNull View rootView) {
        // Each id's slot in this array is the index the constructor reads, so the two lists must
        // change together.
        int[] ids = {
                R.id.group_mine, R.id.group_other, R.id.tv_time, R.id.view_head_left, R.id.view_head_right,
                R.id.view_message_state, R.id.iv_image_left, R.id.iv_image_right, R.id.ll_left_voice,
                R.id.ll_right_voice, R.id.tv_left_voice, R.id.tv_right_voice, R.id.cv_detail_map_left,
                R.id.cv_detail_map_right, R.id.tv_map_title_left, R.id.tv_map_subtitle_left,
                R.id.tv_map_title_right, R.id.tv_map_subtitle_right, R.id.tv_left_wechat,
                R.id.tv_copy_wechat, R.id.cl_content_right, R.id.tv_card_title_right};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the row's descendants for the id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Every view is required: the first missing one, for example cv_detail_map_left in
                // a layout without it, ends binding with its resource name, and later ids are not
                // checked.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The row's root must be a LinearLayout, or this cast fails after all the lookups have
        // succeeded.
        return new MessageItemChatMediaViewBinding((LinearLayout) rootView, views);
    }
}
