package com.torlanex.jlongg.main.fragment.chat;

import com.jz.common.AppGlobal;
import com.jz.common.webview.H5Helper;
import com.jz.common.webview.H5ParamsBean;

/** Opens the customer service page (an H5 page), telling it where the user came from. */
public class CustomerServiceUtil {

    private static final String URL = "https://h5.app.example/customerService";

    /** The page's parameters for a user coming from the page path. */
    public static String getParameterData(String fromPage) {
        return "from=" + fromPage;
    }

    public static void startCustomerService(String parameters) {
        H5Helper.openH5Page(AppGlobal.instance.getApplication(), new H5ParamsBean(URL + "?" + parameters), null);
    }
}
