package com.torlanex.workimpl.util.recruit

import com.jz.common.bean.RxBusAddressBean
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.CommonLocationInfo

/** Helpers of posting a job. */
object WorkPublishRecruitUtil {

    /** The device's location as the address of a job. */
    fun commonLocationInfoToRxBusAddress(location: CommonLocationInfo): RxBusAddressBean = RxBusAddressBean(
        cityName = location.cityName,
        cityCode = location.cityCode,
        snippet = location.detailAddress,
        latitude = location.latitude,
        longitude = location.longitude,
    ).apply { detailAddress = location.detailAddress.orEmpty() }

    /**
     * Records what became of a posting action on a job (action e.g. "publish", "refresh"; type the
     * kind of job; failReason when it failed).
     */
    fun publishRecruitmentMarkForPid(pid: Int, type: Int, isSuccess: Boolean, action: String, failReason: String) {
        MeerkatElder.onEvent("publish_recruitment_info") {
            userId()
            put("pid", pid)
            type(type)
            put("is_success", if (isSuccess) 1 else 0)
            put("action", action)
            put("fail_reason", failReason)
        }
    }
}
