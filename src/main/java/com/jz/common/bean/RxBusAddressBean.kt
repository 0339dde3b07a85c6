package com.jz.common.bean

import java.io.Serializable

/**
 * An address picked on the map or in the city selector. The map names the parts province, cityName
 * and adName (district) with their codes; the address pages call the same parts provinceName,
 * cityId, districtName and so on, which read and write the same fields.
 */
class RxBusAddressBean @JvmOverloads constructor(
    var province: String? = null,
    var provinceCode: String? = null,
    var cityName: String? = null,
    var cityCode: String? = null,
    var adName: String? = null,
    var adCode: String? = null,
    var snippet: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
) : Serializable {
    var detailAddress: String = ""
    var isDefault: Int = 0
    var fromWorkAddressManagerPage: Boolean? = null

    var provinceName: String?
        get() = province
        set(value) { province = value }
    var provinceId: String?
        get() = provinceCode
        set(value) { provinceCode = value }
    var cityId: String?
        get() = cityCode
        set(value) { cityCode = value }
    var districtName: String?
        get() = adName
        set(value) { adName = value }
    var districtId: String?
        get() = adCode
        set(value) { adCode = value }
}
