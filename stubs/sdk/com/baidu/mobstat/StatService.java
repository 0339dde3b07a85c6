// Stand-in for the Baidu Mobstat analytics SDK: only the members the app calls. Records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setOaid(Context context, String oaid) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAppChannel(Context context, String channel, boolean withShell) {
    }

    public static void autoTrace(Context context) {
    }
}
