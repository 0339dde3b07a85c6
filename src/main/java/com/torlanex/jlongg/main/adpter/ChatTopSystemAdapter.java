/*
 * Binds the pinned system rows at the top of the chat list, one GroupDiscussionInfo per row. It
 * sets the row's name and message text, then picks the icon and any overrides from class_type.
 * Only a few types differ: new work, daily recommend, mass bombs and the service bot; all other
 * types get the default icon. It then sets the tips layout, the action button and the unread
 * badge, and attaches a click handler that routes by group id. Views are recycled, so every bind
 * resets visibility and the listener on each row.
 */
package com.torlanex.jlongg.main.adpter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hcs.uclient.utils.DensityUtils;
import com.hcs.uclient.utils.Utils;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.bean.GroupDiscussionInfo;
import com.torlanex.jlongg.main.fragment.chat.CustomerServiceUtil;
import com.torlanex.jlongg.main.fragment.chat.GroupBombMessageUtil;
import com.torlanex.jongg.widget.DrawableTextView;
import com.jz.basic.imageloader.ImageLoaderOption;
import com.jz.basic.imageloader.ImageLoaderProxy;
import com.jz.common.meerkat.event.AppMarKEventUtil;
import com.jz.common.utils.HandleLoadImageUtils;
import com.jz.scaffold.jgjui.layout.JGJUIConstraintLayout;
import com.jz.scaffold.roundimage.RadiusImageView;

public class ChatTopSystemAdapter extends BaseQuickAdapter<GroupDiscussionInfo, ChatTopSystemAdapter.ViewHolder> {

    public ChatTopSystemAdapter() {
        super(R.layout.chat_top_message_item);
    }

