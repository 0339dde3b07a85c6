package com.jz.worki.aroute

import com.alibaba.android.arouter.launcher.ARouter

/** Opens the work pages by their routes. */
object WorkARouteNavigationUtil {

    /** The user's job posts; tabIndex -1 keeps the current tab. */
    @JvmStatic
    @JvmOverloads
    fun navigationMyRecruit(isRefresh: Boolean = false, workTypeClassify: String = "", tabIndex: Int = -1) {
        ARouter.getInstance().build("/work_impl/my_recruit").withBoolean("is_refresh", isRefresh)
            .withString("work_type_classify", workTypeClassify).withInt("tab_index", tabIndex).navigation()
    }

    @JvmStatic
    fun navigationSubscribeWorkList() {
        ARouter.getInstance().build("/work_impl/subscribe_work_list").navigation()
    }

    @JvmStatic
    fun navigationSubscribeWorkType(workTypeIds: String) {
        ARouter.getInstance().build("/work_impl/subscribe_work_type").withString("work_type_ids", workTypeIds).navigation()
    }

    /** The workers who may fit the job post. */
    @JvmStatic
    fun navigationHighQualityWorker(pid: String, isPartTime: Boolean, field: String?, region: String?) {
        ARouter.getInstance().build("/work_impl/possible_worker").withString("pid", pid).withBoolean("is_part_time", isPartTime)
            .withString("field", field).withString("region", region).navigation()
    }
}
