package com.torlanex.lib.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jz.basic.network.ApiManager;
import com.torlanex.lib.network.listener.CommonRequestCallBack;

import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts request params as a form through ApiManager's client (so the API setting and the token
 * apply) and hands the result of the answer {code, msg, result} (code 0 = success) to the
 * callback on the main thread; anything else reaches onFailure.
 */
public final class CommonsHttpRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CommonsHttpRequest() {
    }

    /**
     * @param cls         the result's type, or its items' type when isList
     * @param showLoading shows nothing here (callers pass false)
     */
    public static <T> void commonRequest(Context context, Class<?> cls, boolean isList, RequestParams params,
                                         boolean showLoading, CommonRequestCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        params.setMethod(HttpMethod.POST);
        for (KeyValue field : params.getBodyParams()) {
            form.add(field.key, field.getValueStrOrEmpty());
        }
        Request request = new Request.Builder().url(params.getUri()).post(form.build()).build();
        Type type = isList ? TypeToken.getParameterized(List.class, cls).getType() : cls;
        ApiManager.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                    if (!response.isSuccessful() || root.get("code").getAsInt() != 0) {
                        String msg = root.has("msg") ? root.get("msg").getAsString() : response.message();
                        MAIN.post(() -> callBack.onFailure(msg));
                        return;
                    }
                    T result = new Gson().fromJson(root.get("result"), type);
                    MAIN.post(() -> callBack.onSuccess(result));
                } catch (RuntimeException | IOException e) {
                    MAIN.post(() -> callBack.onFailure(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
