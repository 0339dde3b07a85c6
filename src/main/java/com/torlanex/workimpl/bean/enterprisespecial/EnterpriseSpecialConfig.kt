/*
 * Holds one enterprise's special settings. It is Serializable, so every element of work_type_infos
 * must be Serializable too.
 */
package com.torlanex.workimpl.bean.enterprisespecial

import java.io.Serializable

/**
 * work_type_infos is the only nullable property; every String here is non-null.
 */
data class EnterpriseSpecialConfig(
    val company_verified: Boolean,
    val company_vip: Boolean,
    val name: String,
    val project_filter: String,
    val project_img: String,
    val publish_position: Boolean,
    val publish_position_valid: Boolean,
    val special_status: Int,
    val worker_filter: String,
    val worker_img: String,
    val worker_name: String,
    val work_type_infos: List<WorkTypeInfos>?,
    val recruit_job: Boolean, // 招募进行中
    val vague_status: Boolean, // 是否模糊
) : Serializable
