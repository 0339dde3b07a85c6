/*
 * Saves a DiscoverBean as JSON under one key in the "jlongg" preferences file and reads it back.
 * Reading returns null when nothing has been stored under that key.
 */
package com.torlanex.jlongg.work.utils;

import android.content.Context;

import com.hcs.uclient.utils.SPUtils;
import com.jz.basic.json.JsonProxy;
import com.torlanex.jlongg.main.bean.DiscoverBean;

/** The find-job tab's red dot, kept on the device. */
public class HomeTabRedDotUtils {

    private static final String KEY = "find_job_red_dot";

    public static DiscoverBean getLocalFindJobRedData(Context context) {
        String json = (String) SPUtils.get(context, KEY, "", "jlongg");
        return json.isEmpty() ? null : JsonProxy.instance().fromJson(json, DiscoverBean.class);
    }

    public static void putLocalFindJobRedData(Context context, DiscoverBean bean) {
        // Overwrites any value stored before.
        SPUtils.put(context, KEY, JsonProxy.instance().toJson(bean), "jlongg");
    }
}
