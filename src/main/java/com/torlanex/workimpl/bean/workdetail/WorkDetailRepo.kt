/*
 * Keeps a job's detail in nested data classes: the job itself, the viewer's state, the publisher
 * with company and contacts, counts and label groups. The WorkDetailRepoState extensions read
 * project to tell whether the viewer owns the job, whether it is hiring and how many days remain
 * before its deadline.
 */
package com.torlanex.workimpl.bean.workdetail

import com.jz.common.bean.EconomicalBean

/**
 * A job's detail: the job, the viewer's relation to it (my_info), its publisher and its labels.
 */
data class WorkDetailRepo(
    val project: WorkDetailProject? = null,
    val my_info: MyInfo? = null,
    val publish_user: PublishUser? = null,
    val features: List<String>? = null,
    val jobDetailsChatSwitch: Boolean = false,
    val numInfo: NumInfo? = null,
    val mass_bomb: MassBomb? = null,
    val work_type_properties: List<WorkTypeProperties>? = null,
    var bindOfficial: Boolean? = null,
) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy starts with it null again.
     */
    private var economicalEquity: EconomicalBean? = null

    fun setEconomicalEquity(economical: EconomicalBean) {
        economicalEquity = economical
    }

    data class MyInfo(
        val call_phone_num: CallPhoneNum? = null,
        val is_evaluate: Int = 0,
        var is_keep: Int = 0,
        val free_call_job_times: Int? = null,
    )

    data class CallPhoneNum(val is_contact: Int = 0)

    data class PublishUser(
        val uid: String? = null,
        val call_phones: List<String>? = null,
        val company_info: CompanyInfo? = null,
        val liveness: Int? = null,
        val linkman_name: String? = null,
        val complete_telephone: String? = null,
    )

    data class NumInfo(val modifyTimes: ModifyTimes? = null)

    data class ModifyTimes(val normalModifyUpper: Int? = null)

    data class MassBomb(val status: Int? = null)

    data class WorkTypeProperties(val properties: List<Property>? = null)

    data class Property(
        val note: String? = null,
        val property_ids: List<Int> = emptyList(),
        val type_id: Long? = null,
    )
}
