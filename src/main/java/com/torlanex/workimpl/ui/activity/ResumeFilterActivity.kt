/*
 * Shows a screen of resume filters split into a VIP section and a regular section, builds option
 * grids and range bars for each from group lists emitted by the view model, and returns the chosen
 * filters to the caller. Incoming filters arrive through the ARG_FILTERS extra and are handed to
 * the view model before the flows are collected. Taps and drags go to the view model, and its
 * filtersFlow emissions are pushed back into every tracked adapter and range bar and into the
 * title count. The four sets hold the views of the current build, so each group emission must
 * clear and refill them before selections are reapplied.
 */
package com.torlanex.workimpl.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.adapter.ResumeFilterOptionalAdapter
import com.torlanex.workimpl.bean.bean.ResumeFilter
import com.torlanex.workimpl.bean.bean.ResumeOptionFilterGroup
import com.torlanex.workimpl.bean.bean.ResumeRangeFilterGroup
import com.torlanex.workimpl.ui.popup.GuideVIPPurchaseDialog
import com.torlanex.workimpl.viewmodel.ResumeFilterViewmodel
import com.jz.basic.recyclerview.decoration.SimpleSpaceDecoration
import com.jz.basic.recyclerview.listener.RecyclerViewListenTools
import com.jz.common.meerkat.MeerkatElder
import com.jz.scaffold.attachOnItemClickListener
import com.jz.scaffold.dp
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.viewBindings
import com.jz.scaffold.widget.ScaffoldRangeBar
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityResumeFilterBinding
import com.jz.workimpl.databinding.WorkCellResumeOptionFilterGroupBinding
import com.jz.workimpl.databinding.WorkCellResumeRangeFilterGroupBinding
import kotlinx.coroutines.flow.collect
import kotlin.math.max
import kotlin.math.min

class ResumeFilterActivity : BasicActivity<ResumeFilterViewmodel>() {

    private val _viewbinding by viewBindings<WorkActivityResumeFilterBinding>()

    /**
     * Adapters and range bars built for the VIP section; setFilterGroups empties and refills these
     * on every VIP group emission, and updateFilterStatus walks them to push selections in.
     */
    private val _vipAdapters = mutableSetOf<ResumeFilterOptionalAdapter>()
    private val _vipRangeViews = mutableSetOf<ScaffoldRangeBar>()

