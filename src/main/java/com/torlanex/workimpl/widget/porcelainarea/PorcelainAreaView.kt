package com.torlanex.workimpl.widget.porcelainarea

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The find-work list's area of promoted entries, above the filter; it holds no entries here. */
class PorcelainAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
