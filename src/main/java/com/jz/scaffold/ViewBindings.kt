package com.jz.scaffold

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.jz.scaffold.keel.ui.inflateBinding

/** The binding of an activity's layout, inflated on first use. */
inline fun <reified VB : ViewBinding> Activity.viewBindings(): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflateBinding(VB::class.java, layoutInflater) }
