/*
 * Declares the Retrofit GET request for an attendance group's detail. It sends three query
 * parameters and gets back a RespRoot wrapping AttendanceGroupDetailBean.
 */
package com.library.signinretrosign.net

import com.library.signinretrosign.bean.AttendanceGroupDetailBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiOfSignIn {

    @GET("service/attendance/group-detail")
    fun getAttendanceGroupDetail(
        @Query("class_type") classType: String?,
        @Query("group_id") groupId: String?,
        @Query("attendance_group_id") attendanceGroupId: String?,
    ): Observable<RespRoot<AttendanceGroupDetailBean>>
}
