/*
 * Read-only view of a recruitment post: title, description, address, city code, enterprise id,
 * state, and work types and properties, both as IRecruitmentProperty lists. Every getter may
 * return null.
 */
package com.jz.worki.i.bean

interface IRecruitmentDetail {
    /**
     * 标题
     */
    fun readTitle(): CharSequence?

    /**
     * 描述
     */
    fun readDescription(): CharSequence?

    /**
     * 工种
     */
    fun readWorkType(): List<IRecruitmentProperty>?

    /**
     * 属性
     */
    fun readProperty(): List<IRecruitmentProperty>?

    /**
     * 地址
     */
    fun readAddress(): CharSequence?

    /**
     * 工种id
     */
    fun readPid(): Long?

    /**
     * 城市id
     */
    fun readCityCode(): String?

    /**
     * 企业id
     */
    fun enterpriseId(): Int?

    /**
     * 招聘信息状态
     */
    fun readRecruitState(): Int?
}
