/*
 * Builds a horizontal navigation bar for the recruitment screen by inflating its layout into
 * itself during construction. The bar's buttons open the VIP purchase flow, the help centre, or
 * the publish path, which runs an auth check or opens login. The VIP button label starts from the
 * cached user info. It is refreshed from the user-info repository service when the purchase flow
 * calls back. That refresh is held in mDisposable and disposed when the view is detached, so no
 * emission reaches a view that has left the window.
 */
package com.torlanex.workimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.torlanex.workimpl.util.WorkerForceAuthCheckUtil
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.DrawableTools
import com.jz.basic.tools.view.ViewUtils
import com.jz.common.compat.service.LoginNavigationService
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.extension.setLeftDrawable
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.worki.iservice.IUserInfoRepositoryService
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkViewMyRecruitmentNavbarBinding

import io.reactivex.disposables.Disposable

class MyRecruitmentNavbarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var mViewBinding: WorkViewMyRecruitmentNavbarBinding
    /**
     * Holds at most one pending VIP refresh, which is replaced on each new refresh.
     */
    private var mDisposable: Disposable? = null

    /**
     * initView runs from init, so the binding is ready as soon as construction returns.
     */
    val viewBinding: WorkViewMyRecruitmentNavbarBinding
        get() = mViewBinding

    init {
        orientation = HORIZONTAL
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDisposable?.dispose()
        mDisposable = null
    }

    private fun initView() {
        // Inflating with this view as the parent attaches the layout to it and returns this view,
        // which bind then wraps.
        val view = View.inflate(context, R.layout.work_view_my_recruitment_navbar, this)
        mViewBinding = WorkViewMyRecruitmentNavbarBinding.bind(view)

        // 扩大帮助按钮的点击区域
        ViewUtils.expendTouchArea(mViewBinding.ivHelp, 40)

        mViewBinding.btOpenVip.setOnClickListener {
            // The callback refreshes the label, so it reflects a purchase made in the charge flow.
            CommonH5NavigationUtil.jumpToChargeBeanAndVip(callBack = { refreshVipStatus() })
        }
        mViewBinding.ivHelp.setOnClickListener {
            // 发布招聘帮助中心
            WebLauncher.launchPublishRecruitmentHelpCenter(context)
        }
        mViewBinding.btPublishRecruitmentTop.setOnClickListener {
            // 优先校验认证
            jumpPublishPage()
        }

        setOpenVipViewText()
    }

    private fun jumpPublishPage() {
        // Logged-in users go through the forced auth check with an empty callback. Others get the
        // login screen, and nothing happens if no login service is registered.
        if (UserManager.isLogin()) {
            WorkerForceAuthCheckUtil.checkForceAuth(context) { }
        } else {
            ServiceHelper.getServiceProvider(LoginNavigationService::class.java)?.startLoginActivity()
        }
    }

    private fun refreshVipStatus() {
        // Disposes the previous request so that an older emission cannot overwrite the label after
        // a newer one.
        mDisposable?.dispose()
        mDisposable = ServiceHelper.getServiceProvider(IUserInfoRepositoryService::class.java)
            ?.refreshVipStatus()?.subscribe {
                if (!::mViewBinding.isInitialized) {
                    return@subscribe
                }
                setOpenVipViewText(it)
            }
    }

    /**
     * @param show 强制显示返回按钮
     */
    fun showBackIcon(show: Boolean) {
        if (show) {
            // The back icon is shown only on request. Passing false removes the drawable and its
            // padding.
            mViewBinding.tvReturn.setLeftDrawable(DrawableTools.getVectorDrawable(context, R.drawable.scaffold_vector_navbar_back_dark2))
        } else {
            mViewBinding.tvReturn.setLeftDrawable(null)
        }
        // The 16dp padding applies only when the icon is present. Otherwise the text would be
        // offset with no icon beside it.
        mViewBinding.tvReturn.compoundDrawablePadding = if (show) DisplayUtils.dp2px(context, 16) else 0
    }

    /**
     * 显示顶部发布招聘按钮
     */
    fun showPublishRecruitmentView() {
        // The view offers no matching call to hide this button again.
        mViewBinding.btPublishRecruitmentTop.visibility = VISIBLE
    }

    fun setOpenVipViewText(isVip: Boolean? = null) {
        // An explicit argument takes priority over the cached user info, which in turn takes
        // priority over false. For example, a refresh emitting true shows "延长VIP" even if the
        // cache still says non-VIP.
        val b = isVip ?: UserManager.getUserInfoExtra()?.isVip() ?: false
        mViewBinding.btOpenVip.text = if (b) "延长VIP" else "升级VIP"
    }
}
