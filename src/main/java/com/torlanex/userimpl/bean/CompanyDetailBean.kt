/*
 * Holds Gson-parsed company image lists and a per-field review-status map. Companion helpers
 * reduce that map to a single status message. Both helpers filter checkRst by status value and
 * then pick the first match in a fixed priority: introduce, then logo, then short_form, then any
 * key containing _imgs.
 */
package com.torlanex.userimpl.bean

import com.google.gson.annotations.SerializedName

data class CompanyDetailBean(
    @SerializedName("check_rst")
    val checkRst: Map<String, Int>? = null,

    @SerializedName("accommodation_conditions_imgs")
    val accommodationConditionsImgs: List<String>? = null,

    @SerializedName("else_imgs")
    val elseImgs: List<String>? = null,

    @SerializedName("team_atmosphere_imgs")
    val teamAtmosphereImgs: List<String>? = null,

    @SerializedName("working_environment_imgs")
    val workingEnvironmentImgs: List<String>? = null,
) {

    companion object {
        /**
         * These keys must match the checkRst map keys exactly, because matching uses Map.contains,
         * not substrings.
         */
        private const val KEY_INTRODUCE = "introduce"
        private const val KEY_LOGO = "logo"
        private const val KEY_SHORT_FORM = "short_form"

        /**
         * Entries with value 0 count as under review. For example, {logo:0,
         * team_atmosphere_imgs:0} yields the logo message because logo is checked before images. A
         * null bean, a null map or no match gives an empty string.
         */
        fun getCheckingResultDesc(companyDetailBean: CompanyDetailBean?): String {
            return companyDetailBean?.run {
                checkRst?.filter {
                    it.value == 0
                }?.let { result ->
                    if (result.contains(KEY_INTRODUCE)) {
                        "您上传的企业介绍正在平台审核中"
                    } else if (result.contains(KEY_LOGO)) {
                        "您上传的企业logo正在平台审核中"
                    } else if (result.contains(KEY_SHORT_FORM)) {
                        "您上传的企业简称正在平台审核中"
                    } else if (result.keys.joinToString(",").contains("_imgs")) {
                        "您上传的企业照片正在平台审核中"
                    } else {
                        ""
                    }
                }
            } ?: ""
        }

        /**
         * Any value other than 0 or 1 counts as failed, so introduce mapped to 2 yields the
         * introduce message. A value of 1 is neither pending nor failed and produces nothing.
         */
        fun getCheckFailedResultDesc(companyDetailBean: CompanyDetailBean?): String {
            return companyDetailBean?.run {
                checkRst?.filter {
                    it.value != 0 && it.value != 1
                }?.let { result ->
                    if (result.contains(KEY_INTRODUCE)) {
                        "您上传的企业介绍未通过平台审核"
                    } else if (result.contains(KEY_LOGO)) {
                        "您上传的企业logo未通过平台审核"
                    } else if (result.contains(KEY_SHORT_FORM)) {
                        "您上传的企业简称未通过平台审核"
                    } else if (result.keys.joinToString(",").contains("_imgs")) {
                        "您上传的企业照片未通过平台审核"
                    } else {
                        ""
                    }
                }
            } ?: ""
        }
    }
}
