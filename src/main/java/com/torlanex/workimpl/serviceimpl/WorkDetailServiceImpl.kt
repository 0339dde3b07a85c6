/*
 * Parses a job post from JSON and hands its title, description and a detail link to the system
 * share chooser, then posts a ShareBean on RxBus so other parts of the app learn that a share was
 * started. startService opens the customer-service H5 page for a page name and pid. Both calls
 * need an activity on top of the stack and do nothing without one.
 */
package com.torlanex.workimpl.serviceimpl

import android.content.Context
import android.content.Intent
import com.torlanex.workimpl.bean.ShareBean
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.jz.basic.json.JsonProxy
import com.jz.common.AppGlobal
import com.jz.common.compat.service.IWorkDetailService
import com.jz.common.compat.util.RxBus
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean

/** Sharing a job post through the system's share sheet, and the customer-service page about it. */
class WorkDetailServiceImpl : IWorkDetailService {

    /**
     * No setup is needed, so this is left empty.
     */
    override fun init(context: Context?) {
    }

    override fun shareWork(workJson: String) {
        // Malformed JSON gives null here, so a bad payload drops the share quietly instead of
        // throwing.
        val project = runCatching { JsonProxy.instance().fromJson(workJson, WorkDetailProject::class.java) }.getOrNull() ?: return
        val context = AppGlobal.getInstance().topActivityOfStack ?: return
        // listOfNotNull drops a missing title or description, and the link always comes last. For
        // example, title "A", no description and pid 7 give two lines: "A", then the host followed
        // by "recruit/detail?pid=7".
        val text = listOfNotNull(project.pro_title, project.pro_description, "${CommonH5NavigationUtil.H5_HOST}recruit/detail?pid=${project.pid}")
            .joinToString("\n")
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享招工"))
        // This is posted as soon as the chooser opens, whether or not the user then picks a
        // target.
        RxBus.getDefault().post(ShareBean(project.pid, "system"))
    }

    override fun startService(page: String, pid: String) {
        val context = AppGlobal.getInstance().topActivityOfStack ?: return
        H5Helper.openH5Page(context, H5ParamsBean("${CommonH5NavigationUtil.H5_HOST}customerService?forward=$page&pid=$pid"))
    }
}
