package com.torlanex.jlongg.main.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.common.AppGlobal;
import com.jz.common.keel.repo.CommonRepository;

public class UclientApplication extends Application {

    public static UclientApplication instance;

    public static UclientApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataStoreProxy.init(this);
        AppGlobal.getInstance().init(this);
        AppRoutes.register();
        ARouter.init(this);
        CommonRepository.fetchSetupConfig();
    }
}
