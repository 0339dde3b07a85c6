/*
 * Checks that the app's SDKs wait for the privacy terms, and that crashes are written to disk
 * before being handed to the previous handler. privacyTerms builds a MainActivity with
 * PrivacySdkManager.api cleared, takes the terms dialog it shows, and asserts api is still null;
 * the tests then accept or refuse. Accepting replaces the process-wide uncaught exception handler,
 * so the handler in place when the test instance is built is saved and put back in tearDown, along
 * with api.
 */
package com.torlanex.jlongg.main.application

import android.os.Looper
import android.view.View
import com.jz.airbag.java.CrashExceptionManager
import com.jz.common.TestBackend
import com.jz.common.texts
import com.jz.scaffold.R
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.torlanex.jlongg.crashhandler.JgjCatchCrashExceptionHandler
import com.torlanex.jlongg.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrivacySdkManagerTest {

    private val backend = TestBackend()
    private val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(systemHandler)
        // api is a static field; clearing it keeps one test's started SDKs from showing up in the
        // next.
        PrivacySdkManager.api = null
        backend.stop()
    }

    private fun privacyTerms(): SimpleActionDialog {
        PrivacySdkManager.api = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The terms must be the latest dialog shown at start; otherwise the cast fails the test.
        val terms = ShadowDialog.getLatestDialog() as SimpleActionDialog
        assertTrue(terms.window!!.decorView.texts().contains("用户协议与隐私政策"))
        assertNull(PrivacySdkManager.api)
        return terms
    }

    @Test
    fun theSdksStartOnceThePrivacyTermsAreAccepted() {
        privacyTerms().findViewById<View>(R.id.bt_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UclientApplication.getInstance().isPrivacyAgreed)
        assertNotNull(PrivacySdkManager.api)
        // Identity check: accepting installed a new default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() !== systemHandler)
    }

    @Test
    fun refusedTermsLeaveTheSdksOffAndAreAskedAgain() {
        privacyTerms().findViewById<View>(R.id.bt_negative)!!.performClick()
        assertFalse(UclientApplication.getInstance().isPrivacyAgreed)
        assertNull(PrivacySdkManager.api)
        // A new MainActivity shows the terms again, and privacyTerms asserts api is still null.
        privacyTerms()
    }

    @Test
    fun anUncaughtExceptionIsWrittenToTheCrashFilesThenHandedOn() {
        val handedOn = mutableListOf<Throwable>()
        // Installed before init, so the crash manager takes this recorder as the handler it hands
        // exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        CrashExceptionManager().init(RuntimeEnvironment.getApplication(), JgjCatchCrashExceptionHandler())
        val boom = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)
        assertEquals(listOf(boom), handedOn)
        // single() also fails unless exactly one crash file was written.
        val crash = File(RuntimeEnvironment.getApplication().filesDir, "crash").listFiles()!!.single()
        assertTrue(crash.readText().startsWith("java\njava.lang.IllegalStateException: boom"))
    }
}
