/*
 * A settings row that lets the user switch on attaching a location and pick an address on a
 * separate page. The switch listener, onClick and setViewStateChangedBean all change one shared
 * ViewStateChangedBean. Only the switch and onClick paths pass it on to the registered listener.
 * setBottomViewUIStatus picks which text views are visible from isRecordPage, the switch state,
 * any cached address and GPS permission. isRecordPage chooses between a record layout and an
 * update layout, so set it before applying state.
 */
package com.jz.bookkeepingimpl.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.bookkeepingimpl.R
import com.jz.bookkeepingimpl.databinding.BookViewSelectRecordAddressBinding
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.scaffold.getActivity
import com.jz.scaffold.extension.setBackgroundColorRes
import com.jz.scaffold.switchview.SwitchView

/**
 * 描述：位置选择View
 */
class SelectRecordAddressView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    //记账 or 更新
    var isRecordPage: Boolean = true

    //UI 视图ViewBinding
    private lateinit var mViewBinding: BookViewSelectRecordAddressBinding

    /**
     * Taken from getActivity() at the end of initView and may be null; it is passed to both the
     * address page navigation and the permission check.
     */
    private var mActivity: Activity? = null

    //位置汇聚对象
    private var mRxBusAddressBean: RxBusAddressBean? = null

    //视图状态监听
    @JvmField
    internal var mOnViewStateChangedListener: OnViewStateChangedListener? = null

    /**
     * Starts switched off with an empty address and "0,0" coordinates; setViewStateChangedBean
     * replaces the whole object, and later edits then change the caller's instance in place.
     */
    @JvmField
    internal var mViewStateChangedBean: ViewStateChangedBean = ViewStateChangedBean(false, "", "0,0")

    init {
        setBackgroundColorRes(R.color.scaffold_fg_light_1)
        initView()
    }

    private fun initView() {
        mViewBinding =
            BookViewSelectRecordAddressBinding.bind(View.inflate(context, R.layout.book_view_select_record_address, this))
        // Taps on the address text and on the GPS tip both reach onClick, which opens the address
        // page either way.
        mViewBinding.tvRecordAddress.setOnClickListener(this)
        mViewBinding.tvOpenGpsTips.setOnClickListener(this)
        mViewBinding.switchViewRecordAddress.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // Order matters: setBottomViewUIStatus reads isOpened(), so the switch must be
                // toggled before the UI is refreshed and the listener notified.
                mViewBinding.switchViewRecordAddress.toggleSwitch(true)
                mViewStateChangedBean.open = true
                setBottomViewUIStatus()
                mOnViewStateChangedListener?.onViewStateChanged(mViewStateChangedBean)
            }

            override fun toggleToOff(view: SwitchView?) {
                mViewBinding.switchViewRecordAddress.toggleSwitch(false)
                mViewStateChangedBean.open = false
                setBottomViewUIStatus()
                mOnViewStateChangedListener?.onViewStateChanged(mViewStateChangedBean)
            }
        })
        mActivity = getActivity()
    }

    override fun onClick(v: View) {
        // Passes the last chosen address so the page can start from it; in the callback, city "A"
        // and snippet "B" become "A B", and latLng becomes "latitude,longitude".
        CommonARouterNavigationUtils.openNewAddressSelectPage(mActivity, mRxBusAddressBean) {
            //记录Bean对象
            mRxBusAddressBean = it

            //设置地址信息
            val address = "${it.cityName} ${it.snippet}"
            // Only the record-page text is set here; tvRecordAddressUpdate keeps its old text.
            mViewBinding.tvRecordAddress.text = address

            //记录状态
            mViewStateChangedBean.address = address
            mViewStateChangedBean.latLng = "${it.latitude},${it.longitude}"

            //回调
            mOnViewStateChangedListener?.onViewStateChanged(mViewStateChangedBean)
        }
    }

    fun setRecordAddressTitle(text: String) {
        mViewBinding.tvRecordAddressTitle.text = text
    }

    /**
     * Writes both text views so whichever layout is visible shows the address.
     */
    fun setRecordAddressContent(address: String) {
        mViewBinding.tvRecordAddress.text = address
        mViewBinding.tvRecordAddressUpdate.text = address
    }

    fun getRecordAddressSwitchStatus(): Boolean {
        // The let block returns the switch's isOpened() value.
        return mViewBinding.switchViewRecordAddress.let {
            return@let it.isOpened()
        }
    }

    /**
     * Applies outside state without calling the listener; the switch is toggled and the UI
     * refreshed only when the stored state differs from the switch.
     */
    fun setViewStateChangedBean(viewStateChangedBean: ViewStateChangedBean) {
        mViewStateChangedBean = viewStateChangedBean

        if (viewStateChangedBean.open != mViewBinding.switchViewRecordAddress.isOpened()) {
            mViewBinding.switchViewRecordAddress.toggleSwitch(viewStateChangedBean.open)
            setBottomViewUIStatus()
        }

        //文字展示
        setRecordAddressContent(viewStateChangedBean.address)

        // On the record page, an enabled state with a non-empty address forces the address to show
        // and hides the GPS tip, even when the switch already matched.
        if (isRecordPage && viewStateChangedBean.open) {
            if (viewStateChangedBean.address.isNotEmpty()) {
                if (mViewBinding.tvRecordAddress.visibility != View.VISIBLE) {
                    mViewBinding.tvRecordAddress.visibility = View.VISIBLE
                    mViewBinding.tvOpenGpsTips.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 位置布局状态展示
     */
    internal fun setBottomViewUIStatus() {
        // Record layout: when on, a cached address is shown without any permission check.
        // Otherwise GPS permission decides between the address and the tip. When off, both are
        // hidden.
        if (isRecordPage) {
            if (mViewBinding.switchViewRecordAddress.isOpened()) {
                //已有缓存数据且地址未展示时,直接展示地址
                if (mViewStateChangedBean.address.isNotEmpty()) {
                    if (mViewBinding.tvRecordAddress.visibility != View.VISIBLE) {
                        mViewBinding.tvRecordAddress.visibility = View.VISIBLE
                        mViewBinding.tvOpenGpsTips.visibility = View.GONE
                        // If the address was already visible, there is no early return, so the
                        // permission check below runs and can hide it when permission is missing.
                        return
                    }
                }
                val haveGpsPermission: Boolean = XPermissionUtils.getInstance().isHaveGpsPermission(mActivity)
                mViewBinding.tvRecordAddress.visibility = if (haveGpsPermission) View.VISIBLE else View.GONE
                mViewBinding.tvOpenGpsTips.visibility = if (haveGpsPermission) View.GONE else View.VISIBLE
            } else {
                mViewBinding.tvRecordAddress.visibility = View.GONE
                mViewBinding.tvOpenGpsTips.visibility = View.GONE
            }
        } else {
            // Update layout: only tvRecordAddressUpdate follows the switch.
            mViewBinding.tvRecordAddressUpdate.visibility = if (mViewBinding.switchViewRecordAddress.isOpened()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 记录状态变更回调
     */
    fun interface OnViewStateChangedListener {
        /**
         * Receives the view's own mutable bean, not a copy.
         */
        fun onViewStateChanged(viewStateChangedBean: ViewStateChangedBean)
    }

    fun addOnViewStateChangedListener(viewStateChangedListener: OnViewStateChangedListener?) {
        // Holds one listener; a new call replaces the old one and null removes it.
        mOnViewStateChangedListener = viewStateChangedListener
    }


    /**
     * 状态改变回调实体类
     */
    data class ViewStateChangedBean(var open: Boolean = false, var address: String, var latLng: String)
}
