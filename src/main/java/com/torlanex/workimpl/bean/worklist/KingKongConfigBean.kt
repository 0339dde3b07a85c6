package com.torlanex.workimpl.bean.worklist

/** An entry of the part-time tab's "king-kong" row: a work type to list jobs of. */
data class KingKongConfigBean(val id: Long? = null, val name: String? = null) {

    data class Config(val partTimeJobKong: List<KingKongConfigBean>? = null)
}
