package com.torlanex.workimpl.bean.workdetail


/**
 * A job as lists and the detail page show it. pub_type "0" is a construction job, "1"/"2"
 * enterprise jobs; status 1 recruiting; is_full_tag 1 still open (0 full); deadline and
 * create_time in epoch seconds; pro_location is [lat, lng]; tags of type 0 carry work-type ids.
 */
data class WorkDetailProject(
    val pid: Long = 0,
    val uid: String? = null,
    val pub_type: String? = null,
    var status: Int? = null,
    var stick_status: Int? = null,
    val stick_info: FindWorkStickInfo? = null,
    var is_full_tag: Int? = null,
    val is_expired: Int? = null,
    val is_online: Int? = null,
    var is_collect: Int? = null,
    var is_contact: Int = 0,
    val is_contact_report: Int? = null,
    val notice_flag: Int? = null,
    val free_call_tag: Int? = null,
    val info_tag_list: List<Int>? = null,
    val free_contact_boss_num: Int? = null,
    val free_be_contact_num: Int = 0,
    val link_url: String? = null,
    val employment_type: Int? = null,
    val enterprise_id: Int? = null,
    val deadline: Long = 0,
    val work_types: List<WorkType>? = null,
    val tags: List<Tag>? = null,
    val city: City? = null,
    val address: String? = null,
    val pro_location: List<Double>? = null,
    val pro_title: String? = null,
    val pro_description: String? = null,
    val detailFromAi: Boolean? = null,
    val create_time: Long? = null,
) {

    data class Tag(val type: Int = 0, val id: Int = 0, val name: String? = null)

    data class City(
        val province_no: String? = null,
        val city_no: String? = null,
        val county_no: String? = null,
    )

    companion object {
        /** Online, open (not full), not expired and in a recruiting status. */
        fun isRecruiting(project: WorkDetailProject?): Boolean =
            project != null && project.is_online == 1 && project.is_expired != 1 && project.is_full_tag == 1 && project.status == 1
    }
}
