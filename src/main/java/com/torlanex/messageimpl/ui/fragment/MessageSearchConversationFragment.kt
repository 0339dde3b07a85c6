/*
 * Shows a full-height bottom sheet that searches conversations. Each edit to the search field
 * updates the adapter's highlight key and reschedules a search on a main-thread handler. The view
 * model's LiveData results then fill the adapter and switch between the list and the empty tip.
 * Taps on results are detected by a GestureDetector backed by MessageSearchGestureListener, which
 * reads the public adapter and click-delegate fields and then dismisses the sheet. onDestroyView
 * cancels any pending search and clears the delegate.
 */
package com.torlanex.messageimpl.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.messageimpl.ui.adapter.MessageConversationInfoAdapter
import com.torlanex.messageimpl.ui.delegate.ConversationClickDelegate
import com.torlanex.messageimpl.viewmodel.ConversationViewModel
import com.jz.basic.tools.interfimpl.JgjTextWatcher
import com.jz.common.utils.DensityUtils
import com.jz.messageimpl.databinding.MessageFragmentSearchConversationBinding
import com.jz.scaffold.R

class MessageSearchConversationFragment : BottomSheetDialogFragment() {
    /**
     * Created on first access and kept for the fragment's lifetime, so onCreateView returns this
     * same root view every time it is called.
     */
    private val mViewBinding by lazy { MessageFragmentSearchConversationBinding.inflate(layoutInflater) }

    /**
     * Scoped to this fragment, so the search state is not shared with the host activity.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[ConversationViewModel::class.java] }

    /**
     * Public so the gesture listener can wrap it in a ConversationClickDelegate when a result is
     * tapped.
     */
    val mConversationAdapter = MessageConversationInfoAdapter()

    private val mSearchHandler = Handler(Looper.getMainLooper())
    /**
     * Reads mSearchKey when it runs, not when it is posted, so a delayed run always searches the
     * latest text.
     */
    private val mSearchRunnable = Runnable {
        mViewModel.searchConversations(mSearchKey)
    }

    private var mSearchKey = ""

    /**
     * If no delegate is set when a result is tapped, the gesture listener creates one around
     * mConversationAdapter.
     */
    var mConversationClickDelegate: ConversationClickDelegate? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a search still waiting in the 500 ms delay so it does not run once the view is
        // gone.
        mSearchHandler.removeCallbacks(mSearchRunnable)
        mConversationClickDelegate = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.ScaffoldBottomSheetDialogWithSearchConversationBackground_DisableDrag
        )
    }


    /**
     * The dialog exists by onStart, so the sheet container height and the peek height can both be
     * set to the screen height, making the sheet open fully expanded.
     */
    override fun onStart() {
        super.onStart()
        var screenHeight = DensityUtils.getScreenHeight(requireContext())
        //获取BottomSheetDialogFragment弹窗
        val layoutParams = dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams
        layoutParams?.apply {
            height = screenHeight
        }
        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(screenHeight, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar()
        initView()
        subscribeData()
    }

    private fun setStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.scaffold_fg_light_1)
            .statusBarDarkFont(true).navigationBarColor(R.color.scaffold_fg_light_1)
            .navigationBarDarkIcon(true).fitsSystemWindows(true).init()
    }

    private fun initView() {
        initConversationRv()

        mViewBinding.btCancelSearch.setOnClickListener { dismiss() }

        mViewBinding.etSearchPerson.setOnTextChangedListener(object : JgjTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                mSearchKey = editable.toString()

                // The highlight key reaches the adapter right away, before the delayed search
                // returns.
                mConversationAdapter.setSearchKeyText(mSearchKey)

                // Debounce: every edit cancels the pending search and schedules a new one. For
                // example, typing "a" and then "b" within 500 ms runs only one search, for "ab",
                // 500 ms after the "b".
                mSearchHandler.removeCallbacks(mSearchRunnable)
                if (mSearchKey.isNotEmpty()) {
                    mSearchHandler.postDelayed(mSearchRunnable, 500)
                } else {
                    // Clearing the field empties the list without querying and keeps the list
                    // visible instead of the empty tip.
                    mConversationAdapter.addNewList(null)
                    mViewBinding.rvConversation.isVisible = true
                    mViewBinding.tvEmptyTips.isVisible = false
                }
            }
        })
    }

    /**
     * 初始化会话
     */
    private fun initConversationRv() {
        mViewBinding.rvConversation.also { rv ->
            rv.adapter = mConversationAdapter
            // Item taps are detected by a gesture detector fed with the list's touch events
            val gestureDetector = GestureDetector(rv.context, MessageSearchGestureListener(rv, this))
            val touchListener = object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    // Returning false keeps every event flowing to the RecyclerView, so scrolling
                    // still works and the detector only observes.
                    return false
                }

                override fun onTouchEvent(recyclerView: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            }
            rv.addOnItemTouchListener(touchListener)
        }
    }

    private fun subscribeData() {
        // Observed with the fragment, not its view, as the lifecycle owner.
        mViewModel.searchedConversationsLiveData.observe(this) {
            mConversationAdapter.addNewList(it.toMutableList())
            // An empty result hides the list and shows the empty tip. Any result shows the list
            // and hides the tip.
            mViewBinding.rvConversation.isVisible = it.isNotEmpty()
            mViewBinding.tvEmptyTips.isVisible = if (it.isNotEmpty()) {
                false
            } else {
                true
            }
        }
    }

}
