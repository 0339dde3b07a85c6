/*
 * Reports whether the user lets this app post notifications, via NotificationManagerCompat.
 */
package com.jz.basic.tools;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
