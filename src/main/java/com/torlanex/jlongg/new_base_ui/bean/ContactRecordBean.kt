package com.torlanex.jlongg.new_base_ui.bean

import com.torlanex.jlongg.main.bean.WorkTypeListBean
import com.torlanex.workimpl.bean.workdetail.WorkProperty

/** A page of contact records. */
data class ContactRecordBean(val list: List<ContactRecordDataBean>? = null, val has_more: Boolean = false) {

    /**
     * One contact record: a job (identity 1, pid) or a worker (identity 2, uid), with what the
     * record's buttons may do (chat, call, real phone, evaluate) and what was refunded.
     */
    data class ContactRecordDataBean(
        val identity: Int = 0,
        val pid: Int = 0,
        val uid: Int = 0,
        val show_name: String? = null,
        val head_pic: String? = null,
        val telephone: String? = null,
        val create_time: Long = 0,
        val liveness: Int = 0,
        val is_verified: Int = 0,
        val tel_not_connection: Boolean? = null,
        val job_title: String? = null,
        val job_des: String? = null,
        val job_create_time: Long? = null,
        val job_city: String? = null,
        val address: String? = null,
        val location: String? = null,
        val location_info: LocationInfo? = null,
        val check_status: Int? = null,
        val tags: List<WorkProperty>? = null,
        val person_tag: List<String>? = null,
        val work_type: List<WorkTypeListBean>? = null,
        val worker_type: Int = 0,
        val salary_range: String? = null,
        val age: Int = 0,
        val hometown: String? = null,
        val has_worked_show: String? = null,
        val introduce_info: IntroduceInfo? = null,
        val contact_type: Int = 0,
        val refunded_bean: Boolean? = null,
        val is_auto_refund_bean: Boolean? = null,
        val has_chat: Boolean = false,
        val has_job: Boolean = false,
        val get_real_phone: Boolean? = null,
        val evaluate: Boolean? = null,
        var is_evaluate: Int = 0,
    )

    data class IntroduceInfo(val introduce: String? = null)

    /** Where the job or worker is, and how far from the user. */
    data class LocationInfo(val address: String? = null, val distance: String? = null)
}
