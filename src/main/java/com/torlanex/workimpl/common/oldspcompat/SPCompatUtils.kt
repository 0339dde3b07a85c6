/*
 * Wraps DataStoreProxy with one key per value. Each dialog has a getter that returns the stored
 * long and a setter that writes the end of the current day. The city choices are lists stored as
 * JSON through JsonProxy, and one guide keeps a plain timestamp. Callers compare the value they
 * read with the current time, and every read or write goes to the store, with no cache here.
 */
package com.torlanex.workimpl.common.oldspcompat

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.city.bean.CityDataBean

/**
 * Stored values of the work pages. A dialog's "show time" is the end of the day it was shown
 * (DateUtils.getExpireTimeStamp()): it stays hidden while now <= that time.
 */
object SPCompatUtils {

    /**
     * These names are the stored keys: renaming one leaves the old value unreachable and resets
     * the dialog or choice behind it.
     */
    private const val JOB_EXTEND_TIME_DIALOG_MORE = "work_job_extend_time_dialog_more_show_time"
    private const val JOB_EXTEND_TIME_DIALOG_ONLY = "work_job_extend_time_dialog_only_show_time"
    private const val GUIDE_PUBLISH_JOB_INFO_DIALOG = "work_guide_publish_job_info_dialog_show_time"
    private const val BROWSE_WORKER_COUNT_DIALOG = "work_browse_worker_count_dialog_show_time"
    private const val CONTACT_WORKER_COUNT_DIALOG = "work_contact_worker_count_dialog_show_time"
    private const val JOB_INFO_DIALOG_STATUS = "work_job_info_dialog_status_show_time"
    private const val PART_TIME_JOB_SELECTED_CITY = "work_part_time_job_selected_city"
    private const val FIND_WORK_SELECTED_CITY = "work_find_work_selected_city"
    private const val FIND_PART_TIME_WORK_FILTER_WORK_TYPE = "work_find_part_time_work_filter_work_type"
    private const val LAST_CLOSE_PART_TIME_SELECT_GUIDE = "work_last_close_part_time_select_guide_timestamp"

    private fun store() = DataStoreProxy.instance()

    /**
     * A key never written reads as 0, which lies before any current time, so a dialog never shown
     * counts as not shown today.
     */
    private fun getLong(key: String): Long = store().getValue(key, 0L)

    /**
     * Saves the day's end rather than the moment, so saving twice on the same day stores the same
     * value.
     */
    private fun saveEndOfToday(key: String, offset: Long = 0) {
        store().putValue(key, DateUtils.getExpireTimeStamp() + offset)
    }

    fun getJobExtendTimeDialogMoreShowTime() = getLong(JOB_EXTEND_TIME_DIALOG_MORE)

    fun saveJobExtendTimeDialogMoreShowTime() = saveEndOfToday(JOB_EXTEND_TIME_DIALOG_MORE)

    fun getJobExtendTimeDialogOnlyShowTime() = getLong(JOB_EXTEND_TIME_DIALOG_ONLY)

    fun saveJobExtendTimeDialogOnlyShowTime() = saveEndOfToday(JOB_EXTEND_TIME_DIALOG_ONLY)

    fun getGuidePublishJobInfoDialogShowTime() = getLong(GUIDE_PUBLISH_JOB_INFO_DIALOG)

    fun saveGuidePublishJobInfoDialogShowTime() = saveEndOfToday(GUIDE_PUBLISH_JOB_INFO_DIALOG)

    /**
     * The end of today plus the dialog's type (0: few, 1: many resumes browsed), so that less
     * getExpireTimeStamp() it gives the type shown today (negative when not shown today).
     */
    fun getBrowseWorkerCountDialogShowTime() = getLong(BROWSE_WORKER_COUNT_DIALOG)

    /**
     * With today's end at E, type 1 stores E + 1. On a later day the end is beyond E + 1, so the
     * difference turns negative.
     */
    fun saveBrowseWorkerCountDialogShowTime(type: Int) = saveEndOfToday(BROWSE_WORKER_COUNT_DIALOG, type.toLong())

    fun getContactWorkerCountDialogShowTime() = getLong(CONTACT_WORKER_COUNT_DIALOG)

    fun saveContactWorkerCountDialogShowTime() = saveEndOfToday(CONTACT_WORKER_COUNT_DIALOG)

    fun getJobInfoDialogStatusShowTime() = getLong(JOB_INFO_DIALOG_STATUS)

    fun saveJobInfoDialogStatusShowTime() = saveEndOfToday(JOB_INFO_DIALOG_STATUS)

    fun getPartTimeJobSelectedCity(): List<CityDataBean>? = getCities(PART_TIME_JOB_SELECTED_CITY)

    fun savePartTimeJobSelectedCity(cities: List<CityDataBean>?) = saveJson(PART_TIME_JOB_SELECTED_CITY, cities)

    fun getFindWorkSelectedCity(): List<CityDataBean>? = getCities(FIND_WORK_SELECTED_CITY)

    fun saveFindWorkSelectedCity(cities: List<CityDataBean>?) = saveJson(FIND_WORK_SELECTED_CITY, cities)

    fun saveFindPartTimeWorkFilterWorkType(workTypes: List<WorkTypeDto>?) =
        saveJson(FIND_PART_TIME_WORK_FILTER_WORK_TYPE, workTypes)

    fun readLastClosePartTimeSelectGuideTimestamp() = getLong(LAST_CLOSE_PART_TIME_SELECT_GUIDE)

    /**
     * Unlike the dialog times, this stores the caller's timestamp as given, not the end of a day.
     */
    fun writeLastClosePartTimeSelectGuideTimestamp(timestamp: Long) =
        store().putValue(LAST_CLOSE_PART_TIME_SELECT_GUIDE, timestamp)

    /**
     * Nothing stored yields null, without parsing.
     */
    private fun getCities(key: String): List<CityDataBean>? =
        store().getValue(key, "").takeIf { it.isNotEmpty() }
            ?.let { JsonProxy.instance().jsonToList(it, CityDataBean::class.java) }

    /**
     * A null list is written empty, which getCities reads back as null, so saving null clears the
     * choice.
     */
    private fun saveJson(key: String, value: List<*>?) =
        store().putValue(key, if (value == null) "" else JsonProxy.instance().toJson(value))
}
