/*
 * Shows a list of shield and filter switches, loads their state through the view model, and sends
 * the whole list back whenever one switch flips. onCreate binds the layout, wires up the list, and
 * then asks the view model for data. Each emission of shieldFilterSettingLive copies the view
 * model's dataList into the adapter. Tapping an item that is on asks for confirmation in a dialog
 * first, while tapping one that is off toggles it at once. After the view model accepts a change,
 * the list is redrawn and a click event is logged, and ShieldFilterSettingGestureListener also
 * watches taps on the list.
 */
package com.torlanex.userimpl.ui.activity

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.userimpl.bean.ShieldFilterSettingItemBean
import com.torlanex.userimpl.ui.adapter.ShieldFilterSettingAdapter
import com.torlanex.userimpl.viewmodel.ShieldFilterSettingViewModel
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.getPublicClickMap
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserActivityShieldFilterSettingBinding
import kotlin.LazyThreadSafetyMode

class ShieldFilterSettingActivity : BasicActivity<ShieldFilterSettingViewModel>() {

    /**
     * Inflated on first use from the main thread, so it needs no locking; setContentView in
     * onCreate is the first access.
     */
    private val mViewBinding by lazy(LazyThreadSafetyMode.NONE) { UserActivityShieldFilterSettingBinding.inflate(layoutInflater) }

    /**
     * Internal so ShieldFilterSettingGestureListener can read the adapter's data by the tapped
     * position.
     */
    internal val shieldFilterSettingAdapter: ShieldFilterSettingAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ShieldFilterSettingAdapter()
    }

    override fun createViewModel(): ShieldFilterSettingViewModel {
        return ViewModelProvider(this).get(ShieldFilterSettingViewModel::class.java)
    }

    override fun configDefaultStatusBarColor(): Boolean = false

    /**
     * initView runs before initData so the adapter is attached before any data arrives; LiveData
     * still hands its latest value to the observer added afterwards once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
        initData()
        observerData()
    }

    private fun initData() {
        mViewModel.getShieldSwitch()
    }

    private fun observerData() {
        // The emitted value is ignored: the adapter always reads mViewModel.dataList, and the
        // whole list is redrawn.
        mViewModel.shieldFilterSettingLive.observe(this) {
            shieldFilterSettingAdapter.addNewDataList(mViewModel.dataList)
            shieldFilterSettingAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        mIStatusBar.setStatusBarColor(R.color.scaffold_background_light)
        mViewBinding.navbarView.setOnNavbarLeftClickListener { finish() }
        val recyclerView = mViewBinding.rvShieldFilter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = shieldFilterSettingAdapter

        val gestureListener = ShieldFilterSettingGestureListener(recyclerView, this)
        val gestureDetector = GestureDetector(this, gestureListener)
        // Taps are only inspected during interception. The detector's callbacks all return false,
        // so nothing is intercepted and the rows still get their own touches, which is why
        // onTouchEvent can stay empty.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val isConsume = gestureDetector.onTouchEvent(e)
                return isConsume
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

        // Turning a switch off needs confirmation; turning it on does not.
        shieldFilterSettingAdapter.setOnItemClickListener { item ->
            if (shieldFilterSettingAdapter.switchButtonIsOpen(item)) {
                showCloseDialog(item)
            } else {
                setData(item)
            }
        }
    }


    private fun showCloseDialog(item: ShieldFilterSettingItemBean) {
        IconableActionDialog.Builder(this)
            .setTitle("温馨提示")
            .setContent(item.showTipsClose)
            .setNegativeButtonText("任性关闭")
            .setPositiveButtonText("我再想想")
            .setActionButtonEccentricity(0.4f)
            .setNegativeWidthFixed(true)
            .setOnPositiveClickListener { dialog, which -> dialog.dismiss() }
            .setOnNegativeClickListener { dialog, which ->
                setData(item)
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun setData(item: ShieldFilterSettingItemBean) {
        // Captured before the toggle below, so it is true when the switch was off at tap time,
        // that is, when it is being turned on.
        var isWeaken = !shieldFilterSettingAdapter.switchButtonIsOpen(item)
        if (shieldFilterSettingAdapter.data.isNotEmpty()) {
            // Every bean that shares the tapped setKey is flipped: openState 1 becomes 0, and any
            // other value becomes 1. For example, an open pub_recommend item goes from 1 to 0 and
            // later logs markEvent(2, false).
            shieldFilterSettingAdapter.data.forEach { bean ->
                if (bean.setKey == item.setKey) {
                    bean.openState = if (bean.openState == 1) 0 else 1
                }
            }
            // The full list is sent, not just the changed bean. The redraw and the logging only
            // happen in the callback, and setKeys other than the three below log nothing.
            mViewModel.setShieldSwitch(shieldFilterSettingAdapter.data) {
                shieldFilterSettingAdapter.notifyDataSetChanged()
                //埋点
                when (item.setKey) {
                    "is_show" -> {
                        markEvent(1,isWeaken)
                    }
                    "pub_recommend" -> {
                        markEvent(2,isWeaken)
                    }
                    "content_recommendation" -> {
                        markEvent(3,isWeaken)
                    }
                }
            }
        }
    }

    /**
     * seat  1: 全局简历展示  2: 个性化推荐  3: 个性化内容推荐  4: 黑名单管理
     */
    internal fun markEvent(seat: Int, isWeaken: Boolean = false) {
        // Any seat outside 1 to 4 gets the same name as seat 4.
        val seatName = when (seat) {
            1 -> "全局简历展示"
            2 -> "个性化推荐"
            3 -> "个性化内容推荐"
            4 -> "黑名单管理"
            else -> "黑名单管理"
        }
        val map = getPublicClickMap(
            "/shielding/filtering",
            seatName, "main", seat
        )
        map["role"] = UserManager.getUserRole()
        // Seat 4 is the blacklist tap, which has no switch state to report.
        if (seat != 4) {
            map["is_weaken"] = isWeaken
        }
        AppMarKEventUtil.initialize().clickButton(map)
    }
}
