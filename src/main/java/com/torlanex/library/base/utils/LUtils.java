/*
 * Sends error logs through LogProxy under the fixed tag "LUtils".
 */
package com.torlanex.library.base.utils;

import com.jz.basic.log.LogProxy;

public class LUtils {
    private static final String TAG = "LUtils";

    public static void e(String msg) {
        LogProxy.instance().e(TAG, msg);
    }
}
