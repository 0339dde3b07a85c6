package com.jz.worki.iservice

import android.app.Activity
import com.jz.scaffold.keel.service.IService

/** The find-work component: the "open job seeking" prompt. */
interface IWorkComponentService : IService {
    fun checkIfNeedShowOpenSeekingDialog(): Boolean

    fun showOpenSeekingDialog(activity: Activity, dismissListener: (() -> Unit)?)
}
