package com.jz.common.compat.service

import android.app.Activity
import com.jz.scaffold.keel.service.IService

/** The open screens, oldest first. */
interface IMarKatService : IService {
    val activityList: ArrayList<Activity>?
}
