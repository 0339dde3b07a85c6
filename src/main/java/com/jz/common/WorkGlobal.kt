/*
 * Keeps one shared, mutable city name, reached through a lazily created single instance.
 */
package com.jz.common

class WorkGlobal {

    //找工作当前定位的城市信息
    var activeFindWorkCityName: String = ""

    companion object {
        val instance: WorkGlobal by lazy {
            WorkGlobal()
        }
    }
}
