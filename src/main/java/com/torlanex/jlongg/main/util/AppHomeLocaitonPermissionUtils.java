/*
 * Chooses whether the home screen should locate by GPS or by network, based on location
 * permission. getAppHomeGpsPermission first makes a passive request through XPermissionUtils, and
 * a grant goes straight to startGpsLocation. A denial goes to getGpsLocationInfo, which reads the
 * time of the last explicit request from SPUtils. Within seven days of that time it falls back to
 * network location without asking again. Otherwise it saves the current time and shows an explicit
 * request built from getLocationInfo, sending a grant to GPS and a denial to network.
 */
package com.torlanex.jlongg.main.util;

import android.app.Activity;

import com.hcs.uclient.utils.SPUtils;
import com.torlanex.jlongg.R;
import com.torlanex.library.base.utils.LUtils;
import com.jz.basic.tools.permissionx.XPermissionUtils;
import com.jz.basic.tools.permissionx.bean.PermissionBean;
import com.jz.basic.tools.permissionx.listener.PermissionResultListener;

public class AppHomeLocaitonPermissionUtils {
    /**
     * The field is volatile so that double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile AppHomeLocaitonPermissionUtils permissionUtils;

    private AppHomeLocaitonPermissionUtils() {}

    public static AppHomeLocaitonPermissionUtils getInstance() {
        if (permissionUtils == null) {
            synchronized (AppHomeLocaitonPermissionUtils.class) {
                // A second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (permissionUtils == null) {
                    permissionUtils = new AppHomeLocaitonPermissionUtils();
                }
            }
        }
        return permissionUtils;
    }

    public void getAppHomeGpsPermission(Activity activity, PermissionListener permissionListener) {
        LUtils.e("----getGpsLocationInfo--开始处理权限相关----");
        XPermissionUtils.getInstance().userPassiveGpsApplyPermission(activity, new PermissionResultListener() {
            @Override
            public void GrantedPermission() {
                LUtils.e("PermissionX:权限获取完成开始gps定位");
                LUtils.e("----getGpsLocationInfo--有gps权限----");
                permissionListener.startGpsLocation();
            }

            @Override
            public void DeniedPermission() {
                getGpsLocationInfo(activity, permissionListener);
            }
        });

    }

    /**
     * 获取GPS定位权限
     */
    private void getGpsLocationInfo(Activity activity, AppHomeLocaitonPermissionUtils.PermissionListener permissionListener) {
        // The value is epoch seconds stored as a string, and "0" means no explicit request has
        // been recorded yet.
        String timeStr = SPUtils.get(activity, "last_denied_gps_loaction_time", "0", "jlongg").toString();

        // If the saved time is T and the request comes one hour later, diffTime is 3600. A stored
        // value that is not numeric makes Long.parseLong throw here.
        long diffTime = System.currentTimeMillis() / 1000 - Long.parseLong(timeStr);

        LUtils.e("----getGpsLocationInfo-------" + diffTime);

        // The limit is 7*24*60*60 = 604800 seconds, so 3600 takes the network branch. The "0" test
        // sends a never-saved timestamp to the request branch.
        if (diffTime < 7 * 24 * 60 * 60 && !timeStr.equals("0")) {
            LUtils.e("----getGpsLocationInfo--时间差小于指定时间------" + diffTime);
            permissionListener.startNetWorkLocation();
        } else {
            // The time is saved before the dialog opens, so the seven-day wait starts whether the
            // user grants or denies.
            SPUtils.put(activity, "last_denied_gps_loaction_time", System.currentTimeMillis() / 1000 + "", "jlongg");
            PermissionBean permissionBean = getLocationInfo();

            XPermissionUtils.getInstance().getLoactionPermission(activity, permissionBean, new PermissionResultListener() {
                @Override
                public void GrantedPermission() {
                    permissionListener.startGpsLocation();
                    LUtils.e("----getGpsLocationInfo----定位权限获取成功----");
                }

                @Override
                public void DeniedPermission() {
                    permissionListener.startNetWorkLocation();
                    LUtils.e("----getGpsLocationInfo--定位权限获取失败------");
                }
            });
        }
    }

    public interface PermissionListener {
        void startGpsLocation();

        void startNetWorkLocation();
    }

    /**
     * Supplies the explanation text and icon shown before the request, and the title and settings
     * guidance shown after a denial.
     */
    public PermissionBean getLocationInfo() {
        PermissionBean bean = new PermissionBean();
        bean.setGrantedPermContent(" 为了更好的为你提供服务\n" + "需要打开位置权限");
        bean.setOpenPermContent("开启定位权限");
        bean.setOpenPermDrawable(R.drawable.basic_icon_permission_location);

        bean.setDeniedPermistitle("定位服务已关闭");
        bean.setDeniedPermisContent("开启定位权限，才能使用该功能。请到设置 > 应用管理 > 找工作 > 权限管理中开启。");

        return bean;
    }
}
