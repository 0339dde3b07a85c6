package com.torlanex.lib.network.listener;

/** The outcome of a {@link com.torlanex.lib.network.request.CommonsHttpRequest}, on the main thread. */
public interface CommonRequestCallBack<T> {

    void onSuccess(T data);

    void onFailure(String msg);
}
