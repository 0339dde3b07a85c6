package com.torlanex.jlongg.main.application;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jz.ad.AdConfigHelper;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.common.AppGlobal;
import com.jz.common.keel.repo.CommonRepository;
import com.torlanex.jlongg.main.HotSplashLauncher;
import com.torlanex.library.base.utils.AppsUtils;
import com.jz.common.mamanger.UserManager;
import org.xutils.x;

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
        x.Ext.init(this);
        AppGlobal.getInstance().init(this);
        AppRoutes.register();
        ARouter.init(this);
        CommonRepository.fetchSetupConfig();
        // the ad networks of the ad config (PrivacySdkManager.initAd, once that is in the build)
        AdConfigHelper.init(this, false, "com.torlanex.jlongg.zgz", AppsUtils.getChannelValue(this));
        registerActivityLifecycleCallbacks(new HotSplashLauncher());
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    /** The logged-in user's id, 0 when logged out. */
    public static Integer getUidInteger() {
        String uid = UserManager.getUserId();
        return uid.isEmpty() ? 0 : Integer.valueOf(uid);
    }

    public Activity getTopActivity() {
        return AppGlobal.getInstance().getTopActivityOfStack();
    }

    /** The store-ad channels' attribution SDK; it is not part of this build, so nothing starts. */
    public void initStoreAdSdk(String channel) {
    }
}
