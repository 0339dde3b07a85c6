/*
 * Opens the dialer screen for a number; blank or null numbers do nothing.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object CallPhoneUtils {
    /** Opens the dialer with the number. */
    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        if (phone.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
