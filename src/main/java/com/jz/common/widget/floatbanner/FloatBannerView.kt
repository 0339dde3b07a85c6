/*
 * A vertical container that requests floating banners for a pair of position keys and adds one
 * item per matching banner, in key order. initFloatBannerData checks login, clears old items and
 * calls CommonRepository.getBannerInfo, whose callback hands each match to addItemView. Closing an
 * item records its key in FloatBannerHelper.mFloatStateMap so later loads skip it. isLoadedBanner
 * blocks repeat requests until it is reset.
 */
package com.jz.common.widget.floatbanner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.jz.basic.imageloader.DrawableRequestListener
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.R
import com.jz.common.compat.util.BannerJumpServiceUtil
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.meerkat.Meerkat
import com.jz.meerkat.model.bean.MeerkatMap
import io.reactivex.disposables.Disposable

/**
 *description:上浮层模块
 */
class FloatBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var mDisposable: Disposable? = null

    /**
     * Set before the request is sent, so later initFloatBannerData calls return early until
     * setIsLoadedBanner or a detach mid-request clears it.
     */
    private var isLoadedBanner : Boolean = false

    private var mMarKatPage : String? = null

    init {
        orientation = VERTICAL
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing the request stops its callback from adding views after the view has left the
        // window. A request still pending is allowed to load again on the next call.
        val pending = mDisposable?.isDisposed == false
        mDisposable?.dispose()
        if (pending) isLoadedBanner = false
    }

    /**
     * 动态添加banner到View中
     *
     * @param info
     */
    internal fun addItemView(info: BannerInfoResult.BannerListInfo, position: Int) {

        //判断关闭状态是否为 关闭 ，如果状态为关闭，则 直接return
        val state = FloatBannerHelper.mFloatStateMap[info.position]
        if (state == true) return

        val view = LayoutInflater.from(context).inflate(R.layout.common_item_float_banner_view, null)

        // With no children, index 0 is used because addView throws when the index exceeds
        // childCount. For example, if the first key's banner is closed, the second banner
        // (position 1) lands at 0.
        if (childCount == 0) {
            addView(view, 0)
        } else {
            addView(view, position)
        }
        val imageView = view.findViewById<ImageView>(R.id.iv_float_img)
        val closeView = view.findViewById<ImageView>(R.id.iv_float_close)
        closeView.tag = info.position

        val medias = info.medias[0]
        val requestOptions = ImageLoaderOption()
        if (medias.img.isNotEmpty() && medias.img.endsWith("gif")) {
            requestOptions.asGif()
        }
        requestOptions.roundingRadius = DisplayUtils.dp2px(context, 4)

        ImageLoaderProxy.instance().loadInto(
            context,
            HandleLoadImageUtils.getLoadUrl(medias.img),
            imageView,
            requestOptions,
            object : DrawableRequestListener() {
                // The display event fires once the drawable is ready and only for a logged-in
                // user. The click event below fires on every tap.
                override fun onPreloadDrawable(resource: Drawable) {
                    if (UserManager.isLogin(context)) {
                        addMeerkatEvent(medias.id, info.id, false)
                    }
                }
            }
        )

        imageView.setOnClickListener {
            openBannerPage(medias)
            addMeerkatEvent(medias.id, info.id, true)
        }
        closeView.setOnClickListener {
            removeView(view)
            // The key comes from the tag set above. The map is shared, so this banner stays hidden
            // in other FloatBannerView instances too.
            val tag = it.tag
            if( tag is String) {
                FloatBannerHelper.mFloatStateMap[tag] = true
            }
        }
    }

    private fun openBannerPage(medias: BannerInfoResult.MediasInfo) {
        //跳转到对应的页面
        BannerJumpServiceUtil.start(medias)
    }

    /**
     * 初始化banner
     */
    fun initFloatBannerData(position: String,marKatPage : String = "") {

        //未登录，不做处理
        if(UserManager.isLogin().not()) return
        //获取数据
        mMarKatPage = if(marKatPage.isEmpty()) MarkCompatUtil.getMarKatPage() else marKatPage
        // mMarKatPage is refreshed before this early return, so a repeat call still changes the
        // page reported by later events.
        if(isLoadedBanner) return
        if (position.isNotEmpty() && position.contains(",")) {
            val positions = position.split(",")
            // Only a pair of keys is accepted; otherwise nothing is cleared or requested.
            if (positions.size != 2) return
            removeAllViews()
            isLoadedBanner = true
            mDisposable = CommonRepository.getBannerInfo(position) { bannerList ->
                // 按位置顺序添加对应的上浮层
                positions.forEachIndexed { index, item ->
                    bannerList?.firstOrNull { it.position == item && !it.medias.isNullOrEmpty() }
                        ?.let { addItemView(it, index) }
                }
            }
        }
    }

    /**
     * 添加上浮层以及点击的行为埋点
     */
    private fun addMeerkatEvent(adId: Int, susId: Int, isClick: Boolean) {
        val eventName = if(isClick) "click_suspender" else "display_suspender"
        try {
            Meerkat.onEvent(eventName,
                MeerkatMap()
                .append("user_id", UserManager.getUserId().toInt())
                .append("ad_id",adId)
                .append("page", mMarKatPage)
                .append("sus_id",susId))
        } catch (e: Exception) {
            // Exceptions from building or sending the event are printed and swallowed, so tracking
            // cannot break the tap or image callback.
            e.printStackTrace()
        }
    }

    /**
     * Passing false lets the next initFloatBannerData call clear the items and request again.
     */
    fun setIsLoadedBanner(load: Boolean) {
        isLoadedBanner = load
    }

}
