/*
 * Lets the user choose which workers to follow up with in chat, and returns their uids to the
 * caller. The launching Intent supplies candidate ids under "BEAN1" and earlier choices under
 * "BEAN". The candidates are converted to longs and sent to the view model, whose observed list
 * fills the adapter with the earlier choices already checked. Selection lives in each item's
 * isTraceCheck flag and in isAllSelect, which both the select-all row here and
 * TraceUserGestureListener keep in step with the checkbox icon. The trace button returns the
 * checked uids under "BEAN" with RESULT_OK.
 */
package com.torlanex.jlongg.main.msg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.ActivityTraceUserSelectorBinding
import com.torlanex.jlongg.main.adpter.WorkerListTraceUserAdapter
import com.jz.basic.tools.StringUtils
import com.jz.basic.tools.ThemeUtils
import com.jz.common.utils.SpanTextHelper
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.toast.JgjCommonToast

/**
 * 功能:选择要追聊的人
 */
class TraceUserSelectorActivity : BasicActivity<SelectTraceUserViewModel>() {

    /**
     * Candidate ids from "BEAN1"; when empty, the title is left unset and no request is made,
     * though the observer is still registered.
     */
    private var userIds = ArrayList<String>()
    /**
     * Ids chosen earlier, from "BEAN"; they are used only to pre-check rows when the list arrives.
     */
    private var selectUserIds = ArrayList<String>()
    /**
     * Internal so TraceUserGestureListener can read and set it after a row tap.
     */
    internal var isAllSelect = false

    internal lateinit var workerAdapter: WorkerListTraceUserAdapter
    internal lateinit var mViewBinding: ActivityTraceUserSelectorBinding

    override fun createViewModel(): SelectTraceUserViewModel {
        return ViewModelProvider(this)[SelectTraceUserViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityTraceUserSelectorBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initStatusBar()
        (intent?.getStringArrayListExtra("BEAN"))?.let {
            selectUserIds = it
        }
        (intent?.getStringArrayListExtra("BEAN1"))?.let {
            userIds = it
        }
        // initView must run before initData, because the observer writes into workerAdapter, which
        // is lateinit.
        initView()
        initData()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.scaffold_background_light)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.scaffold_fg_light_1)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    private fun initView() {
        mViewBinding.flBack.setOnClickListener { finish() }
        workerAdapter = WorkerListTraceUserAdapter(this)
        mViewBinding.rvWorker.layoutManager= LinearLayoutManager(this)
         mViewBinding.rvWorker.adapter=workerAdapter
        // Passes the list's touch events to the gesture listener so item taps toggle selection
        mViewBinding.rvWorker.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                private val gestureDetector = GestureDetector(
                    this@TraceUserSelectorActivity,
                    TraceUserGestureListener(mViewBinding.rvWorker, this@TraceUserSelectorActivity)
                )

                // Every touch goes to the detector, but false is returned so the RecyclerView
                // still scrolls and dispatches normally.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    return false
                }
            }
         )
        mViewBinding.llCheck.setOnClickListener {
            // The row flips the current state and then writes the new flag into every item.
            if (isAllSelect) {
                isAllSelect = false
                mViewBinding.ivCheck.setImageResource(R.drawable.scaffold_vector_ic_checkbox_tick_normal)
                allSelectOrUnSelect(0)
            } else {
                isAllSelect = true
                mViewBinding.ivCheck.setImageResource(R.drawable.scaffold_vector_ic_checkbox_tick_selected)
                allSelectOrUnSelect(1)
            }
        }
        mViewBinding.tvTrace.setOnClickListener { traceUser() }
    }

    private fun traceUser() {
        // With an empty list the button does nothing; with rows but none checked, a toast is shown
        // and the screen stays open.
        if (workerAdapter.data.isNotEmpty()) {
            val checkList = workerAdapter.data.filter { it.isTraceCheck == 1 }
            if (checkList.isEmpty()) {
                JgjCommonToast.instance().showShortToast(this, "请选择追聊的牛人", -2)
                return;
            }
            val selectUserIds = ArrayList<String?>();
            // Collects each checked row's uid, which may be null, into the result list in list
            // order.
            checkList.filter {
                selectUserIds.add(it.user_info?.uid)
            }
            val intent = Intent()
            intent.putStringArrayListExtra("BEAN", selectUserIds)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * isCheck is 0 or 1; it is written into every row's isTraceCheck and the whole list is then
     * redrawn.
     */
    private fun allSelectOrUnSelect(isCheck: Int) {
        if (workerAdapter.data.isNotEmpty()) {
            workerAdapter.data.forEach {
                it.isTraceCheck = isCheck
            }
            workerAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // The title first shows the candidate count, so 5 ids show 5, and it is replaced by the
        // loaded list's size when the data arrives.
        if (!userIds.isNullOrEmpty()) {
            val spanTextHelper = SpanTextHelper()
            spanTextHelper.append("可追聊牛人:  ")
            spanTextHelper.append(
                "${userIds.size} ",
                ThemeUtils.getThemeColor(this, R.attr.colorPrimary)
            )
            mViewBinding.tvTitle.text = spanTextHelper.build()
            mViewModel.getFollowChatWorker(userIds.map { StringUtils.stringToLong(it) })
        }
        mViewModel.getFollowUserWorker().observe(this) { list ->
            val spanTextHelper = SpanTextHelper()
            spanTextHelper.append("可追聊牛人:  ")
            spanTextHelper.append(
                "${list.size} ",
                ThemeUtils.getThemeColor(this, R.attr.colorPrimary)
            )
            mViewBinding.tvTitle.text = spanTextHelper.build()
            // Rows whose uid appears in the earlier choices are marked before the adapter receives
            // them, so the marks are in place when the list is drawn.
            if (!selectUserIds.isNullOrEmpty()) {
                list.forEach {
                    if (selectUserIds.contains(it.user_info?.uid)) {
                        it.isTraceCheck = 1
                    }
                }
                // Only the counts are compared: 3 earlier ids and 3 loaded rows turn select-all
                // on.
                if (selectUserIds.size == list.size) {
                    isAllSelect = true
                    mViewBinding.ivCheck.setImageResource(R.drawable.scaffold_vector_ic_checkbox_tick_selected)
                }
            }
            workerAdapter.addNewDataList(list)
        }
    }
}
