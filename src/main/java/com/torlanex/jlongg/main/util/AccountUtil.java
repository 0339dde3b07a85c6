package com.torlanex.jlongg.main.util;

import android.content.Context;

import com.hcs.uclient.utils.SPUtils;

public class AccountUtil {

    /** How work is counted: 1 in hours, 2 in work days, 3 work days and overtime hours. */
    public static int getDefaultAccountUnit(Context context) {
        return (int) SPUtils.get(context, "default_account_unit", 3, "jlongg");
    }
}
