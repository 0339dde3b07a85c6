/*
 * Adapts a Ubix SDK splash ad to the mediation framework's custom splash adapter, for both plain
 * loads and client-side bidding. Loading first initializes the SDK through the shared adapter
 * manager. On success it builds a splash ad for the slot and loads it. The SDK listener then
 * routes load results to the load listener, or, once a bidding request has started the load, to
 * the bidding listener together with the parsed eCPM. Click, exposure, dismiss and show-failure
 * events go to the impression listener, while show, isAdReady and destory act on the ad field,
 * which stays null until SDK initialization has succeeded.
 */
package com.anythink.custom.ubixadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.jz.ad.ubix.UbixAdError;
import com.jz.ad.ubix.UbixAdapterManager;
import com.jz.basic.log.LogProxy;
import com.ubixnow.adtype.splash.api.UMNSplashAd;
import com.ubixnow.adtype.splash.api.UMNSplashInfo;
import com.ubixnow.adtype.splash.api.UMNSplashListener;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNError;

import java.util.Map;

public class UbixSplashAdapter extends CustomSplashAdapter {

    private static final String TAG = "SplashAd";
    private UMNSplashAd ubixSplashAd;
    private String slotId;
    /**
     * Set to true by startBiddingRequest and never reset in this class; the load callbacks read it
     * to decide which listener receives the outcome.
     */
    private boolean isBidding = false;
    private ATBiddingListener biddingListener;

    /**
     * 是否支持竞价
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        LogProxy.instance().i(TAG, "UbixSplashAdapter->startBiddingRequest");
        // Both fields are set before the load starts because the asynchronous callbacks read them;
        // this method returns true at once, and the real result arrives later through
        // biddingListener.
        isBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // On null input it returns without notifying any listener, so neither the load listener
        // nor the bidding listener hears a result.
        if (serverExtra == null || context == null) {
            LogProxy.instance().i(TAG, "UbixSplashAdapter->loadCustomNetworkAd: serverExtraMap or context is null");
            return;
        }

        // A missing or non-String slotId leaves the field at its previous value, which is null on
        // a fresh adapter, and that value is passed to getUMNSplashParams.
        if (serverExtra.get("slotId") instanceof String) {
            slotId = (String) serverExtra.get("slotId");
        }
        LogProxy.instance().i(TAG, "UbixSplashAdapter->loadCustomNetworkAd: slotId");

        UbixAdapterManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {

                UMNSplashParams umnSplashParams = UbixAdapterManager.getInstance().getUMNSplashParams(slotId);
                // The context is cast to Activity, so a plain application Context throws
                // ClassCastException inside this init callback.
                ubixSplashAd = new UMNSplashAd((Activity) context, umnSplashParams, new UMNSplashListener() {
                    @Override
                    public void onAdClicked() {
                        if (mImpressionListener != null) {
                            LogProxy.instance().i(TAG, "UbixSplashAdapter->onAdClicked");
                            mImpressionListener.onSplashAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss(boolean isForce) {
                        if (mImpressionListener != null) {
                            LogProxy.instance().i(TAG, "UbixSplashAdapter->onAdDismiss");
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        if (mImpressionListener != null) {
                            LogProxy.instance().i(TAG, "UbixSplashAdapter->onAdExposure");
                            mImpressionListener.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(UMNSplashInfo ubixSplashInfo) {

                        LogProxy.instance().i(TAG, "UbixSplashAdapter->onAdLoadSuccess isBidding：" + isBidding);

                        // With isBidding false and a load listener present, the ad is reported as
                        // cached; in every other case the bidding listener is used if it is
                        // non-null.
                        if (!isBidding && mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        } else {
                            if (biddingListener != null) {
                                // The eCPM string from the SDK is parsed as a double. For example,
                                // "850" becomes 850.0 and is reported in RMB cents. A null eCPM
                                // info or non-numeric text leaves it at 0, and the current time in
                                // milliseconds serves as the bid token.
                                double ecpm = 0;
                                try {
                                    ecpm = Double.parseDouble(ubixSplashAd.getEcpmInfo().getEcpm());
                                } catch (Exception e) {
                                }
                                LogProxy.instance().i(TAG, "UbixSplashAdapter->UbixAdapter onAdLoadSuccess ecpm " + ecpm);
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                            }
                        }
                    }

                    @Override
                    public void onError(UMNError umnError) {
                        // A null error is only logged, and no listener is told of the failure.
                        if (umnError == null) {
                            LogProxy.instance().e(TAG, "UbixSplashAdapter->onError isBidding： " + isBidding);
                            return;
                        } else {
                            LogProxy.instance().e(TAG, "UbixSplashAdapter->onError isBidding： " + isBidding + " " + umnError.msg);
                        }

                        // Errors follow the same routing as success: the load listener receives
                        // the SDK's code and message, and the bidding listener receives a failed
                        // bidding result with the message.
                        if (!isBidding && mLoadListener != null) {
                            mLoadListener.onAdLoadError(umnError.code, umnError.msg);
                        } else {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(umnError.msg), null);
                            }
                        }
                    }

                    @Override
                    public void showError(UMNError umnError) {
                        // Show failures are reported only when an error object is given, wrapped
                        // in UbixAdError so that the code and message reach the impression
                        // listener.
                        if (mImpressionListener != null && umnError != null) {
                            UbixAdError adError = new UbixAdError(umnError.code, umnError.msg);
                            mImpressionListener.onSplashAdShowFail(adError);
                        }
                    }
                });

                ubixSplashAd.loadAd();

            }

            @Override
            public void onFail(String s) {
                if (!isBidding && mLoadListener != null) {
                    // Initialization failures carry no SDK code, so an empty code is passed with
                    // the failure text.
                    mLoadListener.onAdLoadError("", s);
                } else {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                    }
                }
            }
        });

    }

    @Override
    public String getNetworkName() {
        return UbixAdapterManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return UbixAdapterManager.getInstance().getNetworkVersion();
    }

    @Override
    public void destory() {
        if (ubixSplashAd != null) {
            // The destroy call is deferred 100 ms on a Handler bound to the calling thread's
            // Looper, so this must run on a thread that has a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ubixSplashAd.destroy();
                }
            }, 100);
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        LogProxy.instance().i(TAG, "UbixSplashAdapter->show");
        // If no ad was created because init failed or load was never called, show does nothing and
        // no show-failure event is raised.
        if (ubixSplashAd != null) {
            ubixSplashAd.show(viewGroup);
        }

    }

    @Override
    public boolean isAdReady() {
        if (ubixSplashAd != null) {
            return ubixSplashAd.isValid();
        }
        return false;
    }

    @Override
    public String getNetworkPlacementId() {
        // Returns the slot id read during loading, or null before any load has read one.
        return slotId;
    }

}
