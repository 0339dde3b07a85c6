/*
 * Reads the saved work types and cities, joins their codes with commas and posts them without
 * waiting for an answer; the result and any error are ignored.
 */
package com.torlanex.workimpl.util.worklist

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.net.FindWorkApi
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import io.reactivex.schedulers.Schedulers

/** Sends the saved part-time list filter (work types and cities) to the backend. */
object WorkFilterInfoUtil {

    /** Where SPCompatUtils.saveFindPartTimeWorkFilterWorkType keeps the work types. */
    private const val FILTER_WORK_TYPE_KEY = "work_find_part_time_work_filter_work_type"

    fun saveFindPartTimeWorkFilterInfoInstant() {
        if (!UserManager.isLogin()) return
        val stored = DataStoreProxy.instance().getValue(FILTER_WORK_TYPE_KEY, "")
        // An empty store means no list. Each type sends its code, or its id when the code is null
        // or empty; for example, a type with code "12" and a type with no code and id 7 give
        // "12,7".
        val workTypes = (if (stored.isEmpty()) null else JsonProxy.instance().jsonToList(stored, WorkTypeDto::class.java)).orEmpty()
            .joinToString(",") { (it.code ?: "").ifEmpty { it.id.toString() } }
        val cities = SPCompatUtils.getPartTimeJobSelectedCity().orEmpty().joinToString(",") { it.code }
        ApiManager.getAnnotationApiService(FindWorkApi::class.java).savePartTimeFilter(workTypes, cities)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
