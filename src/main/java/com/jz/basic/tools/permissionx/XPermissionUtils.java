/*
 * Wraps the PermissionX library in a singleton that checks and requests Android runtime
 * permissions, with special handling for location. It also builds PermissionBean text and icon
 * sets that the dialogs display. A caller picks a bean from one of the builder methods and passes
 * it, with the permission names and a PermissionResultListener, to getPermission or to one of the
 * location methods. These wrap the bean in GrantedPermissionXDialog, DeniedPermissionXDialog or
 * ContentAndTitleDialog, and report the outcome through GrantedPermission or DeniedPermission. Two
 * fields hold state across calls: isFirst, which each getPermission call resets, and isBoss, which
 * setCurrentWorkUserRole sets before the location text is built.
 */
package com.jz.basic.tools.permissionx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jz.basic.R;
import com.jz.basic.log.LogProxy;
import com.jz.basic.tools.permissionx.bean.PermissionBean;
import com.jz.basic.tools.permissionx.dialog.ContentAndTitleDialog;
import com.jz.basic.tools.permissionx.dialog.DeniedPermissionXDialog;
import com.jz.basic.tools.permissionx.dialog.GrantedPermissionXDialog;
import com.jz.basic.tools.permissionx.listener.PermissionResultListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * One shared instance holds the request state, so every caller goes through getInstance and the
 * private constructor blocks direct creation.
 */
public class XPermissionUtils {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile XPermissionUtils xPermissionUtils;
    /**
     * Set to true at the start of each getPermission call and cleared by that call's first
     * explain-reason callback. Because the object is a singleton, overlapping getPermission calls
     * share this one flag.
     */
    private boolean isFirst;
    private final String TAG = "XPermissionUtils";
    private ContentAndTitleDialog dialog;
    //true 老板端使用场景，false 员工端，目前只用在申请定位权限的弹窗文字显示上
    private boolean isBoss;

    private XPermissionUtils() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * class lock, stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static XPermissionUtils getInstance() {
        if (xPermissionUtils == null) {
            synchronized (XPermissionUtils.class) {
                if (xPermissionUtils == null) {
                    xPermissionUtils = new XPermissionUtils();
                }
            }
        }
        return xPermissionUtils;
    }


    /**
     * Defaults to false. It must be set before getLocationInfoWithCustomText or
     * getLocationPermissionNotShowReasonDialog runs, because those read it when building the
     * prompt text.
     */
    public void setCurrentWorkUserRole(boolean isBoss) {
        this.isBoss = isBoss;
    }


    /**
     * 被动权限(一般用在用户手动触发，回调回来时使用)
     *
     * @param currentActivity
     * @param presionIf
     */
    public void userPassiveGpsApplyPermission(Activity currentActivity, PermissionResultListener presionIf) {
        // Only reports the current state and never prompts. The listener hears granted only when
        // the GPS provider is enabled and neither coarse nor fine location is PERMISSION_DENIED;
        // every other case, including a null LocationManager, gives denied.
        LocationManager locationManager = (LocationManager) currentActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean locationGps = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (locationGps && (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) && (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)) {
            LogProxy.instance().d(TAG, "PermissionX:权限已经授权过");
            if (null != presionIf) {
                presionIf.GrantedPermission();
            }
        } else {
            if (null != presionIf) {
                presionIf.DeniedPermission();
            }
        }
    }


