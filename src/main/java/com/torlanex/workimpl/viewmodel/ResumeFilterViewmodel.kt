/*
 * Loads the filter config when created, splits it into normal and VIP groups and keeps one
 * ResumeFilter per group key in filtersFlow. Every change goes through put, which replaces the
 * filter with the same key; edits of VIP keys are dropped unless VIP is available. setFilters and
 * a finished load both pass through completed, so choices made before the config arrives are
 * refitted to the groups once it does.
 */
package com.torlanex.workimpl.viewmodel

import android.app.Application
import com.torlanex.workimpl.bean.bean.ResumeFilter
import com.torlanex.workimpl.bean.bean.ResumeOptionFilterGroup
import com.torlanex.workimpl.bean.bean.ResumeRangeFilterGroup
import com.torlanex.workimpl.net.MApiOfFindWorker
import com.jz.basic.network.ApiManager
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.showLoading
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.extension.toastException
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The resume filter screen: the groups the server offers and the chosen filters. VIP groups can
 * only be changed while VIP is available (vipAvailableFlow: available, expired); otherwise they
 * stay at their defaults.
 */
class ResumeFilterViewmodel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Starts as unavailable with 0, so VIP keys cannot be edited until the config says otherwise.
     */
    private val _vipAvailableFlow = MutableStateFlow(false to 0)
    val vipAvailableFlow: StateFlow<Pair<Boolean, Int>> = _vipAvailableFlow
    private val _normalFilterGroupFlow = MutableStateFlow<List<Any>>(emptyList())
    val normalFilterGroupFlow: StateFlow<List<Any>> = _normalFilterGroupFlow
    private val _vipFilterGroupFlow = MutableStateFlow<List<Any>>(emptyList())
    val vipFilterGroupFlow: StateFlow<List<Any>> = _vipFilterGroupFlow
    private val _filtersFlow = MutableStateFlow<Set<ResumeFilter>>(emptySet())
    val filtersFlow: StateFlow<Set<ResumeFilter>> = _filtersFlow

    init {
        loadFilterConfig()
    }

    fun setFilters(filters: List<ResumeFilter>) {
        _filtersFlow.value = completed(filters)
    }

    fun loadFilterConfig() {
        add(ApiManager.getAnnotationApiService(MApiOfFindWorker::class.java).getResumeFilterConfig()
            .showLoading(this).exceptionSystemOrBusiness().toastException(this).subscribeIo().observeMain()
            .subscribe({
                // A response without data changes nothing; an error is toasted by the chain, and
                // the empty handler ignores it.
                val config = it.data ?: return@subscribe
                _vipAvailableFlow.value = config.vip_available to config.vip_expired
                _normalFilterGroupFlow.value = config.normal.orEmpty().mapNotNull { group -> group.toFilterGroup() }
                _vipFilterGroupFlow.value = config.vip.orEmpty().mapNotNull { group -> group.toFilterGroup() }
                // Refits the current filters to the new groups, setting VIP ones back to their
                // defaults when VIP is unavailable.
                _filtersFlow.value = completed(_filtersFlow.value)
            }, {}))
    }

    fun resetFilters() {
        // Every group, VIP ones included, gets its default.
        _filtersFlow.value = (normalFilterGroupFlow.value + vipFilterGroupFlow.value).mapNotNull(::defaultOf).toSet()
    }

    fun onRangeChange(key: String, start: Int, end: Int) {
        // The range is stored as [start, end]; a locked VIP key ignores the change.
        if (editable(key)) put(ResumeFilter(key, listOf(start.toLong(), end.toLong())))
    }

    /** id 0 is "no limit": it clears the others; in a multiple group a tap toggles the option. */
    fun onOptionClick(key: String, id: Long) {
        // An unknown key or a locked VIP key changes nothing.
        val group = groups().filterIsInstance<ResumeOptionFilterGroup>().firstOrNull { it.key == key } ?: return
        if (!editable(key)) return
        val current = _filtersFlow.value.firstOrNull { it.key == key }?.values.orEmpty()
        val values = when {
            id == 0L -> listOf(0L)
            !group.multiple -> listOf(id)
            // Example in a multiple group with current [3, 5]: tapping 3 gives [5], tapping 5 then
            // gives the default (such as [0]), and tapping 7 on [0] gives [7].
            id in current -> (current - id).ifEmpty { defaultOf(group)!!.values }
            else -> current.filter { it != 0L } + id
        }
        put(ResumeFilter(key, values))
    }

    private fun groups() = normalFilterGroupFlow.value + vipFilterGroupFlow.value

    private fun editable(key: String) = vipAvailableFlow.value.first || vipFilterGroupFlow.value.none { keyOf(it) == key }

    private fun put(filter: ResumeFilter) {
        _filtersFlow.value = _filtersFlow.value.filterNot { it.key == filter.key }.toSet() + filter
    }

    /** Every loaded group gets a filter (its default unless chosen and allowed); unknown keys stay. */
    private fun completed(filters: Collection<ResumeFilter>): Set<ResumeFilter> {
        // Filters whose key matches no loaded group are kept. Before the config loads there are no
        // groups, so every filter is kept as given.
        val keys = groups().map(::keyOf)
        return filters.filter { it.key !in keys }.toSet() + groups().mapNotNull { group ->
            filters.firstOrNull { it.key == keyOf(group) && editable(it.key) } ?: defaultOf(group)
        }
    }

    /**
     * Other group types map to an empty key and get no default, so completed leaves them out.
     */
    private fun keyOf(group: Any) = when (group) {
        is ResumeOptionFilterGroup -> group.key
        is ResumeRangeFilterGroup -> group.key
        else -> ""
    }

    /**
     * An option group defaults to [0] when it has a no-limit option and to no values otherwise; a
     * range group defaults to [min, max].
     */
    private fun defaultOf(group: Any): ResumeFilter? = when (group) {
        is ResumeOptionFilterGroup -> ResumeFilter(group.key, if (group.options.any { it.id == 0L }) listOf(0L) else emptyList())
        is ResumeRangeFilterGroup -> ResumeFilter(group.key, listOf(group.min.toLong(), group.max.toLong()))
        else -> null
    }
}
