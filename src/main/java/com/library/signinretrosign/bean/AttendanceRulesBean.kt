package com.library.signinretrosign.bean

/** One section of the attendance rules: its title and its lines. */
data class AttendanceRulesBean(val title: String, val rules: ArrayList<String>)
