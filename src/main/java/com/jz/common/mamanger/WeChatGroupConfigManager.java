package com.jz.common.mamanger;

import com.jz.basic.datastore.DataStoreProxy;

/**
 * The WeChat customer-service group config (JSON) that the server's global settings carry under
 * "wechat_customer_config"; "" when there is none.
 */
public class WeChatGroupConfigManager {
    public static final String KEY = "wechat_customer_config";

    public String getConfig() {
        return DataStoreProxy.instance().getValue(KEY, "");
    }
}
