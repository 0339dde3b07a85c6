package com.user.bean

/**
 * The user's company as the post checks it: authentication status (0 under review; 1, 4, 5
 * authenticated), the licences on file, the authentication type (2: company info to complete) and
 * its province.
 */
interface ICompanyInfo {
    fun readAuthStatus(): Int?
    fun readLicenses(): List<Long>
    fun readAuthType(): Int?
    fun readProvinceCode(): String?
}
