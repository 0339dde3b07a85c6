/*
 * Holds one pinned row's ids, texts, member avatar list and unread count. The unread count is the
 * only value with a setter.
 */
package com.torlanex.jlongg.main.bean;

import java.util.List;

/** A pinned row of the message tab (system notices, customer service, mass sending...). */
public class GroupDiscussionInfo {
    /**
     * group_id and class_type are public as well as having getters, so code can also assign them
     * directly. The other fields are private.
     */
    public String group_id;
    public String class_type;
    private String group_name;
    private String title;
    private String msg_text;
    private List<String> members_head_pic;
    private int unread_msg_count;

    public String getGroup_id() {
        return group_id;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg_text() {
        return msg_text;
    }

    public List<String> getMembers_head_pic() {
        return members_head_pic;
    }

    public int getUnread_msg_count() {
        return unread_msg_count;
    }

    public void setUnread_msg_count(int unread_msg_count) {
        this.unread_msg_count = unread_msg_count;
    }
}
