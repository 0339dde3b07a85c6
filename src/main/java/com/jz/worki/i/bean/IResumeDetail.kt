/*
 * Read-only view of a resume: identity, age, gender, salary as separate amount and unit, degree,
 * experience years and entries, introduction, expected cities, and separate full-time and
 * part-time work-type lists. Every read getter may return null. copyWithWorkTypes takes two
 * non-null lists and returns an IResumeDetail, so callers should go on with the returned object.
 */
package com.jz.worki.i.bean

interface IResumeDetail {
    /**
     * id
     */
    fun readId(): Long?

    /**
     * 真实姓名
     */
    fun readRealName(): CharSequence?

    /**
     * 年龄
     */
    fun readAge(): Int?

    /**
     * 性别
     */
    fun readGender(): Int?

    /**
     * 期望兼职工种
     */
    fun readExpectPartTime(): List<IWorkType>?

    /**
     * 期望月薪
     */
    fun readSalaryAmount(): CharSequence?

    /**
     * 期望月薪单位
     */
    fun readSalaryUnit(): CharSequence?

    /**
     * 最高学历
     */
    fun readHighestDegree(): CharSequence?

    /**
     * 期望城市 区域
     */
    fun readExpectCities(): List<ICity>?

    /**
     * 工作年限 (年)
     */
    fun readWorkExperienceYears(): Int?

    /**
     * 期望全职工种
     */
    fun readExpectFullTime(): List<IWorkType>?

    /**
     * 工作经历
     */
    fun readWorkExperience(): List<IWorkExperience>?

    /**
     * 个人介绍
     */
    fun readIntroduction(): CharSequence?

    /**
     * 简历类型
     */
    fun readResumeType(): Int?


    /**
     * 工人类型
     */
    fun readWorkerType(): Int?

    /**
     * 创建新的
     */
    fun copyWithWorkTypes(fullTime: List<IWorkType>, partTime: List<IWorkType>): IResumeDetail
}
