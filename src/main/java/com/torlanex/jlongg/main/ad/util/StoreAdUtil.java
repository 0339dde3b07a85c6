package com.torlanex.jlongg.main.ad.util;

import android.content.Context;

import com.jz.basic.network.ApiManager;
import com.jz.common.utils.oaid.OAIDHelper;
import com.jz.scaffold.keel.bean.RespRoot;
import com.torlanex.library.base.utils.AppsUtils;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Installs that came from an app-store ad: their channels, and reporting the install. */
public class StoreAdUtil {

    /** The channels whose installs are reported to the ad's store. */
    public static List<String> getChannel() {
        return Collections.singletonList("baidu_ocpc");
    }

    /** Reports an install (type 1) or activation of a store-ad channel with its device id; then onDone, if any. */
    public static void UpdaLoadSoreInfo(Context context, int type, Runnable onDone) {
        String channel = AppsUtils.getChannelValue(context);
        if (!getChannel().contains(channel)) return;
        ApiManager.getAnnotationApiService(Api.class)
                .upload(type, channel, OAIDHelper.get().getUnencryptedOaidOrUuid())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (onDone != null) onDone.run();
                }, throwable -> {
                });
    }

    interface Api {
        @FormUrlEncoded
        @POST("service/ad/store-info")
        Observable<RespRoot<Object>> upload(@Field("type") int type, @Field("channel") String channel, @Field("oaid") String oaid);
    }
}
