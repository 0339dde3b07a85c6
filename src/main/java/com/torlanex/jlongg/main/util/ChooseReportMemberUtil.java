/*
 * Opens report H5 pages for three cases: a group member list, a chat user, or a user or job
 * identified by ID. Every path goes through loadH5Url and opens the page for a result. The member
 * list is kept in a static field until clearMemberList is called.
 */
package com.torlanex.jlongg.main.util;

import android.app.Activity;
import android.content.Context;

import com.torlanex.jlongg.main.bean.ChatUserInfo;
import com.torlanex.jlongg.main.bean.GroupMemberInfo;
import com.jz.common.webview.H5Helper;
import com.jz.common.webview.H5ParamsBean;

import java.util.List;

public class ChooseReportMemberUtil {
    /**
     * Only the list overload of skipToReportH5 sets this field, and it keeps the list referenced
     * until clearMemberList sets it back to null.
     */
    public static List<GroupMemberInfo> reportMemberList;

    public static void skipToReportH5(List<GroupMemberInfo> memberList, Activity mActivity) {
        reportMemberList = memberList;
        loadH5Url(mActivity, "https://nm.example/jgjview/report");
    }

    public static void skipToReportH5(ChatUserInfo userInfo, Activity mActivity) {
        loadH5Url(mActivity,"https://nm.example/report?key=" + userInfo.getUid()+"&mstype=person");
    }

    /**
     * roleType 为2 判断为找工友，否则算找活
     */
    public static void skipToReportH5ForUserId(String userId, int roleType, String pid, Activity mActivity) {
        // With roleType 2, the page gets mstype person and key userId. With any other value it
        // gets mstype recruit and key pid.
        String mstype = roleType == 2 ? "person" : "recruit";
        String key = roleType == 2 ? userId : pid;
        loadH5Url(mActivity, "https://h5.example/help/report?isContact=1&mstype=" + mstype + "&key=" + key + "&scene=message");
    }

    public static void clearMemberList() {
        reportMemberList = null;
    }


    private static void loadH5Url(Context context, String url) {
        H5ParamsBean h5BaseParams = new H5ParamsBean(url);
        H5Helper.openH5PageForResult(context,h5BaseParams,5);
    }

}