    /**
     * 是否拥有GPS权限
     *
     * @param context
     * @return
     */
    public boolean isHaveGpsPermission(Activity context) {
        // Starts at true, and any failed check clears it: a null activity, a missing or disabled
        // GPS provider, or a coarse or fine location permission that is not granted. Fine location
        // is only checked when coarse passed.
        boolean haveGps = true;
        if (null == context) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            haveGps = false;
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                haveGps = false;
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                haveGps = false;
            }
        }
        return haveGps;
    }

    /**
     * 获取定位权限
     */
    public void getLoactionPermission(Activity context, PermissionBean alInfo, PermissionResultListener presionIf) {
        // With the GPS provider off, or no LocationManager, no permission request is made; the
        // dialog for opening location settings is shown instead. Otherwise both location
        // permissions go through getPermission, using a reason dialog built from alInfo, so
        // context must be a FragmentActivity.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            /**检查Gps是否开启**/
            noGpsService(context, alInfo, presionIf);
        } else {
            RationaleDialog rationaleDialog = new GrantedPermissionXDialog(context, alInfo, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            getPermission(context, presionIf, alInfo, rationaleDialog, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }


    /**
     * 申请定位权限，不展示申请原因弹窗
     *
     * @param activity
     * @param listener
     */
    public void getLocationPermissionNotShowReasonDialog(Activity activity, PermissionResultListener listener) {
        // PermissionX.init needs a FragmentActivity, so any other Activity returns here and the
        // listener is never called.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The prompt text depends on isBoss, so setCurrentWorkUserRole should run before this
        // method.
        PermissionBean alInfo = XPermissionUtils.getInstance().getLocationInfoWithCustomText();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS-off handling is the same as in getLoactionPermission: a settings dialog replaces the
        // permission prompt.
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            /**检查Gps是否开启**/
            noGpsService(activity, alInfo, listener);
        } else {
            // When location is already usable, the listener hears granted at once and no prompt is
            // shown.
            boolean haveGps = isHaveGpsPermission(activity);
            // When location is already usable, the listener hears "granted" at once and no prompt is shown.
            if (haveGps) {
                if (null != listener) {
                    listener.GrantedPermission();
                }
                return;
            }
            // No explainReasonBeforeRequest is chained here, so the system prompt appears
            // directly. PermissionX calls the forward-to-settings callback only for permissions
            // the user has denied permanently, and this callback shows a settings dialog built
            // with the same bean.
            PermissionX.init((FragmentActivity) activity)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onForwardToSettings((scope, deniedList) -> {
                        LogProxy.instance().d(TAG, "----PermissionX--区设置弹窗-" + deniedList);
                        DeniedPermissionXDialog dialog = new DeniedPermissionXDialog(activity, alInfo, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                        scope.showForwardToSettingsDialog(dialog);
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (null == listener) {
                            return;
                        }
                        if (allGranted) {
                            listener.GrantedPermission();
                        } else {
                            listener.DeniedPermission();
                        }
                    });
        }
    }


    /**
     * 检查Gps是否开启
     *
     * @param activity
     * @param alInfo
     * @param permissionResultListener
     */
    public void noGpsService(Activity activity, PermissionBean alInfo, PermissionResultListener permissionResultListener) {

        // Confirming opens the system location-source settings with request code 0 and does not
        // call the listener. Callers that need the result must check again, for example with
        // isHaveGpsPermission, when the activity resumes. Cancelling reports DeniedPermission.
        new ContentAndTitleDialog(activity, alInfo, new ContentAndTitleDialog.PermissonIntetcface() {
            @Override
            public void PermissonSuccess() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, 0);
            }

            @Override
            public void PermissonFail() {
                if (null != permissionResultListener) {
                    permissionResultListener.DeniedPermission();
                }
            }
        }).show();
    }


    /**
     * @param activity
     * @param presionIf
     * @param alInfo
     * @param reasonRatio 申请权限弹窗配置
     * @param permissions 权限列表
     */
    public void getPermission(Activity activity, PermissionResultListener presionIf,
                              PermissionBean alInfo, RationaleDialog reasonRatio, String... permissions) {
        // Resetting the shared flag before each request makes the reason dialog appear at most
        // once per call.
        isFirst = true;
        // An empty permission list, or an API level below 23 (where permissions are granted at
        // install time), reports granted right away without any dialog.
        if (permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (null != presionIf) {
                presionIf.GrantedPermission();
            }
        } else {
            // The cast throws ClassCastException if activity is not a FragmentActivity.
            PermissionX.init((FragmentActivity) activity)
                    .permissions(permissions)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                            LogProxy.instance().d(TAG, isFirst + "----PermissionX--申请权限弹窗-" + deniedList);
                            // Worked trace: on the first callback isFirst is true, so reasonRatio
                            // is shown and the flag becomes false. If the user then denies and
                            // PermissionX calls back again, the flag is false, so DeniedPermission
                            // is reported and no second reason dialog is shown.
                            if (isFirst) {
                                LogProxy.instance().d(TAG, isFirst + "----PermissionX-1111-申请权限弹窗-");
                                isFirst = false;
                                scope.showRequestReasonDialog(reasonRatio);
                            } else {
                                if (null != presionIf) {
                                    presionIf.DeniedPermission();
                                }
                                LogProxy.instance().d(TAG, isFirst + "----PermissionX-22222-申请权限弹窗-");
                            }

                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            LogProxy.instance().d(TAG, "----PermissionX--区设置弹窗-" + deniedList);
                            // The settings dialog gets the same permissions array, so its text
                            // matches what was requested.
                            DeniedPermissionXDialog dialog = new DeniedPermissionXDialog(activity, alInfo, permissions);
                            scope.showForwardToSettingsDialog(dialog);
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            LogProxy.instance().d(TAG, "----PermissionX--GrantedPermission-CC");
                            if (allGranted) {
                                LogProxy.instance().d(TAG, "----PermissionX--GrantedPermission-AA");
                                if (null != presionIf) {
                                    LogProxy.instance().d(TAG, "----PermissionX--GrantedPermission-BB");
                                    presionIf.GrantedPermission();
                                }
                            } else {
                                if (null != presionIf) {
                                    presionIf.DeniedPermission();
                                }

                            }

                        }
                    });
        }
    }


    /**
     * 一般权限申请
     *
     * @param activity
     * @param presionIf
     * @param alInfo     提示文案
     * @param permissions
     */
    public void getPermission(Activity activity, PermissionResultListener presionIf, PermissionBean alInfo, String... permissions) {
        // Convenience overload that builds the default reason dialog from the bean and the
        // permission list before delegating to the full version.
        RationaleDialog reasonRatio = new GrantedPermissionXDialog(activity, alInfo, permissions);
        getPermission(activity, presionIf, alInfo, reasonRatio, permissions);
    }


    /**
     * Returns fixed storage text and the storage icon for album access.
     */
    public PermissionBean getAlbumInfo(Context context) {
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用存储权限，才能使用“相册”功能，请开启权限");
        alInfo.setOpenPermContent("开启存储权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_sdcard);
        alInfo.setDeniedPermistitle("存储服务已关闭");
        alInfo.setDeniedPermisContent("开启存储服务，才能使用“相册”功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * The permission names in the text are chosen from what is still missing. "相机" is used when
     * CAMERA is denied, and "存储" when either the read or the write storage permission is denied.
     * Example: camera granted and write storage denied gives info "存储" and the storage icon; both
     * denied gives "相机和存储" and the combined icon. When nothing is denied, info stays empty and the
     * combined icon is kept.
     */
    public PermissionBean getCameraAndExternalStorageInfo(Context context, boolean isQRCode) {

        String camera = getCameraInfoText(context);
        String storage = getExternalStorageInfoText(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String info = "";
        int imgId = R.drawable.basic_icon_permission_camera_sdcard;
        if (!TextUtils.isEmpty(camera) && !TextUtils.isEmpty(storage)) {
            info = camera + "和" + storage;
        } else if (!TextUtils.isEmpty(camera)) {
            info = camera;
            imgId = R.drawable.basic_icon_permission_camera;
        } else if (!TextUtils.isEmpty(storage)) {
            info = storage;
            imgId = R.drawable.basic_icon_permission_sdcard;
        }
        PermissionBean alInfo = new PermissionBean();
        // isQRCode switches the feature name in the granted prompt and the denied message.
        alInfo.setGrantedPermContent("需要使用手机" + info + "权限，才能使用“" + (isQRCode ? "二维码、相册”功能" : "拍照”等功能") + "，请开启权限");
        alInfo.setOpenPermContent("开启" + info + "权限");
        alInfo.setOpenPermDrawable(imgId);
        alInfo.setDeniedPermistitle(info + "服务已关闭");
        alInfo.setDeniedPermisContent("开启" + info + "服务，才能使用“" + (isQRCode ? "二维码" : "拍照") + "”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Fixed camera text for the scan feature; it does not depend on the current grant state.
     */
    public PermissionBean getScanCameraInfo() {

        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机" + "相机" + "权限，才能使用“扫一扫”功能，请开启权限");
        alInfo.setOpenPermContent("开启" + "相机" + "权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_camera);
        alInfo.setDeniedPermistitle("相机" + "服务已关闭");
        alInfo.setDeniedPermisContent("开启" + "相机" + "服务，才能使用“扫一扫”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Defaults to the photo-taking wording, with isQRCode false.
     */
    public PermissionBean getCameraAndExternalStorageInfo(Context context) {
        return getCameraAndExternalStorageInfo(context, false);
    }


    /**
     * 为false代表权限丢失
     *
     * @param context
     * @param permissions
     * @return
     */
    public boolean checkPermissions(Context context, String... permissions) {
        // Counts the permissions that realCheck reports as denied. The result is false only when
        // that count equals the array length, so it is true when at least one permission is not
        // denied. Example: two permissions, one denied, gives a count of 1, not 2, so true. An
        // empty array gives 0 == 0, so false.
        int result = 0;
        for (String permission : permissions) {
            if (realCheck(context, permission)) {
                result += 1;
            }
        }
        if (result == permissions.length) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 为true代表设置中有权限
     *
     * @param context
     * @param permissions
     */
    public boolean checkPermissions2(Context context, String... permissions) {
        // Returns true only when no permission is denied, and stops at the first denied one. An
        // empty array gives true. A null context gives false, because realCheck treats it as
        // denied.
        boolean result = true;
        for (String permission : permissions) {
            if (realCheck(context, permission)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * true means denied. A null context counts as denied, and any result other than
     * PERMISSION_DENIED counts as granted.
     */
    private boolean realCheck(Context context, String permission) {
        if (context == null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 制定存储权限文本code
     *
     * @param permission
     * @return
     */
    private String getExternalStorageInfoText(Context context, String... permission) {
        // Returns "存储" when any of the given storage permissions is denied, otherwise an empty
        // string, which the builders treat as "not needed".
        return !checkPermissions2(context, permission) ? "存储" : "";
    }


    /**
     * 制定相机权限文本code
     *
     * @param context
     * @return
     */
    private String getCameraInfoText(Context context) {
        // Returns "相机" only while CAMERA is denied, otherwise empty.
        return !checkPermissions2(context, Manifest.permission.CAMERA) ? "相机" : "";
    }


    public PermissionBean getCameraInfo(boolean isAutonym) {
        // str holds the shared feature clause. The denied message reuses it by replacing its
        // trailing "please enable" part with the settings-path sentence. Example: isAutonym false
        // gives "，才能使用“拍照”等功能，请开启权限", so the denied text ends "…“拍照”等功能。请到设置 > … 中开启。".
        String autonym = "拍照", str = "，才能使用“" + (isAutonym ? "实名认证" : autonym) + "”等功能，请开启权限";
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机相机权限" + str);
        alInfo.setOpenPermContent("开启相机权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_camera);
        alInfo.setDeniedPermistitle("相机服务已关闭");
        alInfo.setDeniedPermisContent("开启相机服务" + str.replace("，请开启权限", "。请到设置 > 应用管理 > 找工作 > 权限管理中开启。"));
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Same selection as getCameraAndExternalStorageInfo, but only WRITE_EXTERNAL_STORAGE is
     * checked for storage and the feature name is always "拍照".
     */
    public PermissionBean getCameraAndWriteExternalStorageInfo(Context context) {
        String camera = getCameraInfoText(context);
        String storage = getExternalStorageInfoText(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String info = "";
        int imgId = R.drawable.basic_icon_permission_camera_sdcard;
        if (!TextUtils.isEmpty(camera) && !TextUtils.isEmpty(storage)) {
            info = camera + "和" + storage;
        } else if (!TextUtils.isEmpty(camera)) {
            info = camera;
            imgId = R.drawable.basic_icon_permission_camera;
        } else if (!TextUtils.isEmpty(storage)) {
            info = storage;
            imgId = R.drawable.basic_icon_permission_sdcard;
        }
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机" + info + "权限" + "，才能使用“" + "拍照" + "”等功能，请开启权限");
        alInfo.setOpenPermContent("开启" + info + "权限");
        alInfo.setOpenPermDrawable(imgId);
        alInfo.setDeniedPermistitle(info + "服务已关闭");
        alInfo.setDeniedPermisContent("开启" + info + "服务，才能使用“" + "拍照" + "”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    public PermissionBean getVoiceAndExternalStorageInfo(Context context) {
        int imgId = R.drawable.basic_icon_permission_audio;
        // The storage text is prefixed with "和" so it can follow "麦克风" directly. Example: with
        // storage denied, the prompt reads "麦克风和存储" and the icon switches to the
        // audio-plus-storage one; with storage granted, only the microphone is named.
        String storage = getExternalStorageInfoText(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        storage = !TextUtils.isEmpty(storage) ? "和" + storage : storage;
        if (!TextUtils.isEmpty(storage)) {
            imgId = R.drawable.basic_icon_permission_audio_sdcard;
        }
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机麦克风" + storage + "权限，才能使用“" + "语音聊天" + "”等功能，请开启权限");
        alInfo.setOpenPermContent("开启麦克风" + storage + "权限");
        alInfo.setOpenPermDrawable(imgId);
        alInfo.setDeniedPermistitle("麦克风服务已关闭");
        alInfo.setDeniedPermisContent("开启麦克风" + storage + "服务，才能使用“" + "语音聊天" + "”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        return alInfo;
    }


    /**
     * Always names the microphone alone and uses the audio icon, for the voice-recognition
     * feature.
     */
    public PermissionBean getVoiceInfo(Context context) {
        int imgId = R.drawable.basic_icon_permission_audio;
        String storage = "";
        if (!TextUtils.isEmpty(storage)) {
            imgId = R.drawable.basic_icon_permission_audio_sdcard;
            storage = "和";
        }

        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机麦克风" + storage + "权限，才能使用“" + "语音识别" + "”等功能，请开启权限");
        alInfo.setOpenPermContent("开启麦克风" + storage + "权限");
        alInfo.setOpenPermDrawable(imgId);
        alInfo.setDeniedPermistitle("麦克风服务已关闭");
        alInfo.setDeniedPermisContent("开启麦克风" + storage + "服务，才能使用“" + "语音识别" + "”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Fixed contacts text; getContactsInfoV2 differs only in the granted prompt.
     */
    public PermissionBean getContactsInfo() {
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要开启手机通讯录权限，才能使 用“手机通讯录”和“快速添加班组 成员”等功能，请开启权限");
        alInfo.setOpenPermContent("开启通讯录权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_contact);
        alInfo.setDeniedPermistitle("通讯录服务已关闭");
        alInfo.setDeniedPermisContent("开启手机通讯录服务，才能使 用“通讯录”和“从手机联系人选择 班组长”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        return alInfo;
    }


    public PermissionBean getContactsInfoV2() {
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("由于使用\"快速添加班组成员\"等功能需要用到手机通讯录，请开启权限");
        alInfo.setOpenPermContent("开启通讯录权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_contact);
        alInfo.setDeniedPermistitle("通讯录服务已关闭");
        alInfo.setDeniedPermisContent("开启手机通讯录服务，才能使 用“通讯录”和“从手机联系人选择 班组长”等功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        return alInfo;
    }


    /**
     * Generic location text without the role-specific prompt.
     */
    public PermissionBean getLocationInfo() {
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用定位权限，才能获取到地址信息，请先开启权限。");
        alInfo.setOpenPermContent("开启定位权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_location);
        alInfo.setDeniedPermistitle("定位服务已关闭");
        alInfo.setDeniedPermisContent("开启定位权限，才能使用该功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * The prompt names recommended nearby candidates when isBoss is true and nearby job postings
     * otherwise. This is the only builder that also sets the confirm-button text.
     */
    public PermissionBean getLocationInfoWithCustomText() {
        PermissionBean alInfo = new PermissionBean();
        String text;
        if (isBoss) {
            text = "为了更精准向您推荐附近的牛人信息，提高您的效率，需要获取您的位置信息。";
        } else {
            text = "为了更精准向您推荐附近的招聘信息，提高您的效率，需要获取您的位置信息。";
        }
        alInfo.setGrantedPermContent(text);
        alInfo.setOpenPermContent("开启定位权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_location);
        alInfo.setDeniedPermistitle("定位服务已关闭");
        alInfo.setDeniedPermisContent("开启定位权限，才能使用该功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setGrantRightText("好的");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }

    public PermissionBean getExternalStorageInfo() {
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需使用手机存储权限，才能使用该功能，请开启权限");
        alInfo.setOpenPermContent("开启存储权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_sdcard);
        alInfo.setDeniedPermistitle("存储服务已关闭");
        alInfo.setDeniedPermisContent("开启存储权限，才能使用该功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        return alInfo;
    }


    /**
     * Fixed text naming camera, storage and location together for the watermark camera, whatever
     * their current state. It uses the camera icon.
     */
    public PermissionBean getCameraAndStorageAndGpsInfoForWatermark() {
        String info = "相机、存储和定位";
        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机" + info + "权限，才能使用水印相机功能，请开启权限");
        alInfo.setOpenPermContent("开启" + info + "权限");
        alInfo.setOpenPermDrawable(R.drawable.basic_icon_permission_camera);
        alInfo.setDeniedPermistitle("水印相机服务已关闭");
        alInfo.setDeniedPermisContent("开启" + info + "权限，才能使用水印相机功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Same missing-permission selection as getCameraAndWriteExternalStorageInfo, with
     * watermark-camera wording and title.
     */
    public PermissionBean getWatermarkCameraInfo(Context context) {
        String camera = getCameraInfoText(context);
        String storage = getExternalStorageInfoText(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String info = "";
        int imgId = R.drawable.basic_icon_permission_camera_sdcard;
        if (!TextUtils.isEmpty(camera) && !TextUtils.isEmpty(storage)) {
            info = camera + "和" + storage;
        } else if (!TextUtils.isEmpty(camera)) {
            info = camera;
            imgId = R.drawable.basic_icon_permission_camera;
        } else if (!TextUtils.isEmpty(storage)) {
            info = storage;
            imgId = R.drawable.basic_icon_permission_sdcard;
        }

        PermissionBean alInfo = new PermissionBean();
        alInfo.setGrantedPermContent("需要使用手机" + info + "权限，才能使用水印相机功能，请开启权限");
        alInfo.setOpenPermContent("开启" + info + "权限");
        alInfo.setOpenPermDrawable(imgId);
        alInfo.setDeniedPermistitle("水印相机服务已关闭");
        alInfo.setDeniedPermisContent("开启" + info + "权限，才能使用水印相机功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        alInfo.setDeniedLeftText("残忍拒绝");
        return alInfo;
    }


    /**
     * Fixed text for reading SMS to auto-fill content.
     */
    public PermissionBean getReadSMSPermission() {
        PermissionBean mPermissionBean = new PermissionBean();
        mPermissionBean.setGrantedPermContent("允许读取短信，可自动填入内容，是否允许");
        mPermissionBean.setOpenPermContent("开启读取短信权限");
        mPermissionBean.setOpenPermDrawable(R.drawable.basic_icon_permission_sdcard);
        mPermissionBean.setDeniedPermistitle("读取短信已关闭");
        mPermissionBean.setDeniedPermisContent("开启读取短信权限，才能使用该功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");
        return mPermissionBean;
    }


}
