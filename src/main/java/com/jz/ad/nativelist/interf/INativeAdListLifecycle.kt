/*
 * Resume, pause and destroy hooks shared by the native ad list interfaces.
 */
package com.jz.ad.nativelist.interf

interface INativeAdListLifecycle {

    fun onResume()

    fun onPause()

    fun onDestroy()

}
