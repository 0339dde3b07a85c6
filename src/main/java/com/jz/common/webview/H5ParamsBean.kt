package com.jz.common.webview

import java.io.Serializable

/** A page to open in the app's web view; uid is the user the page shows. */
class H5ParamsBean(val url: String) : Serializable {
    var uid: String? = null
}
