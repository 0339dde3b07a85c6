// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandIn;

/** Each load adds the request's count of placeholder ads to nativeADDataList. */
public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> dataList = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public boolean loadAd(NativeAdLoadListener listener) {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (StandIn.fills("sigmob", id)) {
                for (int i = 0; i < Math.max(1, request.count); i++) dataList.add(new WMNativeAdData(context, id));
                if (listener != null) listener.onFeedAdLoad(id);
            } else if (listener != null) {
                listener.onError(WindMillError.noFill(id), id);
            }
        });
        return true;
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public List<WMNativeAdData> checkValidAdCaches() {
        return new ArrayList<>(dataList);
    }

    public void destroy() {
        dataList.clear();
    }
}
