/*
 * A single instance fetches the promotion on an io thread the first time the LiveData is asked
 * for, then hands the same LiveData to every caller.
 */
package com.jz.common.configure;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jz.basic.network.ApiManager;
import com.jz.common.keel.model.dto.promotion.IngressOfMineDto;
import com.jz.common.keel.net.ApiOfCommon;

import io.reactivex.schedulers.Schedulers;

/**
 * The top-up promotion of the user's page, fetched from the server when first asked for.
 */
public class TopupPromotionConfigure {
    private static final TopupPromotionConfigure INSTANCE = new TopupPromotionConfigure();
    private final MutableLiveData<IngressOfMineDto> ingressOfMine = new MutableLiveData<>();
    private boolean requested;

    public static TopupPromotionConfigure getInstance() {
        return INSTANCE;
    }

    public LiveData<IngressOfMineDto> getIngressOfMineLive() {
        if (!requested) {
            requested = true;
            // postValue is used because the reply arrives on the io thread. A reply that is not a
            // success posts null. An error resets requested, so a later call tries again.
            ApiManager.getAnnotationApiService(ApiOfCommon.class).getIngressOfMine().subscribeOn(Schedulers.io())
                    .subscribe(resp -> ingressOfMine.postValue(resp.success() ? resp.getData() : null), e -> requested = false);
        }
        return ingressOfMine;
    }
}
