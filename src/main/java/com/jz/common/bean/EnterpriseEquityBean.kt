package com.jz.common.bean

/**
 *  企业形象权益卡增值收益
 */
data class EnterpriseEquityBean(
    val base_conf_contact_worker_num: Int,
    val base_job_num: Int,
    val conf_contact_worker_num: Int,
    val daily_contact_worker_num: Int,
    val discount: Int,
    val is_company_auth: Boolean?,
    val is_vip: Boolean,
    val notified: Int,
    val vip_conf_job_num: Int,
    val vip_expire_at: Int,
    val vip_job_num: Int
)
