/*
 * Shares content to WeChat through its Open SDK. shareToWXApp first turns the share image into a
 * bitmap and stores it on the bean. It then dispatches by share type to the image, mini-program or
 * web-page sender. Each sender wraps a media object in a WXMediaMessage, adds a compressed
 * thumbnail from the same stored bitmap, and sends a SendMessageToWX request through a newly
 * created IWXAPI. When reached through shareToWXApp, the senders run only after share_pic_bitmap
 * has been set by the bitmap callback.
 */
package com.torlanex.share.util

import android.content.Context
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.torlanex.share.bean.ShareWechatInfo
import com.jz.basic.listener.BitMapResultListener
import com.jz.basic.listener.UrlConvertBitmapUtil
import com.jz.scaffold.extension.logE
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtils {

    const val WeChatAppId = "YOUR_WX_APP_ID"

    /**
     * These share-type codes are matched by the when in onBitmapReady; any other value loads the
     * bitmap but sends nothing.
     */
    const val SHARE_IMAGE = 1

    const val SHARE_MINIPROGRAM = 2

    const val SHARE_URL = 3

    fun shareToWXApp(
        mActivity: FragmentActivity,
        mShareBean: ShareWechatInfo,
        shareMedia: Int,
        shareType: Int
    ) {
        var mImagePic = mShareBean.icon
        // For the timeline scene the image URL is redirect_url when it is non-empty, otherwise
        // icon; every other scene uses icon.
        if (shareMedia == SendMessageToWX.Req.WXSceneTimeline) {
            mImagePic =
                if (mShareBean.redirect_url.isNullOrEmpty()) mShareBean.icon else mShareBean.redirect_url
        }
        logE(
            "=$mImagePic===weChatShareFactory====图片=bit转换前==${
                Gson().toJson(mShareBean)
            }"
        )
        // The bitmap is delivered through the listener, so dispatching happens only inside
        // onBitmapReady and no request is sent before the image is ready. The bean's current
        // share_pic_bitmap is passed in along with the chosen URL.
        UrlConvertBitmapUtil.getShareBitmap(
            mShareBean.share_pic_bitmap,
            mImagePic,
            mActivity,
            mActivity,
            object : BitMapResultListener {
                override fun onBitmapReady(bitmap: Bitmap) {
                    // The bitmap is stored before dispatching because every sender reads it from
                    // the bean, not from a parameter.
                    mShareBean.share_pic_bitmap = bitmap
                    logE("====weChatShareFactory====bit转换成功==bit转换成功,,$shareType===$shareMedia")
                    when (shareType) {
                        SHARE_IMAGE -> shareWXImage(mActivity, mShareBean, shareMedia)
                        SHARE_MINIPROGRAM -> shareWXMiniProgram(
                            mActivity,
                            mShareBean
                        )
                        SHARE_URL -> shareWXPage(mActivity, mShareBean, shareMedia)
                    }
                }

                // On failure only the exception message is toasted, and no share request is built.
                override fun onBitmapError(error: Exception) {
                    ToastUtils.showLong(error.message.toString())
                }
            })
    }

    private fun shareWXPage(
        mActivity: FragmentActivity,
        mShareBean: ShareWechatInfo,
        shareMedia: Int
    ) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(mActivity, WeChatAppId)

        val obj = WXWebpageObject()
        // The page link is redirect_url, the same field that the timeline scene may have used as
        // its image source.
        obj.webpageUrl = mShareBean.redirect_url

        val message = WXMediaMessage(obj)
        message.title = mShareBean.title
        message.description = mShareBean.describe
        // The thumbnail comes from the bitmap that onBitmapReady stored.
        message.thumbData = UrlConvertBitmapUtil.compressBitmap(mShareBean.share_pic_bitmap)

        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = message
        req.scene = shareMedia
        iwxapi.sendReq(req)
    }

    fun shareWXImage(mActivity: Context, mShareBean: ShareWechatInfo, shareMedia: Int) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(mActivity, WeChatAppId)

        val obj = WXImageObject(mShareBean.share_pic_bitmap)

        val message = WXMediaMessage()
        message.mediaObject = obj
        message.thumbData = UrlConvertBitmapUtil.compressBitmap(mShareBean.share_pic_bitmap)
        // The bitmap is recycled only after both the image object and the thumbnail have been
        // built from it, so the same bean's bitmap cannot back a later share.
        mShareBean.share_pic_bitmap.recycle()

        val req = SendMessageToWX.Req()
        req.transaction = "img"
        req.message = message
        req.scene = shareMedia
        iwxapi.sendReq(req)
        logE("====weChatShareFactory====ok=${mShareBean.share_pic_bitmap.width},${mShareBean.share_pic_bitmap.height}=")
    }

    private fun shareWXMiniProgram(
        mActivity: FragmentActivity,
        mShareBean: ShareWechatInfo
    ) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(mActivity, WeChatAppId)
        val obj = WXMiniProgramObject()
        // Null bean fields become empty strings here, so the message always carries non-null text
        // and ids.
        obj.webpageUrl = mShareBean.redirect_url ?: ""
        obj.miniprogramType =
            if ("release" == "release") WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE else WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
        obj.userName = mShareBean.mini_program?.app_id ?: ""
        obj.path = mShareBean.mini_program?.path ?: ""
        val message = WXMediaMessage(obj)
        message.title = mShareBean.title ?: ""
        message.description = mShareBean.describe ?: ""
        message.thumbData = UrlConvertBitmapUtil.compressBitmap(mShareBean.share_pic_bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "miniProgram"
        req.message = message
        // Mini-program shares always go to the chat-session scene; this sender takes no shareMedia
        // argument.
        req.scene = SendMessageToWX.Req.WXSceneSession
        iwxapi.sendReq(req)
    }
}
