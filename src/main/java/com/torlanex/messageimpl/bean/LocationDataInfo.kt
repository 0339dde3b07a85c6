package com.torlanex.messageimpl.bean

/** Payload of a location message: "longitude,latitude" and the place's names. */
data class LocationDataInfo(val longLat: String?, val title: String?, val subTitle: String?)
