package com.torlanex.jlongg.main.application;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.common.AppGlobal;
import com.jz.common.keel.repo.CommonRepository;
import com.torlanex.jlongg.main.HotSplashLauncher;
import com.jz.common.mamanger.UserManager;
import org.xutils.x;

public class UclientApplication extends Application {

    private static final String PRIVACY_AGREED = "privacy_agreed";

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
        AppRoutes.routeFrom(this);
        CommonRepository.fetchSetupConfig();
        registerActivityLifecycleCallbacks(new HotSplashLauncher());
        if (isPrivacyAgreed()) {
            initPrivacySdk();
        }
    }

    /** Whether the user accepted the privacy terms (the main page asks at the first start). */
    public boolean isPrivacyAgreed() {
        return DataStoreProxy.instance().getValue(PRIVACY_AGREED, false);
    }

    /** The user accepted the privacy terms: kept, and the SDKs start. */
    public void agreePrivacy() {
        DataStoreProxy.instance().putValue(PRIVACY_AGREED, true);
        initPrivacySdk();
    }

    private void initPrivacySdk() {
        PrivacySdkManager manager = new PrivacySdkManager(this);
        manager.initPrivacySdk();
        manager.delayInitPrivacySdk();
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
