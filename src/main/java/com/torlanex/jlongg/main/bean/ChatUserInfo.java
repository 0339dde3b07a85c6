package com.torlanex.jlongg.main.bean;

/** A chat member, as the report page names them. */
public class ChatUserInfo {
    private String uid;

    public String getUid() {
        return uid;
    }
}
