/*
 * Initialises the Ubix ad SDK on behalf of the AnyThink mediation layer and builds splash request
 * parameters. initConfig should run before initSDK, because the SDK setup reads the stored context
 * and debug flag, and getUMNSplashParams reads the splash size that initConfig computes. initSDK
 * validates the appId, starts the SDK once per process through a flag, and reports success to the
 * mediation callback.
 */
package com.jz.ad.ubix;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.jz.basic.tools.DisplayUtils;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNAdConfig;
import com.ubixnow.core.api.UMNAdManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 适配器管理类
 */
public class UbixAdapterManager extends ATInitMediation {

    public static final String TAG = "UbixAdapterManager";
    /**
     * Lazy singleton built with double-checked locking; volatile keeps a half-built instance from
     * being seen by another thread.
     */
    private static volatile UbixAdapterManager sInstance;
    private Context context;
    private boolean isDebug;
    private int splashWidth;
    private int splashHeight;

    private UbixAdapterManager() {

    }

    public static UbixAdapterManager getInstance() {
        if (sInstance == null) {
            synchronized (UbixAdapterManager.class) {
                if (sInstance == null) {
                    sInstance = new UbixAdapterManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Set only after initSdk returns, so later initSDK calls skip SDK setup but still report
     * success.
     */
    private AtomicBoolean mIsIniting = new AtomicBoolean(false);

    public void initConfig(final Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
        // Splash width is the full screen width in dp; height is 80% of the screen height in dp,
        // truncated, so a 780 dp screen gives 624.
        splashWidth = DisplayUtils.px2dp(context, DisplayUtils.getScreenWidth(context));
        splashHeight = (int) (DisplayUtils.px2dp(context, DisplayUtils.getScreenHeight(context)) * 0.8);
    }

    @Override
    public void initSDK(Context context, Map<String, Object> map, final MediationInitCallback mediationInitCallback) {
        // A missing or non-String appId fails the callback and never touches the SDK.
        if (!(map.get("appId") instanceof String)) {
            mediationInitCallback.onFail("appId is null");
        } else {
            String appId = (String) map.get("appId");
            if (!mIsIniting.get()) {
                initSdk(context, appId);
                mIsIniting.set(true);
            }
            mediationInitCallback.onSuccess();
        }
    }

    /**
     * Privacy config uses the context stored by initConfig, while the SDK itself is initialised
     * with the context passed by the mediation layer.
     */
    private void initSdk(Context context, String mAppId) {
        //配置封装类
        UMNAdConfig mAdConfig = new UMNAdConfig.Builder()
                .setAppId(mAppId)//注册应用获取的AppId
                .setPrivacyConfig(new JgjUMNPrivacyConfig(this.context))
                .setDebug(isDebug)//是否开启debug
                .build();

        UMNAdManager.getInstance().init(context, mAdConfig);
    }

    public UMNSplashParams getUMNSplashParams(String placementId) {
        HashMap<String, Object> mExt = new HashMap<>();
        // Extra map sent with every splash request; the key is passed through to the SDK as it
        // stands.
        mExt.put("new_skip_style", true);
        return new UMNSplashParams.Builder()
                .setSlotId(placementId)
                .setSplashHeight(splashHeight)
                .setSplashWidth(splashWidth)
                .setExtra(mExt)
                .build();
    }

    @Override
    public String getNetworkVersion() {
        // Throwable is caught, so an SDK error while reading the version yields an empty string
        // instead of crashing the caller.
        try {
            return UMNAdManager.getSdkVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public String getNetworkName() {
        return "Ubix_Mediation";
    }

}
