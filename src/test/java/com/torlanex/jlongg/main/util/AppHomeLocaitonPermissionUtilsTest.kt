/*
 * Checks when the home asks for location permission. A refusal falls back to network location and
 * silences the prompt for a week; a granted permission goes to GPS. The listener logs which start
 * method ran into calls. ask resets ShadowDialog first, so getLatestDialog is null unless this
 * request opened a prompt. GPS is enabled on the shadow LocationManager, so only the permission
 * decides the outcome.
 */
package com.torlanex.jlongg.main.util

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hcs.uclient.utils.SPUtils
import com.jz.basic.tools.permissionx.dialog.GrantedPermissionXDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppHomeLocaitonPermissionUtilsTest {

    private val calls = mutableListOf<String>()
    private val listener = object : AppHomeLocaitonPermissionUtils.PermissionListener {
        override fun startGpsLocation() { calls += "gps" }
        override fun startNetWorkLocation() { calls += "network" }
    }

    @Test
    fun aRefusedLocationIsAskedForAgainOnlyAfterAWeek() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val utils = AppHomeLocaitonPermissionUtils.getInstance()
        fun ask() {
            ShadowDialog.reset()
            utils.getAppHomeGpsPermission(activity, listener)
            shadowOf(Looper.getMainLooper()).idle()
        }

        ask()
        val prompt = ShadowDialog.getLatestDialog() as GrantedPermissionXDialog
        // Refusing the prompt records the refusal and starts network location.
        prompt.negativeButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("network"), calls)

        ask()
        // Within a week of the refusal no prompt appears, and network location starts again.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("network", "network"), calls)

        // Eight days in seconds: 8 × 24 × 60 × 60 = 691200 seconds before now, past the one-week
        // limit.
        val eightDaysAgo = System.currentTimeMillis() / 1000 - 8 * 24 * 60 * 60
        // Written as a string of seconds, under the key and prefs file the util reads.
        SPUtils.put(activity, "last_denied_gps_loaction_time", eightDaysAgo.toString(), "jlongg")
        ask()
        assertTrue(ShadowDialog.getLatestDialog() is GrantedPermissionXDialog)

        // With both location permissions granted, the util starts GPS location.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        ask()
        assertEquals("gps", calls.last())
    }
}
