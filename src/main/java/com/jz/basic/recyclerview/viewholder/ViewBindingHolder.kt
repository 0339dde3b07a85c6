/*
 * Pairs a RecyclerView view holder with the view binding whose root is its item view.
 */
package com.jz.basic.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A view holder that keeps its item's binding. */
open class ViewBindingHolder<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root) {

    companion object {
        /**
         * Inflates against the parent so the parent's layout params apply, but leaves the view
         * unattached, since RecyclerView adds item views itself.
         */
        @JvmStatic
        fun <VB : ViewBinding> create(
            parent: ViewGroup,
            inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
        ): ViewBindingHolder<VB> = ViewBindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
