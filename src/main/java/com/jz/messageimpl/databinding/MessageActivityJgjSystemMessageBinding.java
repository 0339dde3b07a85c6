package com.jz.messageimpl.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.messageimpl.R;
import com.jz.scaffold.navbar.NavbarView;

/** View binding for message_activity_jgj_system_message, the system notices' page. */
public final class MessageActivityJgjSystemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NavbarView navbarView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvSystemMsg;
    @NonNull
    public final TextView tvEmptyTips;

    private MessageActivityJgjSystemMessageBinding(@NonNull LinearLayout root) {
        rootView = root;
        navbarView = MessageActivityMessageHomeBinding.find(root, R.id.navbar_view);
        refreshLayout = MessageActivityMessageHomeBinding.find(root, R.id.refresh_layout);
        rvSystemMsg = MessageActivityMessageHomeBinding.find(root, R.id.rv_system_msg);
        tvEmptyTips = MessageActivityMessageHomeBinding.find(root, R.id.tv_empty_tips);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageActivityJgjSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return new MessageActivityJgjSystemMessageBinding(
                (LinearLayout) inflater.inflate(R.layout.message_activity_jgj_system_message, null, false));
    }
}
