/*
 * Starts RecordWorkAccountActivity from the application's top activity, or from the context given
 * to init when there is no top activity.
 */
package com.jz.bookkeepingimpl.service

import android.content.Context
import android.content.Intent
import com.jz.common.compat.service.IBookKeepingNavigationService
import com.torlanex.jlongg.account.RecordWorkAccountActivity
import com.torlanex.jlongg.main.application.UclientApplication

/** Opens the bookkeeping page, from the page on top when there is one. */
class BookKeepingNavigationServiceImpl : IBookKeepingNavigationService {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun navigationRecordWorkActivity() {
        // init must have run before this point whenever no top activity exists; otherwise reading
        // the lateinit context throws.
        val from = UclientApplication.getInstance().topActivity ?: context
        val intent = Intent(from, RecordWorkAccountActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (from !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }
}
