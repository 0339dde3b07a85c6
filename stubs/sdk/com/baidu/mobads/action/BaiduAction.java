// Stand-in for the Baidu mobads conversion-tracking SDK, which no registry serves: only the members
// the app calls. It sends nothing.
package com.baidu.mobads.action;

public class BaiduAction {
    public static void setOaid(String oaid) {
    }

    public static void setPrivacyStatus(int status) {
    }
}
