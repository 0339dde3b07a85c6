package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/**
 *description:  获取公司主页招聘列表
 */
data class CompanyRecruitsReq(
    /** 公司id  */
    @SerializedName("company_id")
    val companyId: Long,

    /** 排序类型  */
    @SerializedName("sort")
    val sort: Int,


    /** 是否查看职位类型  */
    @SerializedName("show_work_types")
    val showWorkTypes: Int,


    /** 是否查看详细地址  */
    @SerializedName("show_detail_address")
    val showDetailAddress: Int,

    /** 是否查看其他属性  */
    @SerializedName("show_properties")
    val showProperties: Int,

    /** 每页数量  */
    @SerializedName("pagesize")
    val pageSize: Int
)
