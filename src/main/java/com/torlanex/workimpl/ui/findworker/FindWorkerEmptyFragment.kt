package com.torlanex.workimpl.ui.findworker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.workimpl.R

/**
 * The recruiter's home without a job post: asks for one. Once the user's job posts are known to be
 * none, the recruiter's counts of the day go to the popup queue, which runs without the job checks
 * while the page shows; [setCheckDialogQueue]
 * (2) asks for that again after a login or logout.
 */
class FindWorkerEmptyFragment : Fragment() {

    /** 1 once the queue was checked for this page. */
    private var checkDialogQueue = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.work_fragment_find_worker_empty, container, false).apply {
            findViewById<View>(R.id.bt_publish).setOnClickListener {
                ARouter.getInstance().build("/work_impl/ui/publish_recruit/publish_recruitment_activity")
                    .withInt("publish_type", 1).navigation(requireContext())
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parent()?.getViewModel()?.mMyRecruitList?.observe(viewLifecycleOwner) { if (isResumed) checkQueue() }
    }

    /** Each visit fetches the day's counts again, which show the next waiting popup. */
    override fun onResume() {
        super.onResume()
        checkQueue(true)
    }

    fun onParentFragmentHidden(hidden: Boolean) {
        if (hidden) return
        checkQueue(true)
    }

    fun setCheckDialogQueue(state: Int) {
        checkDialogQueue = state
    }

    /** After a login or logout the popups are those of another user: checked again while shown. */
    fun reLoginFresh() {
        if (isResumed) checkQueue()
    }

    /** The page shows no list of its own: whether job posts exist now is asked again. */
    fun refresh() {
        parent()?.getViewModel()?.getPublishRecruit()
    }

    private fun parent() = parentFragment as? FindWorkerFragment

    private fun checkQueue(visit: Boolean = false) {
        val jobs = parent()?.takeUnless { it.isHidden }?.getViewModel()?.mMyRecruitList?.value ?: return
        if (checkDialogQueue == 1 && !visit || !jobs.project_list.isNullOrEmpty()) return
        checkDialogQueue = 1
        parent()?.getViewModel()?.getLookAndContactWorkerNum(false)
    }
}
