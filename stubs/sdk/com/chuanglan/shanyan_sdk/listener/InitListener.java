// Stand-in for the ShanYan one-click login SDK: only the members the app calls.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
