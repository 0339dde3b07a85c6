package com.jz.ad.banner.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.ad.R;
import com.jz.basic.imageloader.ImageLoaderOption;
import com.jz.basic.imageloader.ImageLoaderProxy;
import com.ubixnow.adtype.nativead.api.UMNNativeMaterial;
import com.ubixnow.core.bean.UMNNativeExtraInfo;

import java.util.ArrayList;

/**
 * Static helpers that fill an inflated native ad layout from an ad's material. They hold no state.
 */
public class RenderUtils {
    /**
     * UBIX平台的信息流广告渲染
     */
    public static void renderNativeView(Context context, UMNNativeMaterial nativeAd, View nativeAdRender, UMNNativeExtraInfo umnNativeExtraInfo) {
        // The layout must contain all five ids. findViewById returns null for a missing one, and
        // the setText or addView calls below then throw NullPointerException.
        TextView nativeAdTitle = (TextView) nativeAdRender.findViewById(R.id.native_ad_title);
        TextView nativeAdDesc = (TextView) nativeAdRender.findViewById(R.id.native_ad_desc);
        FrameLayout nativeAdIcon = (FrameLayout) nativeAdRender.findViewById(R.id.native_ad_image);
        FrameLayout contentImageArea = (FrameLayout) nativeAdRender.findViewById(R.id.native_ad_content_image_area);
        View nativeAdClose = nativeAdRender.findViewById(R.id.native_ad_close);
        ArrayList<View> clickViewList = new ArrayList<>();
        //视频区域
        clickViewList.add(contentImageArea);
        clickViewList.add(nativeAdDesc);//点击
        clickViewList.add(nativeAdTitle);
        clickViewList.add(nativeAdIcon);
        // Click and close views are registered before any content is added. The image or video
        // placed below sits inside contentImageArea, which is already in the click list.
        umnNativeExtraInfo.setClickViewList(clickViewList);
        umnNativeExtraInfo.setCloseView(nativeAdClose);
        nativeAdTitle.setText(nativeAd.getTitle());
        nativeAdDesc.setText(nativeAd.getDescriptionText());

        // A null result means the ad has no media view, so the main image URL is shown instead.
        View videoView = nativeAd.getAdMediaView(contentImageArea);
        // Nothing is removed from nativeAdIcon or contentImageArea beforehand, so every call on
        // the same layout adds another child.
        if (nativeAd.getIconImageUrl() != null) {
            ImageView iv = new ImageView(context);
            FrameLayout.LayoutParams for1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(for1);

            ImageLoaderProxy.instance().loadInto(nativeAd.getIconImageUrl(), iv, new ImageLoaderOption());
            nativeAdIcon.addView(iv, for1);
        }
        if (videoView != null) {
            // A view may have only one parent. Adding one that is still attached throws
            // IllegalStateException, so it is detached first.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            FrameLayout.LayoutParams for1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for1.gravity = Gravity.CENTER;
            videoView.setLayoutParams(for1);
            contentImageArea.addView(videoView, for1);
        } else {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams for1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(for1);
            ImageLoaderProxy.instance().loadInto(nativeAd.getMainImageUrl(), iv, new ImageLoaderOption());
            contentImageArea.addView(iv, for1);
        }
    }

}
