/*
 * Starts the app's launch screen against a StubServer shared by the whole class and checks two
 * start paths. In the first, the setup config reaches SetupConfigManager. In the second, the
 * splash hands over to MainActivity on the tab the intent names. The server and the API base
 * property are set in @BeforeClass, before any activity is built, and undone in @AfterClass in
 * reverse order.
 */
package com.torlanex.jlongg.main

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.SetupConfigManager
import com.torlanex.jlongg.stubserver.StubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var server: StubServer

        /** The backend stand-in, and the setting that points the app at it, before the app starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = StubServer.start(0)
            // One setup_config row with field custom_tel; the first test waits for this value to
            // reach SetupConfigManager.
            server.store().table("setup_config").insert(JsonObject().apply {
                addProperty("field", "custom_tel")
                addProperty("value", "4001234567")
            })
            // The property must be set before the app makes any calls, so every request goes to
            // the stub server.
            System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(ApiManager.API_BASE_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun theAppsStartLoadsTheServersConfig() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10_000
        // The config arrives asynchronously, so the loop takes turns draining the main looper and
        // sleeping 10 ms until the value appears or 10 s pass; the assert after it reports a
        // timeout.
        while (SetupConfigManager.getCustomTelConfig() != "4001234567" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("4001234567", SetupConfigManager.getCustomTelConfig())
    }

    @Test
    fun launcherHandsOnToTheMainPageOnTheNamedTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the splash ad closes after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The splash's exit is read from the intent it started, which then builds the MainActivity
        // below.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // With no tab named in the intent, the main page opens on findWorkLayout.
        assertEquals(main.tabs.findWorkLayout, main.currentTab)

        val toChat = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")
        val chat = Robolectric.buildActivity(MainActivity::class.java, toChat).setup().get()
        assertEquals(chat.tabs.messageLayout, chat.currentTab)
        assertTrue(chat.tabs.messageLayout.isSelected)
    }
}
