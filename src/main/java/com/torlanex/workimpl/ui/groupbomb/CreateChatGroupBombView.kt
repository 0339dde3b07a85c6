package com.torlanex.workimpl.ui.groupbomb

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The group-broadcast block of the topping page (work_activity_sticky_work); it has no content of its own yet. */
class CreateChatGroupBombView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
