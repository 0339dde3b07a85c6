package com.jz.common.contact.bean

/**
 * 提交评价接口参数
 */
data class SubmitEvaluationParamsBean(
    //简历id
    val pid: Long = -1L,

    //评价语id
    val evaluationWordId: Int = -1,

    //意向
    val intentionStatus: Int = -1,

    //评论内容
    val evaluationContent: String = "",

    var clickedSafeNumView: Boolean = false //是否查看过号码
)
