package com.torlanex.jlongg.main.adpter

import android.app.Activity

/** The follow-up chat's row of workers (the same cells as the selector's list). */
class ChatTraceUserAdapter(activity: Activity) : WorkerListTraceUserAdapter(activity)
