package com.torlanex.lib.network.util;

import android.content.Context;

import org.xutils.http.RequestParams;

/**
 * Request params for the app's own requests; CommonsHttpRequest sends them through ApiManager's
 * client, which adds the login token.
 */
public final class RequestParamsToken {

    private RequestParamsToken() {
    }

    public static RequestParams getExpandRequestParams(Context context, String url) {
        return new RequestParams(url);
    }
}
