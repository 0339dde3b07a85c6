package com.jz.scaffold.keel.ui

import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar

/** A screen's status bar. */
interface IStatusBar {
    val immersionBar: ImmersionBar
    fun setStatusBarColor(@ColorRes color: Int)
}
