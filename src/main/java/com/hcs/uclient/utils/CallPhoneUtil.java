package com.hcs.uclient.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class CallPhoneUtil {

    /** Opens the dialer with the number; nothing when there is no number or no dialer. */
    public static void callPhoneSafe(Context context, String telephone) {
        if (context == null || TextUtils.isEmpty(telephone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
