/*
 * Holds one worker entry in a list and is read from JSON through Gson. Fields tagged with
 * @SerializedName take the given JSON key, and the others match their own property name. Int flags
 * follow the codes noted beside them, such as is_contact 0, 1 or 2. The class implements
 * java.io.Serializable.
 */
package com.torlanex.workimpl.bean.worklist

import com.google.gson.annotations.SerializedName
import com.torlanex.workimpl.bean.dto.resp.MarketingCardsForRecruiterDto
import com.torlanex.workimpl.bean.workdetail.FindWorkStickInfo
import com.torlanex.workimpl.bean.workdetail.WorkProperty
import com.torlanex.workimpl.bean.workdetail.WorkUserInfo
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. A key
 * missing from the JSON then keeps its default: for example, worker_type stays 1 and
 * has_worked_show stays an empty string rather than null. Every field except marketingCard is a
 * var and can be changed after parsing.
 */
data class WorkerEntity(
        var user_info: WorkUserInfo? = null,
        var is_verified: Int = 0,// 是否已认证
        var is_auth: Int = 0,// 是否已实名认证 0: 未认证；1: 已认证
        var is_company_auth: Int = 0,//是否已企业类实名认证 0: 未认证；1: 已认证
        var role_type: Int = 0,
        var work_info: List<WorkProperty>? = null,//求职意向列表
        @SerializedName("part_time_work_info")
        var expectPartTimeWork: List<WorkProperty>? = null,//期望兼职工作
        var stick_info: FindWorkStickInfo? = null,
        var view_time: Long = 0, //浏览时间戳
        var last_contact_time: Long = 0,
        var is_contact: Int = 0,// 0: 未联系过 1: 已联系过 2: 已联系过并已成功匹配
        var isBrowse: Boolean = false, //表明被访问过
        var features: List<String>? = null, //擅长技能
        var person_tag: List<String>? = null, //人员标签展示
        var img_info: List<String>? = null, //人员图片展示
        var location_info: WorkerLocationInfo? = null,
        var canClickLocation: Boolean = false,
        var layoutType: Int = 0,
        var worker_type: Int = 1,
        var active_now: Int = 0,
        var has_worked_show: String? = "",
        var personal_advantage_tag: List<String>? = null,
        var isTraceCheck: Int = 0,
        // 人岗对接，项目名称
        @SerializedName("project_title")
        var projectTitle: String? = null,
        // 人岗对接，项目id
        @SerializedName("project_id")
        var projectId: String? = null,
        @SerializedName("user_view_time")
        var userViewTime: Long? = null,
        @SerializedName("employment_type")
        var employmentType: Int? = null,

        @SerializedName("job_advantages")
        var jobAdvantage: List<JobAdvantage>? = null,

        @SerializedName("filter_info_str")
        var filterInfoStr: String? = null,

        @SerializedName("queried_by_filter")
        var queriedByFilter: Int? = null,
        @SerializedName("algorithm_display_labels")
        var algorithmDisplayLabels: List<String>? = null,

        @SerializedName("searched_by_which_work_type")
        var searchedByWhichWorkType: SearchedByWhichWorkType? = null,

        val marketingCard: MarketingCardsForRecruiterDto? = null
        ) : Serializable {

    // Describes the work type a search matched, parsed from the searched_by_which_work_type
    // object. Each property maps to the JSON key of the same snake_case name, and name is the only
    // property typed as non-null.
    data class SearchedByWhichWorkType(
            @SerializedName("code")
            val code: Long?,

            @SerializedName("employment_type")
            val employmentType: Int?,

            @SerializedName("level")
            val level: Int?,

            @SerializedName("name")
            val name: String
    )
}
