// Stand-in for Alibaba's real-person verification SDK (a verification service, not rebuilt): only
// the members the app calls.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {

    public static void init(Context context) {
    }
}
