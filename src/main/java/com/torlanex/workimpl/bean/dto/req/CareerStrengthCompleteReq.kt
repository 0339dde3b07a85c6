/*
 * Gson-mapped request body that sends a work type id together with the selected items. Each item
 * is an id plus optional input text.
 */
package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/**
 * The interface acts only as a namespace for the two nested classes.
 */
interface CareerStrengthCompleteReq {

    data class Root(
        /** 选择项id以及文本内容  */
        @SerializedName("selected_items")
        val options: List<Options>?,
        /** 工种 id  */
        @SerializedName("work_type")
        val workType: Long?
    )


    data class Options(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("input_data")
        val data: String?
    )
}
