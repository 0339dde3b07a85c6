/*
 * Gson-mapped request body for publishing or editing a job post. Every field is nullable and
 * defaults to null, so an instance can be built with named arguments for any subset of fields. The
 * companion constants hold the integer codes used in action and employment_type.
 */
package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/**
 * properties is the only var, so it can be replaced after construction; all other fields stay
 * fixed.
 */
data class PostJobReq(
    /** 操作code，标志本次请求是什么动作，见 ACTION_* 常量  */
    @SerializedName("action")
    val action: Int? = null,

    /**  行政区划代码  */
    @SerializedName("adcode")
    val addressCode: String? = null,

    /** 地址  */
    @SerializedName("address")
    val addressName: String? = null,

    /**  职位内容描述  */
    @SerializedName("desc")
    val detail: String? = null,

    /** 职位详情内容是否由 AI 生成  */
    @SerializedName("desc_from_ai")
    val detailGenerateByAi: Boolean? = null,

    /** 雇佣类型，见 WORK_TIME_TYPE_* 常量  */
    @SerializedName("employment_type")
    val workTimeType: Int? = null,

    /** 经纬度  */
    @SerializedName("gps")
    val lngLat: String? = null,

    /**  是否跳过工种检查  */
    @SerializedName("is_skip_wt_check")
    val ignoreWorkTypeCheck: Boolean? = null,

    /** 联系人姓名  */
    @SerializedName("linkman_name")
    val username: String? = null,

    /** 联系人电话  */
    @SerializedName("linkman_phone")
    val telephone: String? = null,

    /**  职位唯一标识  */
    @SerializedName("pid")
    val pid: Long? = null,

    /** 职位要求（属性）  */
    @SerializedName("properties")
    var properties: List<PostJobPropertyReq>? = null,

    /** 会话ID  */
    @SerializedName("session_id")
    val session: String? = null,

    /** 公司政策id  */
    @SerializedName("specified_equity")
    val benefit: Int? = null,

    /**  职位名称  */
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("vcode")
    val verificationCode: String? = null,

    /** 工种id数组  */
    @SerializedName("work_types")
    val workTypeIds: List<Long>? = null,
) {


    /**
     * Codes for action: 1 is a new post, 2 modify, 3 pending post and 4 repost. These integers are
     * sent as they are, so changing them changes the request.
     */
    companion object {
        /** 新发布  */
        const val ACTION_NEW = 1

        /** 修改  */
        const val ACTION_MODIFY = 2

        /** 待发布  */
        const val ACTION_PENDING_POST = 3

        /** 重新发布  */
        const val ACTION_RENEW = 4


        /**
         * Full-time code for workTimeType, sent as employment_type.
         */
        const val WORK_TIME_TYPE_FULL_TIME = 1

        /**
         * Part-time code for workTimeType.
         */
        const val WORK_TIME_TYPE_PART_TIME = 2
    }
}