    /**
     * Same tracking for the regular section, kept apart so one section's rebuild does not drop the
     * other's views.
     */
    private val _normalAdapters = mutableSetOf<ResumeFilterOptionalAdapter>()
    private val _normalRangeViews = mutableSetOf<ScaffoldRangeBar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_viewbinding.root)
        ImmersionBar.with(this)
            .statusBarColor(R.color.scaffold_bg_light)
            .statusBarDarkFont(true)
            .init()
        // readExtras runs before collect so the view model already holds the incoming filters when
        // the collectors start reading them.
        readExtras()
        collect()
        setViewListener()
        MeerkatElder.onEvent("visit_page") { }
    }

    override fun createViewModel(): ResumeFilterViewmodel = ViewModelProvider(this)[ResumeFilterViewmodel::class.java]

    private fun readExtras() {
        // A missing extra becomes an empty list, so the screen opens with nothing preselected by
        // the caller.
        val filters = intent.getParcelableArrayListExtra<ResumeFilter>(ARG_FILTERS) ?: emptyList()
        mViewModel.setFilters(filters)
    }

    private fun collect() {
        // Each collector runs only while the activity is resumed and suspends otherwise. The
        // pair's first value hides the mask over the VIP section; while it is false the mask stays
        // visible and takes the taps.
        lifecycleScope.launchWhenResumed {
            mViewModel.vipAvailableFlow.collect {
                _viewbinding.vVipFilterMask.visibility = if (it.first) View.GONE else View.VISIBLE
            }
        }
        lifecycleScope.launchWhenResumed {
            mViewModel.vipFilterGroupFlow.collect { filterGroups ->
                setFilterGroups(
                    rootView = _viewbinding.llVipFilterRoot,
                    container = _viewbinding.llVipFilterContainer,
                    adapters = _vipAdapters,
                    rangeViews = _vipRangeViews,
                    vipMode = true,
                    filterGroups = filterGroups,
                )
                // Freshly built adapters and bars start with no selection, so the current filters
                // are reapplied right after each rebuild.
                updateFilterStatus(mViewModel.filtersFlow.value)
            }
        }
        lifecycleScope.launchWhenResumed {
            mViewModel.normalFilterGroupFlow.collect { filterGroups ->
                setFilterGroups(
                    rootView = _viewbinding.llNormalFilterContainer,
                    container = _viewbinding.llNormalFilterContainer,
                    adapters = _normalAdapters,
                    rangeViews = _normalRangeViews,
                    vipMode = false,
                    filterGroups = filterGroups,
                )
                updateFilterStatus(mViewModel.filtersFlow.value)
            }
        }
        lifecycleScope.launchWhenResumed {
            mViewModel.filtersFlow.collect { filters ->
                updateFilterStatus(filters)
            }
        }
    }

    /**
     * Matches each tracked adapter by its key and each range bar by its tag against the filter
     * set; views with no matching filter keep whatever they already show. Ends by setting the nav
     * bar title, appending the summed normal and VIP counts only when that sum is above zero.
     */
    private fun updateFilterStatus(filters: Set<ResumeFilter>) {
        (_vipAdapters + _normalAdapters).forEach { adapter ->
            val filter = filters.firstOrNull { it.key == adapter.key } ?: return@forEach
            adapter.submitSelected(filter.values)
        }
        (_vipRangeViews + _normalRangeViews).forEach { rangeView ->
            val filter = filters.firstOrNull { it.key == rangeView.tag } ?: return@forEach
            // A single value puts both thumbs on that value.
            if (filter.values.size == 1) {
                rangeView.setStart(filter.values.firstOrNull()?.toInt() ?: 0)
                rangeView.setEnd(filter.values.firstOrNull()?.toInt() ?: 0)
            } else if (filter.values.size == 2) {
                // Two values may come in either order, so they are sorted into min and max, then
                // shifted by the group's minimum because the bar counts from zero. Example: group
                // min 18, values [30, 25] give start 7 and end 12. If no range group has this key,
                // no shift is applied.
                val u = filter.values.firstOrNull()?.toInt() ?: 0
                val v = filter.values.lastOrNull()?.toInt() ?: 0
                val min = min(u, v)
                val max = max(u, v)
                val group = (mViewModel.normalFilterGroupFlow.value + mViewModel.vipFilterGroupFlow.value)
                    .filterIsInstance<ResumeRangeFilterGroup>()
                    .firstOrNull { it.key == rangeView.tag }
                rangeView.setStart(min - (group?.min ?: 0))
                rangeView.setEnd(max - (group?.min ?: 0))
            }
        }
        val (normal, vip) = statisticsModifySelection(filters)
        val totalSelection = normal + vip
        if (totalSelection > 0) {
            _viewbinding.navBar.setNavbarTitleText("筛选 . $totalSelection")
        } else {
            _viewbinding.navBar.setNavbarTitleText("筛选")
        }
    }

    private fun setViewListener() {
        // Each button reports its own seat number: close 3, clear 2, confirm 1.
        _viewbinding.navBar.setOnNavbarLeftClickListener {
            reportButtonClick("关闭【X】", 3)
            finish()
        }
        _viewbinding.btClean.setOnClickListener {
            reportButtonClick("清除", 2)
            mViewModel.resetFilters()
        }
        _viewbinding.btOk.setOnClickListener {
            reportButtonClick("确定", 1)
            // Defaults are dropped before returning, so the result holds only filters that differ
            // from their group's default, and both counts are taken from that reduced list. The
            // same ARG_FILTERS key that brought filters in carries them back.
            val filters = mViewModel.filtersFlow.value.filter { !it.default() }
            val (normal, vip) = statisticsModifySelection(filters)
            val intent = Intent()
            intent.putParcelableArrayListExtra(ARG_FILTERS, ArrayList(filters))
            intent.putExtra(ARG_REGULAR_FILTERS_PAYLOAD_COUNT, normal)
            intent.putExtra(ARG_VIP_FILTERS_PAYLOAD_COUNT, vip)
            setResult(RESULT_OK, intent)
            finish()
        }
        // The mask opens the VIP purchase dialog, marked expired when the second value of
        // vipAvailableFlow is above zero. When the dialog reports RESULT_CANCELED, the filter
        // config is loaded again through the view model.
        _viewbinding.vVipFilterMask.setOnClickListener {
            GuideVIPPurchaseDialog.Builder(this)
                .setVipExpired(mViewModel.vipAvailableFlow.value.second > 0)
                .setCooldown(false)
                .setResultCallback { if (it?.resultCode == RESULT_CANCELED) mViewModel.loadFilterConfig() }
                .build()
                .show()
        }
    }

    /**
     * Rebuilds one section from scratch: old child views and tracked views are dropped first, so
     * updateFilterStatus never reaches views from an earlier build. Only option and range groups
     * produce views and any other entry is skipped; the root is hidden when the list has neither
     * kind, including when it is empty.
     */
    private fun setFilterGroups(
        rootView: View,
        container: ViewGroup,
        adapters: MutableSet<ResumeFilterOptionalAdapter>,
        rangeViews: MutableSet<ScaffoldRangeBar>,
        vipMode: Boolean,
        filterGroups: List<Any>,
    ) {
        container.removeAllViews()
        adapters.clear()
        rangeViews.clear()
        filterGroups.forEach {
            when (it) {
                is ResumeOptionFilterGroup -> adapters.add(createOptionFilter(container, it, vipMode))
                is ResumeRangeFilterGroup -> rangeViews.add(createRangeFilter(container, it, vipMode))
            }
        }
        rootView.visibility = if (filterGroups.any { it is ResumeOptionFilterGroup || it is ResumeRangeFilterGroup }) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Inflates one option group straight into the container, lays its options out in a grid with
     * the group's column count, and returns an adapter holding the group's key, which the shared
     * click listener reads to tell groups apart.
     */
    private fun createOptionFilter(
        container: ViewGroup,
        bean: ResumeOptionFilterGroup,
        vipMode: Boolean
    ): ResumeFilterOptionalAdapter {
        val binding = WorkCellResumeOptionFilterGroupBinding.inflate(layoutInflater, container, true)
        binding.tvTitle.text = bean.name
        binding.tvType.text = if (bean.multiple) "(可多选)" else "(单选)"
        binding.rvOptions.layoutManager = GridLayoutManager(container.context, bean.column, RecyclerView.VERTICAL, false)
        binding.rvOptions.addItemDecoration(SimpleSpaceDecoration(0, 0, 12.dp, 16.dp))
        val adapter = ResumeFilterOptionalAdapter(vipMode, bean.key)
        binding.rvOptions.adapter = adapter
        adapter.submitList(bean.options)
        binding.rvOptions.attachOnItemClickListener(listener = _onOptionClickListener)
        binding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).also {
            // inflate with attach set to true has already added this cell, so the previous sibling
            // sits at childCount - 2 and a count of one means this is the first group, which gets
            // no top margin. A range cell before it gives 18dp, anything else the larger space
            // dimension.
            if (container.childCount > 1) {
                val lastView = container.getChildAt(container.childCount - 2)
                if (lastView.id == R.id.filter_range) {
                    it.topMargin = 18.dp
                } else {
                    it.topMargin = container.context.resources.getDimensionPixelSize(R.dimen.scaffold_space_6x)
                }
            } else {
                it.topMargin = 0
            }
            // Horizontal margins are set here for option cells only.
            it.marginStart = container.context.resources.getDimensionPixelSize(R.dimen.scaffold_space_3x)
            it.marginEnd = container.context.resources.getDimensionPixelSize(R.dimen.scaffold_space_3x)
        }
        return adapter
    }

    /**
     * Builds one range bar styled for its section, spanning max - min steps so its positions are
     * offsets from the group's minimum; min 18 and max 60 give a total of 42. The group key is
     * stored as the bar's tag, which updateFilterStatus uses to find its filter.
     */
    private fun createRangeFilter(
        container: ViewGroup,
        bean: ResumeRangeFilterGroup,
        vipMode: Boolean
    ): ScaffoldRangeBar {
        val binding = WorkCellResumeRangeFilterGroupBinding.inflate(layoutInflater, container, true)
        binding.tvTitle.text = bean.name
        // The range text stays empty until the bar reports a change.
        binding.tvType.text = null
        if (vipMode) {
            binding.range.setBarBackground(ContextCompat.getDrawable(this, R.drawable.work_bg_filter_range_bar_vip))
            binding.range.setBarForeground(ContextCompat.getDrawable(this, R.drawable.work_fg_filter_range_bar_vip))
            binding.range.setThumb(ContextCompat.getDrawable(this, R.drawable.work_ic_filter_range_bar_thumb_vip))
        } else {
            binding.range.setBarBackground(ContextCompat.getDrawable(this, R.drawable.work_bg_filter_range_bar_normal))
            binding.range.setBarForeground(ContextCompat.getDrawable(this, R.drawable.work_fg_filter_range_bar_normal))
            binding.range.setThumb(ContextCompat.getDrawable(this, R.drawable.work_ic_filter_range_bar_thumb_normal))
        }
        binding.range.setTotal(bean.max - bean.min)
        binding.range.tag = bean.key
        binding.range.setOnRangeChangedListener(object : ScaffoldRangeBar.OnRangeChangeListener {
            override fun onRangeChanged(start: Int, end: Int) {
                // The bar works in offsets from the group's minimum
                binding.tvType.text = "(${bean.min + start}-${bean.min + end})"
                // Example: with min 18, bar offsets 7 and 12 are sent as 25 and 30.
                mViewModel.onRangeChange(bean.key, bean.min + start, bean.min + end)
            }
        })
        binding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).also {
            // Same top margin rule as option cells, but no horizontal margins are set for range
            // cells.
            if (container.childCount > 1) {
                val lastView = container.getChildAt(container.childCount - 2)
                if (lastView.id == R.id.filter_range) {
                    it.topMargin = 18.dp
                } else {
                    it.topMargin = container.context.resources.getDimensionPixelSize(R.dimen.scaffold_space_6x)
                }
            } else {
                it.topMargin = 0
            }
        }
        return binding.range
    }

    /**
     * Shared by every option grid: the RecyclerView's adapter supplies the group key, and taps
     * that find no adapter of this type or no item at that position are consumed without effect.
     * Every path returns true.
     */
    private val _onOptionClickListener = RecyclerViewListenTools.ItemClickListener { adapterView, position, view ->
        val adapter = adapterView.adapter as? ResumeFilterOptionalAdapter ?: return@ItemClickListener true
        val item = adapter.getItemSafely(position) ?: return@ItemClickListener true
        mViewModel.onOptionClick(adapter.key, item.id)
        return@ItemClickListener true
    }

    private fun reportButtonClick(title: String, seat: Int) {
        MeerkatElder.onEvent("click_button") {
            it["button_name"] = title
            it["seat"] = seat
        }
    }

    /**
     * 对筛选项进行计数
     * @return 返回 [normal, vip]
     */
    private fun statisticsModifySelection(filters: Collection<ResumeFilter>): Pair<Int, Int> {
        // Option groups are reduced to their keys; range groups stay whole because their min and
        // max are needed below.
        val regularFilterGroups = mViewModel.normalFilterGroupFlow.value
        val vipFilterGroups = mViewModel.vipFilterGroupFlow.value
        val regularOptionFilterGroups = regularFilterGroups
            .filterIsInstance<ResumeOptionFilterGroup>()
            .map { it.key }
        val regularRangeFilterGroups = regularFilterGroups
            .filterIsInstance<ResumeRangeFilterGroup>()
        val vipOptionFilterGroups = vipFilterGroups
            .filterIsInstance<ResumeOptionFilterGroup>()
            .map { it.key }
        val vipRangeFilterGroups = vipFilterGroups
            .filterIsInstance<ResumeRangeFilterGroup>()

        // Each non-zero value of an option filter counts once, so 0 counts as no choice: values
        // [0] add 0 and [3, 5] add 2.
        val normalOptionFilterSelectedCount = filters
            .filter { it.key in regularOptionFilterGroups }
            .sumOf { filter -> filter.values.filterNot { it == 0L }.size }
        val vipOptionFilterSelectedCount = filters
            .filter { it.key in vipOptionFilterGroups }
            .sumOf { filter -> filter.values.filterNot { it == 0L }.size }

        // A range filter counts once when the sum of its first and last values differs from the
        // group's min plus max; with min 18 and max 60, values [20, 60] give 80 against 78 and
        // count as one. Filters with no values or no matching group are not counted.
        val regularRangeFilterSelectedCount = filters.count countRegularRangeFilterCount@{ filter ->
            val group = regularRangeFilterGroups.firstOrNull { it.key == filter.key } ?: return@countRegularRangeFilterCount false
            val start = filter.values.firstOrNull()?.toInt() ?: return@countRegularRangeFilterCount false
            val end = filter.values.lastOrNull()?.toInt() ?: return@countRegularRangeFilterCount false
            (start + end) != (group.min + group.max)
        }
        val vipRangeFilterSelectedCount = filters.count countVipRangeFilterCount@{ filter ->
            val group = vipRangeFilterGroups.firstOrNull { it.key == filter.key } ?: return@countVipRangeFilterCount false
            val start = filter.values.firstOrNull()?.toInt() ?: return@countVipRangeFilterCount false
            val end = filter.values.lastOrNull()?.toInt() ?: return@countVipRangeFilterCount false
            (start + end) != (group.min + group.max)
        }

        // The first value of the pair is the regular count, the second the VIP count.
        return (normalOptionFilterSelectedCount + regularRangeFilterSelectedCount) to (vipOptionFilterSelectedCount + vipRangeFilterSelectedCount)
    }

    /**
     * Whether this filter still holds the default selection of its group.
     */
    fun ResumeFilter.default(): Boolean {
        // The VIP groups are searched before the regular ones; a filter whose key matches no group
        // is treated as not default, so the confirm button keeps it.
        val group = (mViewModel.vipFilterGroupFlow.value + mViewModel.normalFilterGroupFlow.value).firstOrNull {
            when (it) {
                is ResumeOptionFilterGroup -> it.key == key
                is ResumeRangeFilterGroup -> it.key == key
                else -> false
            }
        } ?: return false
        return when (group) {
            is ResumeOptionFilterGroup -> {
                // An option group's default is [0] when one of its options has id 0, otherwise no
                // values at all; a range group's default is exactly [min, max] in that order.
                val defaultValues = if (group.options.any { it.id == 0L }) listOf(0L) else emptyList()
                values == defaultValues
            }
            is ResumeRangeFilterGroup -> values == listOf(group.min.toLong(), group.max.toLong())
            else -> false
        }
    }

    companion object {
        /**
         * Key for both the incoming filter list and the list returned on confirm; the other two
         * keys carry the regular and VIP counts in the result.
         */
        const val ARG_FILTERS = "arg_filters"
        const val ARG_REGULAR_FILTERS_PAYLOAD_COUNT = "arg_regular_filters_payload_count"
        const val ARG_VIP_FILTERS_PAYLOAD_COUNT = "arg_vip_filters_payload_count"
    }
}
