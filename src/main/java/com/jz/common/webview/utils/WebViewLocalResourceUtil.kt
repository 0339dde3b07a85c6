package com.jz.common.webview.utils

import com.jz.basic.datastore.DataStoreProxy

/**
 * The server's config of which H5 resources the app may cache.
 */
object WebViewLocalResourceUtil {

    @JvmStatic
    fun setRemoteCacheConfig(config: String?) = DataStoreProxy.instance().putValue("h5_cache_config", config)
}
