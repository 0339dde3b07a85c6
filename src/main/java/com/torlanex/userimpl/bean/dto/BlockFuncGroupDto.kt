package com.torlanex.userimpl.bean.dto

import com.google.gson.annotations.SerializedName

/** The mine page's function grids, and the tips that the job detail page shows (job_trick, work_trick). */
data class BlockFuncGroupDto(
    @SerializedName("work_day") val workDay: List<MineBlockFuncCellDto?>? = null,
    val tools: List<MineBlockFuncCellDto?>? = null,
    val services: List<MineBlockFuncCellDto?>? = null,
    val job_trick: Any? = null,
    val work_trick: Any? = null,
)
