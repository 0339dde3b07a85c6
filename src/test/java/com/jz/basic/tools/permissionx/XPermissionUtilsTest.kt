/*
 * Requests the camera permission through XPermissionUtils on a plain FragmentActivity and records
 * what its PermissionResultListener reports. Without the permission, the app's
 * GrantedPermissionXDialog appears, titled with the camera info's openPermContent, and its
 * negative button leads to a single "denied". With the permission granted beforehand, a single
 * "granted" arrives and no dialog is shown.
 */
package com.jz.basic.tools.permissionx

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jz.basic.R
import com.jz.basic.tools.permissionx.dialog.GrantedPermissionXDialog
import com.jz.basic.tools.permissionx.listener.PermissionResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class XPermissionUtilsTest {

    /**
     * JUnit makes a new test instance for each method, so results starts empty in every test.
     */
    private val results = mutableListOf<String>()
    private val listener = object : PermissionResultListener {
        override fun GrantedPermission() { results += "granted" }
        override fun DeniedPermission() { results += "denied" }
    }

    private fun request(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val utils = XPermissionUtils.getInstance()
        utils.getPermission(activity, listener, utils.getCameraInfo(false), Manifest.permission.CAMERA)
        // Idling the main looper lets the posted dialog or grant callback happen before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun askingShowsTheAppsRationaleAndItsRefusalIsReported() {
        request()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is GrantedPermissionXDialog && dialog.isShowing)
        val title = dialog.findViewById<TextView>(R.id.tv_permission_title)!!
        assertEquals(XPermissionUtils.getInstance().getCameraInfo(false).openPermContent, title.text.toString())

        (dialog as GrantedPermissionXDialog).negativeButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied"), results)
    }

    @Test
    fun aPermissionAlreadyGrantedIsReportedWithoutDialog() {
        // Granting before the request lets the check pass at once, so only "granted" is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        request()
        assertEquals(listOf("granted"), results)
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }
}
