package com.torlanex.workimpl.bean.workdetail

import java.io.Serializable

/**
 * A work type or label shown as a tag: code and name of the type, type the tag's kind (0 work type,
 * 3 hidden, 4/7 welfare, 14/100 highlighted); salaryDesc a salary text shown instead of a name.
 */
data class WorkProperty(
    var code: Int = 0,
    var name: String = "",
    var type: Int = 0,
    var salaryDesc: String? = null,
) : Serializable
