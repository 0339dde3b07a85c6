/*
 * Shows job list pages in a ViewPager2 under a TabLayout. The first tab is a fixed entry with id
 * -1, and every later tab mirrors one entry of mWorkTypes. onCreateView inflates the binding.
 * onViewCreated then wires the adapter, the tab mediator and the click handlers, and builds the
 * first set of pages through showTabs. resetWorkTypes replaces mWorkTypes and rebuilds every page;
 * both the work-type selector's callback and outside callers reach it. Tab titles, the selector's
 * preselection, the search launch and getTabWorkType all read the same mWorkTypes list.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.workimpl.databinding.WorkFragmentFindWorkHomeBinding
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.ui.searchwork.SearchWorkActivity
import com.torlanex.workimpl.util.worktype.WorkTypeSelectorUtils

/**
 * The main page's full-time find-work tab (找工作): the recommended jobs and a tab per chosen work
 * type, each a [FindWorkChildFragment]; "add work type" picks the tabs' work types. The search and
 * bookkeeping entries open as on the part-time home.
 */
class FindWorkHomeFragment : Fragment(), IFindWorkHomeExternal {

    /**
     * Set in onCreateView, so every later callback, including onResume, depends on the view having
     * been created first.
     */
    private lateinit var mViewBinding: WorkFragmentFindWorkHomeBinding
    /**
     * Holds the chosen work types only, never the id -1 entry. getTabWorkType hands out this same
     * list, so callers see later resets.
     */
    private val mWorkTypes = mutableListOf<WorkTypeDto>()
    /**
     * Thread-unsafe lazy init is enough here because only main-thread lifecycle code touches the
     * adapter.
     */
    private val mPages by lazy(LazyThreadSafetyMode.NONE) { FindWorkHomeTabFragmentAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = WorkFragmentFindWorkHomeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.viewPager.adapter = mPages
        // Titles are looked up in tabs() when each tab is bound, so position 0 is the fixed entry
        // and position n is mWorkTypes[n-1]. Because the adapter signals a data-set change, the
        // mediator rebuilds the tabs after every reset.
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager) { tab, position -> tab.text = tabs()[position].name }.attach()
        mViewBinding.llAddWorkType.setOnClickListener {
            // The current ids are passed as the preselection, and work types with a null id are
            // dropped from it. The selector's tab callback replaces the whole list.
            WorkTypeSelectorUtils.showWorkTypePage(this, mWorkTypes.mapNotNull { it.id }, sourceType = 1,
                context = "选择你想找的工种", default = "暂未找到可选的工种", twoLevelSelectedId = null,
                isOnlyModifyTabCallback = { resetWorkTypes(it.toMutableList()) })
        }
        mViewBinding.ivAccountRecord.setOnClickListener { CommonARouterNavigationUtils.openAppMainPageToRecordAccount() }
        // Search opens with the tabs' current work types.
        mViewBinding.llSearchWork.setOnClickListener { SearchWorkActivity.start(null, null, null, mWorkTypes, 1) }
        showTabs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the resume card reflects edits made on other
        // pages.
        mViewBinding.viewUserResumeCard.refreshResumePerfectness()
    }

    /**
     * Keeps page index equal to work-type index plus one. For example, with 2 chosen types this
     * returns 3 entries and page 2 shows mWorkTypes[1].
     */
    private fun tabs() = listOf(WorkTypeDto(id = -1, name = "推荐")) + mWorkTypes

    /**
     * Every call builds new fragments for all tabs, including tabs whose work type did not change.
     */
    private fun showTabs() = mPages.setDataList(tabs().mapIndexed { position, workType -> FindWorkChildFragment.newInstance(position, workType) })

    override fun getTabWorkType(): List<WorkTypeDto> = mWorkTypes

    /**
     * The list is cleared and refilled in place, not swapped for a new one, so holders of
     * getTabWorkType's list stay in step with it.
     */
    override fun resetWorkTypes(workTypes: MutableList<WorkTypeDto>) {
        mWorkTypes.clear()
        mWorkTypes.addAll(workTypes)
        showTabs()
    }
}
