/*
 * Holds shared state and lifecycle for a native ad list, including the activity, the platform
 * wrapper, the load callbacks and an event listener. initNativeAdList must run before onRequest
 * can report anything, because that is where the listener is created. After onDestroy the
 * callbacks and listener are null, so later reports are skipped without error. The ad id is built
 * lazily from the position and the list name.
 */
package com.jz.ad.nativelist

import android.app.Activity
import android.view.View
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.meerkat.AdRequestFlag
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdList

/**
 * 封装广告组广告，包含广告接口
 */
abstract class AbstractNativeAdList : INativeAdList {
    /**
     * ad id，带有平台类型，首次读取时按广告位生成
     */
    private var mAdId: String = ""
        get() {
            // The id is computed on first read and then cached, but an empty result from
            // getPlatformAdId is computed again on the next read.
            if (field.isEmpty()) {
                field = AdUtils.getPlatformAdId(mAdPosition, this.nativeAdListName())
            }
            return field
        }

    /**
     * Changing the position after mAdId has been read does not change the cached id.
     */
    protected var mAdPosition: String = "index_look_job"
    protected var mActivity: Activity? = null
    protected var mINativeAdATNative: INativeAdATNative? = null
    protected var mAdLoadedCallback: ((View?) -> Unit)? = null
    protected var mAdFailedCallback: (() -> Unit)? = null
    protected var mAdMeerkatEventListener: AdMeerkatEventListener? = null

    override fun getNativeAdListId(): String {
        return mAdId
    }

    override fun initNativeAdList(activity: Activity?) {
        this.mActivity = activity
        // The listener is created with no page, so its events use MarkCompatUtil's page, and each
        // call replaces any earlier listener.
        mAdMeerkatEventListener = AdMeerkatEventListener()
    }

    override fun getNativeAdATNative() = mINativeAdATNative

    override fun onAdLoadedListener(callback: (View?) -> Unit) {
        mAdLoadedCallback = callback
    }

    override fun onAdFailedListener(callback: () -> Unit) {
        mAdFailedCallback = callback
    }

    override fun onAdClosedListener(callback: (View) -> Unit) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    /**
     * After this, no callbacks fire and onRequest reports nothing until init is run and the
     * listeners are set again.
     */
    override fun onDestroy() {
        mAdLoadedCallback = null
        mAdFailedCallback = null
        mAdMeerkatEventListener = null
    }

    /**
     * 上报列表广告的请求事件
     */
    protected fun onRequest(@AdRequestFlag requestFlag: Int) {
        // The position is sent as a fixed string; the id comes from mAdId.
        mAdMeerkatEventListener?.onRequest(getNativeAdListId(), nativeAdListName(), "index_look_job", requestFlag)
    }
}
