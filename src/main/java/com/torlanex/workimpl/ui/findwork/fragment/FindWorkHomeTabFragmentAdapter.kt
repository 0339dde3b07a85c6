/*
 * Feeds prebuilt fragments to a ViewPager2. setDataList swaps the whole list and gives every page
 * a fresh id, so FragmentStateAdapter drops the old fragments instead of reusing them by position.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a find-work home's tabs; a new list replaces all pages. */
class FindWorkHomeTabFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val dataList = ArrayList<Fragment>()
    /**
     * Runs parallel to dataList: ids[i] belongs to dataList[i].
     */
    private val ids = ArrayList<Long>()
    /**
     * Only ever increases, so no id is handed out twice across lists.
     */
    private var nextId = 0L

    @Suppress("NotifyDataSetChanged")
    fun setDataList(list: List<Fragment>) {
        dataList.clear()
        dataList.addAll(list)
        ids.clear()
        // For example, a first list of 3 gets ids 0, 1 and 2, and a second list of 2 gets 3 and 4.
        list.forEach { _ -> ids.add(nextId++) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    /**
     * Returns the stored instance instead of creating a new one.
     */
    override fun createFragment(position: Int) = dataList[position]

    override fun getItemId(position: Int) = ids[position]

    /**
     * Ids from earlier lists are gone from ids, so their fragments are removed.
     */
    override fun containsItem(itemId: Long) = itemId in ids
}
