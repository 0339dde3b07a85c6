/*
 * Adds lambda-based tab selection hooks to TabLayout; the private adapter gives empty bodies so
 * each hook overrides one callback. Every call adds another listener and none is removed, so
 * calling twice runs both actions.
 */
package com.jz.scaffold.tablayout

import com.google.android.material.tabs.TabLayout

private open class TabSelectedAdapter : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}

fun TabLayout.doOnTabSelected(action: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabSelectedAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) = action(tab)
    })
}

fun TabLayout.doOnTabUnselected(action: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabSelectedAdapter() {
        override fun onTabUnselected(tab: TabLayout.Tab) = action(tab)
    })
}
