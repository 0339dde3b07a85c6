package com.torlanex.userimpl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import com.torlanex.jlongg.stubserver.StubServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The backend stand-in in-process, and waiting for the app's requests on the main looper. */
abstract class UserServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        UserManager.logout()
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until [done] holds (the app's requests run on other threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun waitForToast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    /** A user of the server; logged in on the app when [login], as a new user when [newUser]. */
    fun user(phone: String, login: Boolean = false, nickname: String = "用户" + phone.takeLast(4), newUser: Boolean = false): JsonObject {
        val user = JsonObject().apply {
            addProperty("telephone", phone)
            addProperty("nickname", nickname)
            addProperty("head_pic", "")
            addProperty("role", 1)
            addProperty("is_vip", 0)
            addProperty("beans", 0)
            addProperty("create_time", 0)
        }
        val uid = server.store().table("users").insert(user)
        if (login) UserManager.saveLoginInfo(uid.toString(), server.store().newToken(uid), phone, 0, newUser)
        return user
    }

    /** The activity that [from] started, created and shown. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The view under [root] that shows [text]. */
    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
}
