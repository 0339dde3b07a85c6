package com.torlanex.jlongg.network;

import com.jz.basic.network.ApiManager;

/** The app module's name for the Retrofit services; they come from {@link ApiManager}. */
public final class HttpFactory {

    private static final HttpFactory INSTANCE = new HttpFactory();

    public static HttpFactory get() {
        return INSTANCE;
    }

    public <T> T createApi(Class<T> api) {
        return ApiManager.getAnnotationApiService(api);
    }
}
