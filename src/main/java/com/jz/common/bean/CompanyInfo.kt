/*
 * Immutable company record of text, image and license fields, plus integer type, id and status
 * codes.
 */
package com.jz.common.bean

data class CompanyInfo(
    val company_pr_prove_img: String,
    val company_prove_img: String,
    val company_type: Int, // 公司类型
    val context: String,
    val id: Int,
    val license_img: String,
    val license_no: String,
    val master: String,
    val name: String,
    val status: Int,
    val auth_status: Int
)
