package com.jz.ad.nativelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jz.ad.databinding.AdItemNativeAdListTopnonBinding
import com.jz.ad.databinding.AdItemNativeAdSigmobBinding
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder

/**
 * The view holder of an in-feed ad item in a list: TopOn's self-render layout, else Sigmob's
 * container.
 */
class NativeAdListViewBindingHolder(private val parent: ViewGroup, private val isTopOn: Boolean) {

    fun createViewHolder(): ViewBindingHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = if (isTopOn) {
            AdItemNativeAdListTopnonBinding.inflate(inflater, parent, false)
        } else {
            AdItemNativeAdSigmobBinding.inflate(inflater, parent, false)
        }
        return ViewBindingHolder(binding)
    }
}
