package com.library.signinretrosign.bean

/**
 * An attendance group's rules: sign_time_type "1" fixed hours, otherwise flexible; sign_way 0
 * watermark camera and face, 1 face, 2 watermark camera, 4 plain sign-in; no location, anywhere.
 */
data class AttendanceGroupDetailBean(
    val attendance_group_name: String? = null,
    val sign_time_type: String? = null,
    val sign_time: SignTime? = null,
    val sign_way: Int = 0,
    val sign_location: List<SignLocation>? = null,
) {
    /** week: 1 Monday to 7 Sunday; early/late: hours before the start and after the end. */
    data class SignTime(
        val week: List<Int> = emptyList(),
        val work_start_time: String? = null,
        val work_end_time: String? = null,
        val early_sign_time: Int = 0,
        val late_sign_time: Int = 0,
        val early_sign_allow_time: String? = null,
    )

    data class SignLocation(val addr: String? = null, val location: String? = null)
}
