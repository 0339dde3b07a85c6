package com.torlanex.workimpl.bean

import java.io.Serializable

/** A company's photos for the preview page; isSelf when the viewer owns the company. */
data class PreviewCompanyPhotoParamsBean(
    val photos: List<String>? = null,
    val isSelf: Boolean? = null,
) : Serializable
