/*
 * Backs RecyclerView lists whose rows are view bindings: subclasses fill a row in handleViewData,
 * and holder creation finds the binding class by reflection and calls its static inflate. Items
 * live in data, and headerLayoutCount shifts adapter positions above data indexes. Binding and the
 * insert and remove notifications add that offset, while getItem and removeAt take plain data
 * indexes.
 */
package com.jz.scaffold.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import java.lang.reflect.ParameterizedType

/**
 * A list adapter whose items are bound through view bindings. By default the holder inflates the
 * binding class given as the second type argument of the subclass.
 */
abstract class CommonViewBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null) :
    RecyclerView.Adapter<ViewBindingHolder<VB>>() {

    /**
     * A list passed in is used as it is, not copied, so the adapter's changes show in the caller's
     * list.
     */
    val data: MutableList<T> = data ?: ArrayList()

    /** Views above the items; none here. */
    open val headerLayoutCount: Int get() = 0

    abstract fun handleViewData(holder: ViewBindingHolder<VB>, itemData: T)

    open fun handleViewData(holder: ViewBindingHolder<VB>, itemData: T, payloads: MutableList<Any>) {
        handleViewData(holder, itemData)
    }

    @Suppress("UNCHECKED_CAST")
    open fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> {
        val type = bindingClass() ?: error("no ViewBinding type argument on ${javaClass.name}")
        // The binding class needs a static inflate(LayoutInflater, ViewGroup, boolean), which
        // MessageItemConversationBinding gets from @JvmStatic; a class with only a one-argument
        // inflate fails here.
        val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return ViewBindingHolder(binding)
    }

    private fun bindingClass(): Class<*>? {
        var c: Class<*>? = javaClass
        while (c != null) {
            val t = c.genericSuperclass
            // Walks up to the class that names CommonViewBindingAdapter's type arguments: for
            // class A : CommonViewBindingAdapter<String, MessageItemConversationBinding>() it
            // returns MessageItemConversationBinding. If that argument is still a type variable,
            // the cast yields null.
            if (t is ParameterizedType && t.rawType == CommonViewBindingAdapter::class.java) {
                return t.actualTypeArguments[1] as? Class<*>
            }
            c = c.superclass
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> =
        onCreateViewBindingHolder(parent, viewType)

    override fun onBindViewHolder(holder: ViewBindingHolder<VB>, position: Int) {
        handleViewData(holder, data[position - headerLayoutCount])
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<VB>, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind; otherwise the payload form runs, which by default
        // ignores them.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else handleViewData(holder, data[position - headerLayoutCount], payloads)
    }

    override fun getItemCount(): Int = data.size + headerLayoutCount

    fun getItemPosition(item: T): Int {
        val index = data.indexOf(item)
        // Returns an adapter position, found by equals, or -1 when the item is absent.
        return if (index < 0) -1 else index + headerLayoutCount
    }

    fun getItem(position: Int): T = data[position]

    fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1 + headerLayoutCount)
    }

    fun addData(items: Collection<T>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start + headerLayoutCount, items.size)
    }

    /** Replaces the items. */
    @Suppress("NotifyDataSetChanged")
    fun addNewDataList(items: Collection<T>?) {
        data.clear()
        if (items != null) data.addAll(items)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position + headerLayoutCount)
    }
}
