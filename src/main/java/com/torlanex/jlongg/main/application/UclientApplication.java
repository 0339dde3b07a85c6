package com.torlanex.jlongg.main.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class UclientApplication extends Application {

    public static UclientApplication instance;

    public static UclientApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppRoutes.register();
        ARouter.init(this);
    }
}
