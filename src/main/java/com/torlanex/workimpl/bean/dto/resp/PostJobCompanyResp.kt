package com.torlanex.workimpl.bean.dto.resp

import com.user.bean.ICompanyInfo

/** The user's company as the backend answers for a post. */
data class PostJobCompanyResp(
    val authStatus: Int?,
    val licenses: List<Long>?,
    val authType: Int?,
    val provinceCode: String?,
) : ICompanyInfo {
    override fun readAuthStatus() = authStatus
    override fun readLicenses() = licenses.orEmpty()
    override fun readAuthType() = authType
    override fun readProvinceCode() = provinceCode
}
