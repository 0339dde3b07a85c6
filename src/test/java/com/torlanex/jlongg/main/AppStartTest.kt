package com.torlanex.jlongg.main

import android.content.Intent
import android.os.Looper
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

    @Test
    fun launcherHandsOnToTheMainPageOnTheNamedTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the splash ad closes after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals(main.tabs.findWorkLayout, main.currentTab)

        val toChat = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")
        val chat = Robolectric.buildActivity(MainActivity::class.java, toChat).setup().get()
        assertEquals(chat.tabs.messageLayout, chat.currentTab)
        assertTrue(chat.tabs.messageLayout.isSelected)
    }
}
