/*
 * Starts third-party SDKs that need the user's privacy consent, in two phases that the caller
 * triggers. initPrivacySdk works only in the main process: it hands log-service and identity and
 * map privacy setup to the shared thread pool, then on the calling thread installs crash handling,
 * enables Meerkat upload and starts ad config, the WebView pool and one-key login.
 * delayInitPrivacySdk has no process check and starts push, Baidu statistics, OAID retrieval,
 * screenshot listening, the WeChat API and store-ad loading. The state these steps share is the
 * constructor's context and the static WeChat handle.
 */
package com.torlanex.jlongg.main.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.realidentity.RPVerify;
import com.amap.api.maps.MapsInitializer;
import com.baidu.mobads.action.BaiduAction;
import com.baidu.mobstat.StatService;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.igexin.sdk.PushManager;
import com.torlanex.jlongg.GeTuiDaemonManager;
import com.torlanex.jlongg.crashhandler.JgjCatchCrashExceptionHandler;
import com.torlanex.jlongg.main.ad.util.StoreAdUtil;
import com.torlanex.jlongg.main.mark.MarKatEventManager;
import com.torlanex.jlongg.screenshot.ScreenShotListenManager;
import com.torlanex.jlongg.screenshot.ScreenShotManager;
import com.torlanex.library.base.utils.AppsUtils;
import com.torlanex.library.base.utils.LUtils;
import com.torlanex.userimpl.ui.login.v2.LoginServiceConfig;
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil;
import com.torlanex.userimpl.utils.LoginUtil;
import com.jz.ad.AdConfigHelper;
import com.jz.airbag.java.CrashExceptionManager;
import com.jz.airbag.signal.SignalController;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.basic.log.LogProxy;
import com.jz.basic.tools.ProcessUtils;
import com.jz.common.meerkat.event.AppMarKEventUtil;
import com.jz.common.utils.JgjCommonThreadPools;
import com.jz.common.utils.LogProducerUtil;
import com.jz.common.utils.oaid.OAIDHelper;
import com.jz.common.webview.X5WebViewSDK;
import com.jz.meerkat.Meerkat;
import com.jz.meerkat.model.bean.MeerkatMap;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * description: 隐私政策sdk管理类
*/
public class PrivacySdkManager {

    /**
     * Used by every init step; the steps that need an Application cast it only after an instanceof
     * check and are skipped otherwise.
     */
    private final Context context;

    public PrivacySdkManager (Context context) {

        this.context = context;
    }

    /**
     * Null until delayInitPrivacySdk runs initUMeng, and replaced with a new handle each time that
     * method runs.
     */
    public static IWXAPI api;

    public void initPrivacySdk(){

        // Secondary processes skip this whole phase, so none of these SDKs are set up there.
        if(ProcessUtils.isMainProcess(context)){

            initPrivacySdkInWorkThread();
            initCrashAirbag();
            Meerkat.setEnableUpload(true);
            initAd();
            initWebViewPool();
            initSYSDK();
        }
    }

    public void delayInitPrivacySdk(){
        initGtuiPush();
        initBaidu();
        initOAIDSDK();
        startScreenShotListener();
        initUMeng();
        initStoreAdSdk();
    }


    private void initPrivacySdkInWorkThread(){

        // The two tasks are independent and may still be running after initPrivacySdk returns, so
        // the synchronous steps below cannot rely on the log service or RPVerify being ready.
        JgjCommonThreadPools.execute(() -> {
            LogProxy.instance().d("initSDK", "privacySdk1");
            initLogService();
            LogProxy.instance().d("initSDK", "privacySdk11");
        });

        JgjCommonThreadPools.execute(() -> {
            LogProxy.instance().d("initSDK", "privacySdk2");
            RPVerify.init(context);
            MapsInitializer.updatePrivacyShow(context, true, true);
            MapsInitializer.updatePrivacyAgree(context, true);
            LogProxy.instance().d("initSDK", "privacySdk22");
        });

    }


    private void initShortVideoSdk() {

        if (context instanceof Application) {

        }


    }

    private void initStoreAdSdk() {

        String channelValue = AppsUtils.getChannelValue(context);
        // Loads store ads when the channel is non-empty and either appears in StoreAdUtil's list
        // or contains one of the two substrings, so for example "kuaishou_01" qualifies even if it
        // is not listed.
        if (!TextUtils.isEmpty(channelValue) && (StoreAdUtil.getChannel().contains(channelValue) ||
                channelValue.contains("from_toutiao") || (channelValue.contains("kuaishou")))) {
           //加载巨量藤绘
            UclientApplication.instance.initStoreAdSdk(channelValue);
        }


    }