    @Override
    protected void convert(ViewHolder holder, GroupDiscussionInfo bean) {
        // A null item leaves the recycled row showing whatever it last held.
        if (bean == null) {
            return;
        }

        String type = bean.getClass_type();
        final String groupName = bean.getGroup_name();
        final String groupId = String.valueOf(bean.getGroup_id());
        holder.groupName.setText(groupName);
        holder.singImageIcon.setVisibility(View.VISIBLE);
        // Reset on every bind because the row views are reused.
        holder.updateTv.setClickChangeBackground(false);

        // The title is shown when present, and the message text is shown only when the title is
        // empty. The message text is rendered as HTML if it contains "</", while the title needs
        // both "<" and "</". For example, a title of "<b>x</b>" is rendered as HTML, but "a < b"
        // stays plain text.
        if (TextUtils.isEmpty(bean.getTitle())) {
            if (!TextUtils.isEmpty(bean.getMsg_text()) && bean.getMsg_text().contains("</")) {
                holder.message.setText(Html.fromHtml(bean.getMsg_text()));
            } else {
                holder.message.setText(bean.getMsg_text());
            }
        } else if (bean.getTitle().contains("<") && bean.getTitle().contains("</")) {
            holder.message.setText(Html.fromHtml(bean.getTitle()));
        } else {
            holder.message.setText(bean.getTitle());
        }

        switch (type) {
            case "newWorkMsg":
                // Records a show event for the new-work row each time it is bound.
                markShowInfo(bean);
                holder.singImageIcon.setImageResource(R.drawable.message_list_chat_top_new_work);

                break;
            case "daily_recommend":
                // Loads the first member avatar with 8dp rounding, and falls back to the bundled
                // drawable as placeholder, on failure and when there are no avatars.
                if (bean.getMembers_head_pic() != null && !bean.getMembers_head_pic().isEmpty()) {
                    String headImg = bean.getMembers_head_pic().get(0);
                    ImageLoaderOption options = new ImageLoaderOption();
                    options.setResFail(R.drawable.message_list_chat_daily_recommend);
                    options.setRoundingRadius(DensityUtils.dp2px(mContext, 8));
                    options.setResPlaceHolder(R.drawable.message_list_chat_daily_recommend);
                    ImageLoaderProxy.instance().loadInto(mContext, HandleLoadImageUtils.getLoadUrl(headImg), holder.singImageIcon, options);
                } else {
                    holder.singImageIcon.setImageResource(R.drawable.message_list_chat_daily_recommend);
                }
                    break;
            case "massBombs"://群发消息
                holder.singImageIcon.setImageResource(R.drawable.message_list_chat_top_bomb);
                // Replaces the text set above with a tinted version. If that throws, the text from
                // above is kept and the stack trace is printed.
                try {
                    holder.message.setText(GroupBombMessageUtil.INSTANCE.getTintFirstTarget(mContext,bean.getMsg_text()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "smart":
                // Name and message are fixed strings for this type and replace the values set
                // above.
                holder.groupName.setText("找工作客服");
                holder.message.setText("您好，请问有什么可以帮您？");
                holder.singImageIcon.setImageResource(R.drawable.message_list_chat_top_service);

                break;
            default:
                // Shows a placeholder only when neither title nor message text exists; otherwise
                // the text set above stays.
                if (TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getMsg_text())) {
                    holder.message.setText("消息通知都在这里");
                }
                holder.singImageIcon.setImageResource(R.drawable.message_list_chat_top_system);

                break;
        }
        // The tips layout appears only for newWorkMsg, and the action button is hidden for both
        // newWorkMsg and daily_recommend. Every other type shows the button and hides the tips.
        if (!TextUtils.isEmpty(type) && ("newWorkMsg".equals(type) || "daily_recommend".equals(type))) {
            holder.mTipsLayout.setVisibility("newWorkMsg".equals(type) ? View.VISIBLE : View.GONE);
            holder.updateTv.setVisibility(View.GONE);
        } else {
            holder.mTipsLayout.setVisibility(View.GONE);
            holder.updateTv.setVisibility(View.VISIBLE);
        }

        if ((bean).getUnread_msg_count() == 0) {//未读消息数量
            holder.unread_message_count.setVisibility(View.GONE);
        } else {
            holder.unread_message_count.setVisibility(View.VISIBLE);
            // The count is formatted by Utils.setMessageCount rather than shown raw.
            holder.unread_message_count.setText(Utils.setMessageCount((bean).getUnread_msg_count()));
        }

        // A group id of "10000" opens customer service with the "/msg/box" source, and "-98"
        // routes to the group-bomb screen. Any other id makes the click do nothing. The listener
        // is replaced on each bind so it always uses the current row's id.
        holder.updateTv.setOnClickListener(v -> {
            if (groupId.equals("10000")) {
                CustomerServiceUtil.startCustomerService(CustomerServiceUtil.getParameterData("/msg/box"));
            } else if (groupId.equals("-98")) {
                ARouter.getInstance().build("/message/chat/group_bomb").navigation();
            }
        });
    }


    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends BaseViewHolder {
        private TextView unread_message_count;
        private TextView groupName;
        private TextView message;
        private RadiusImageView singImageIcon;
        private JGJUIConstraintLayout mTipsLayout;
        private DrawableTextView updateTv;

        @SuppressLint("CutPasteId")
        public ViewHolder(View view) {
            super(view);
            unread_message_count = view.findViewById(R.id.unread_message_count);
            groupName = view.findViewById(R.id.group_name);
            message = view.findViewById(R.id.message);
            singImageIcon = view.findViewById(R.id.singImageIcon);
            updateTv = view.findViewById(R.id.dtv_join_group);
            mTipsLayout = view.findViewById(R.id.cl_tips);
        }
    }

    /**
     * Sends the new-work show event with the group id as the entry id; an empty id is sent as 0.
     */
    private void markShowInfo(GroupDiscussionInfo discussionInfo) {
        if (discussionInfo == null) {
            return;
        }

        int enterWayId = 0;
        try {
            // The id is parsed before the event call, so a non-numeric id throws here, is caught
            // and printed, and no event is sent.
            enterWayId = !TextUtils.isEmpty(discussionInfo.group_id) ? Integer.parseInt(discussionInfo.group_id) : 0;
            AppMarKEventUtil.initialize().showAppMsgItem(1, "新工作通知", discussionInfo.class_type, enterWayId, "/msg/box");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
