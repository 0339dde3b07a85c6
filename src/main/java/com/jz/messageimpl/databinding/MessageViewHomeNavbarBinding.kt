/*
 * Binds the home screen's navigation bar: inflate creates it under a LinearLayout root, the
 * property initialisers find its back, title, safety, collect and more views by id, and the bar is
 * added to the parent afterwards if asked.
 */
package com.jz.messageimpl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.messageimpl.R

/** View binding for message_view_home_navbar. */
class MessageViewHomeNavbarBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val ivBack: ImageView = root.findViewById(R.id.iv_back)
    val llTitle: LinearLayout = root.findViewById(R.id.ll_title)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = root.findViewById(R.id.tv_sub_title)
    val flSafetyIcon: FrameLayout = root.findViewById(R.id.fl_safety_icon)
    val ivCollect: ImageView = root.findViewById(R.id.iv_collect)
    val ivMore: View = root.findViewById(R.id.iv_more)

    override fun getRoot(): LinearLayout = root

    companion object {
        /**
         * Adding happens after the binding is built, so the lookups run on the detached bar; with
         * a null parent nothing is added, even when attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = MessageViewHomeNavbarBinding(
            inflater.inflate(R.layout.message_view_home_navbar, parent, false) as LinearLayout
        ).also { if (attachToParent) parent?.addView(it.root) }
    }
}
