/*
 * Empty-result view for nearby searches that inflates its layout, checks location permission once
 * at construction, and shows either a prompt with a button to request permission or the ordinary
 * no-results text.
 */
package com.torlanex.workimpl.ui.findwork.fragment.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.torlanex.workimpl.ui.findwork.fragment.LocationPermissionListener
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.common.utils.CommonLocationInfo
import com.jz.scaffold.visible
import com.jz.workimpl.databinding.WorkFindWorkEmptyViewForNearbyBinding

/**
 * 结果为附近的空白占位图
 * */
class EmptyViewForNearby @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Reflects only the check made in initView and is cleared on a button click; nothing shown
     * here sets it true after a later grant.
     */
    private var hasGpsPermission = false
    private lateinit var viewBinding: WorkFindWorkEmptyViewForNearbyBinding
    var onGpsLocationSuccessListener: ((location: CommonLocationInfo) -> Unit)? = null

    init {
        initView()
    }

    private fun initView(){
        viewBinding = WorkFindWorkEmptyViewForNearbyBinding
            .inflate(LayoutInflater.from(context), this, true)
        //检查定位权限，如果没有权限，需要提示开启，否则显示普通空白提示
        if (context is Activity){
            val activity = context as Activity
            if (!XPermissionUtils.getInstance().isHaveGpsPermission(activity)){
                //没有定位权限
                viewBinding.tvGoOpen.visible(true)
                viewBinding.tvEmptyText.text = "定位权限未开启\n没有搜索到相关岗位信息"
                viewBinding.tvGoOpen.setOnClickListener {
                    XPermissionUtils.getInstance().getLoactionPermission(activity,
                        XPermissionUtils.getInstance().getLocationInfo(),
                        LocationPermissionListener(this))
                    // Stays false after the request is made, whatever its outcome.
                    hasGpsPermission = false
                }
                // Returning here keeps the permission text and the visible button, and leaves the
                // flag false.
                return
            }
        }
        viewBinding.tvGoOpen.visible(false)
        viewBinding.tvEmptyText.text = "没有搜索到相关招工信息\n请试试其他工种或城市"
        hasGpsPermission = true
    }

    fun isHavePermission() = hasGpsPermission

    /**
     * Replaces whichever text initView chose.
     */
    fun setEmptyViewText(content: String){
        viewBinding.tvEmptyText.text = content
    }
}
