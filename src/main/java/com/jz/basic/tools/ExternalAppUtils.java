/*
 * Launches a fixed app package; a null launch intent means no launchable app is installed.
 * NEW_TASK lets the start work from a context that is not an activity.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.content.Intent;

public class ExternalAppUtils {

    /** Opens WeChat; false when it is not installed. */
    public static boolean openWechatApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
