/*
 * A job as the chat endpoints send it, with its snake_case keys mapped by Gson, read through
 * IRecruitmentDetail.
 */
package com.torlanex.messageimpl.bean

import com.google.gson.annotations.SerializedName
import com.jz.worki.i.bean.IRecruitmentDetail
import com.jz.worki.i.bean.IRecruitmentProperty

/** The job a conversation is about (its pid), shown on the chat's job card. */
data class RecruitmentDetailBean(
    val id: Long? = null,
    val title: String? = null,
    @SerializedName("pro_description") val description: String? = null,
    @SerializedName("work_types") val workTypes: List<WorkTypeBean>? = null,
    val address: String? = null,
    @SerializedName("city_code") val cityCode: String? = null,
    @SerializedName("company_id") val companyId: Int? = null,
    val status: Int? = null
) : IRecruitmentDetail {
    override fun readTitle(): CharSequence? = title
    override fun readDescription(): CharSequence? = description
    /**
     * WorkTypeBean implements IRecruitmentProperty, so the list is returned as it is.
     */
    override fun readWorkType(): List<IRecruitmentProperty>? = workTypes
    /**
     * This payload carries no properties, so readProperty always returns null.
     */
    override fun readProperty(): List<IRecruitmentProperty>? = null
    override fun readAddress(): CharSequence? = address
    /**
     * The job's id is the pid that MessageConversationFilterAdapter compares with its selection.
     */
    override fun readPid() = id
    override fun readCityCode() = cityCode
    override fun enterpriseId() = companyId
    override fun readRecruitState() = status
}
