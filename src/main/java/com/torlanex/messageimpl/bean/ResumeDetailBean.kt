/*
 * A resume as the chat endpoints send it, with its snake_case keys mapped by Gson, read through
 * IResumeDetail. copyWithWorkTypes returns a copy with new expected full-time and part-time work
 * types and keeps every other field. resumeType is 1 when the object is built without one.
 */
package com.torlanex.messageimpl.bean

import com.google.gson.annotations.SerializedName
import com.jz.worki.i.bean.ICity
import com.jz.worki.i.bean.IResumeDetail
import com.jz.worki.i.bean.IWorkExperience
import com.jz.worki.i.bean.IWorkType

/** The other member's resume, shown on the chat's resume card. */
data class ResumeDetailBean(
    val uid: Long? = null,
    @SerializedName("real_name") val realName: String? = null,
    val age: Int? = null,
    val gender: Int? = null,
    @SerializedName("salary_amount") val salaryAmount: String? = null,
    @SerializedName("salary_unit") val salaryUnit: String? = null,
    @SerializedName("highest_degree") val highestDegree: String? = null,
    @SerializedName("work_years") val workYears: Int? = null,
    @SerializedName("introduce") val introduction: String? = null,
    @SerializedName("resume_type") val resumeType: Int? = 1,
    @SerializedName("worker_type") val workerType: Int? = null,
    @SerializedName("expect_full_time") val expectFullTime: List<WorkTypeBean>? = null,
    @SerializedName("expect_part_time") val expectPartTime: List<WorkTypeBean>? = null
) : IResumeDetail {
    override fun readId() = uid
    override fun readRealName(): CharSequence? = realName
    override fun readAge() = age
    override fun readGender() = gender
    override fun readExpectPartTime(): List<IWorkType>? = expectPartTime
    override fun readSalaryAmount(): CharSequence? = salaryAmount
    override fun readSalaryUnit(): CharSequence? = salaryUnit
    override fun readHighestDegree(): CharSequence? = highestDegree
    /**
     * This payload carries neither cities nor work history, so both readers return null.
     */
    override fun readExpectCities(): List<ICity>? = null
    override fun readWorkExperienceYears() = workYears
    override fun readExpectFullTime(): List<IWorkType>? = expectFullTime
    override fun readWorkExperience(): List<IWorkExperience>? = null
    override fun readIntroduction(): CharSequence? = introduction
    override fun readResumeType() = resumeType
    override fun readWorkerType() = workerType
    /**
     * Each given IWorkType is rebuilt as a WorkTypeBean from its id and the text of its name, so
     * any implementation fits. For example, id 7 named "Welder" becomes WorkTypeBean(7, "Welder"),
     * and a null name stays null. Empty lists replace the old ones with empty lists.
     */
    override fun copyWithWorkTypes(fullTime: List<IWorkType>, partTime: List<IWorkType>): IResumeDetail = copy(
        expectFullTime = fullTime.map { WorkTypeBean(it.readId(), it.readName()?.toString()) },
        expectPartTime = partTime.map { WorkTypeBean(it.readId(), it.readName()?.toString()) }
    )
}
