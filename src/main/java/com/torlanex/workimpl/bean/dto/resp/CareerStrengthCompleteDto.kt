package com.torlanex.workimpl.bean.dto.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The career strengths (groups of options) a worker of a work type can fill in. */
data class CareerStrengthCompleteDto(val list: List<CareerStrength>? = null) {

    @Parcelize
    data class CareerStrength(val id: Long? = null, val name: String? = null, val options: List<Option?>? = null) : Parcelable

    @Parcelize
    data class Option(val id: Long, val name: String? = null) : Parcelable
}
