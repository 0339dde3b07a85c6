package com.torlanex.workimpl.ui.workdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.torlanex.workimpl.ui.findwork.idle
import com.torlanex.workimpl.ui.findwork.layout
import com.torlanex.workimpl.ui.findwork.start
import org.robolectric.RuntimeEnvironment

/** The detail of the job as the app opens it (route extra "pid"), laid out and loaded. */
fun openDetail(pid: Long) = openDetail(
    Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity::class.java).putExtra("pid", pid.toString()))

fun openDetail(intent: Intent): WorkDetailActivity =
    start(WorkDetailActivity::class.java, intent).also { idle(); layout(it); idle() }

/** The own job's buttons shown at the bottom. */
fun WorkDetailActivity.bottomButtons() =
    (0 until mViewBinding.llBottomMine.childCount).map { mViewBinding.llBottomMine.getChildAt(it) as TextView }
        .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

/** The address of the H5 page the intent opens, or null when it opens another screen. */
fun Intent?.h5Url() = (this?.takeIf { it.component?.className == H5Activity::class.java.name }
    ?.getSerializableExtra(H5Activity.EXTRA_PARAMS) as? H5ParamsBean)?.url