    private void initSYSDK() {

        LoginServiceConfig.initConfig("YOUR_SHANYAN_APP_ID", "YOUR_WX_APP_ID");
        LoginUtil.configShanYanSDKAppId("YOUR_SHANYAN_APP_ID");
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only code 1022 leads to a phone-info prefetch; every other init code is reported
                // as an init failure with type "2".
                if (code == 1022) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {

                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            if (code != 1022) {
                                // Failure reports append the result text only when it is non-empty
                                // and send the code, a step flag ("1" for prefetch, "2" for init)
                                // and "1" or "2" for logged in or logged out.
                                LoginServiceUtil.reportSanYanInitLog("预取号失败" + (TextUtils.isEmpty(result) ? "" : result), code, "1", UclientApplication.isLogin() ? "1" : "2");
                            }
                        }
                    });
                } else {
                    LoginServiceUtil.reportSanYanInitLog("初始化失败" + (TextUtils.isEmpty(result) ? "" : result), code, "2", UclientApplication.isLogin() ? "1" : "2");
                }
            }
        });
    }

    private void initGtuiPush() {

        // Only the daemon config needs an Application; push initialization below runs for any
        // context.
        if (context instanceof Application) {

            GeTuiDaemonManager.initializeDaemonConfig((Application) context);
        }
        // 初始化个推
        PushManager.getInstance().initialize(context);
    }

    private void initOAIDSDK() {

        // The callback sets the statistics OAID only when one is returned, but it still updates
        // store info and sets the Meerkat uuid when the OAID is empty, and in that case
        // getUnencryptedOaidOrUuid supplies the value.
        OAIDHelper.get().init(context, "com.torlanex.jlongg.zgz", false, oaid->{

            if (!TextUtils.isEmpty(oaid)) {

                StatService.setOaid(UclientApplication.instance, oaid);

                String channelValue = AppsUtils.getChannelValue(UclientApplication.getInstance());
                // BaiduAction receives the OAID only when the channel equals "baidu_ocpc" and that
                // name is also in StoreAdUtil's channel list.
                if (!TextUtils.isEmpty(channelValue) && StoreAdUtil.getChannel().contains(channelValue) && channelValue.equals("baidu_ocpc")) {
                    LogProxy.instance().d("OAIDHelper", "埋点注册事件*****设置baidu_ocpc_oaid*");
                    LogProxy.instance().d("OAIDHelper", "baidu_action:设置oaid");
                    BaiduAction.setOaid(oaid);
                }
            }

            StoreAdUtil.UpdaLoadSoreInfo(context, 1, null);

            Meerkat.configAppInfo().setUuid(OAIDHelper.get().getUnencryptedOaidOrUuid());

        });

    }

    private void initWebViewPool() {

        X5WebViewSDK.initWebViewPool(context);
    }

    private void initAd() {

        AdConfigHelper.init(context, false, "com.torlanex.jlongg.zgz", AppsUtils.getChannelValue(context));
    }

    private void  initCrashAirbag(){

        new CrashExceptionManager().init(context, new JgjCatchCrashExceptionHandler());
        // The Java crash manager is always installed, but these signal numbers are registered only
        // when the context is an Application.
        int [] signalInfo = new int[]{3, 6, 11};

        if (context instanceof Application) {

            SignalController.initSignal(((Application) context), signalInfo, new JgjCatchCrashExceptionHandler());
        }
    }

    private void initUMeng() {

        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

    }

    private void initBaidu() {

        // Authorization is set before the channel and auto-trace calls that follow it.
        StatService.setAuthorizedState(context, true);
        StatService.setDebugOn(false);
        // 如果是加固的应用, 还需要设置此参数
        StatService.setAppChannel(context, AppsUtils.getChannelValue(context), true);
        // 开启自动打点
        StatService.autoTrace(context);

        //设置百度广告转化率上传
        String channelValue = AppsUtils.getChannelValue(context); //获取渠道参数
        // Uses the same condition as the OAID callback, so the privacy status and the OAID go to
        // BaiduAction only for the "baidu_ocpc" channel.
        if (!TextUtils.isEmpty(channelValue) && StoreAdUtil.getChannel().contains(channelValue) && channelValue.equals("baidu_ocpc")) {
            BaiduAction.setPrivacyStatus(1);
        }

    }

    private void initLogService() {
        // Reads the level stored under "sls_level_value" and falls back to LogProducerUtil's
        // lowest level when no value has been saved.
        int logLevel = DataStoreProxy.instance().getValue("sls_level_value", Integer.valueOf(LogProducerUtil.getInstance().getLowestLevel())).intValue();
        LogProducerUtil.getInstance().initLogService(context, logLevel);
    }


    //开启截屏
    public void startScreenShotListener() {

        ScreenShotListenManager manager = ScreenShotListenManager.newInstance(context);
        // Waits 500 ms before checking the file, and if the sleep is interrupted the trace is
        // printed and the handler goes on.
        manager.setListener(filePath -> {

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Activity topActivity = UclientApplication.getInstance().getTopActivity();
            // Does nothing when the file is missing or no activity is on top; otherwise it records
            // a screen_capture event with the user id and page, then shows the screenshot view on
            // the top activity.
            if (new File(filePath).exists() && topActivity != null) {

                String activityPage = MarKatEventManager.getInstance().getActivityPage();
                MeerkatMap meerkatMap = new MeerkatMap()
                        .append("user_id", UclientApplication.getUidInteger())
                        .append("page", activityPage);
                AppMarKEventUtil.initialize().generalMarkEvent("screen_capture", meerkatMap);
                LUtils.e("获取截屏图片文件page:" + activityPage);

                ScreenShotManager.createScreenShotViewAndStartTimer(topActivity, filePath);

            }
        });
    }
}
