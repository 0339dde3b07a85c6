package com.jz.common

import com.google.gson.JsonObject
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.jlongg.stubserver.StubServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/** The backend stand-in for a test, with the app's requests run on the calling thread. */
class TestBackend {
    val server: StubServer = StubServer.start(0)

    init {
        System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    /** A user on the server, logged in in the app; extra fields go on the server's user row. */
    fun login(beans: Int = 0, vararg fields: Pair<String, Any>): Long {
        val user = JsonObject().apply {
            addProperty("telephone", "13800000001")
            addProperty("is_vip", 0)
            addProperty("beans", beans)
            fields.forEach { (k, v) -> if (v is JsonObject) add(k, v) else addProperty(k, v.toString()) }
        }
        val uid = server.store().table("users").insert(user)
        UserManager.saveLoginInfo(uid.toString(), server.store().newToken(uid), "13800000001", Store.now(), false)
        return uid
    }

    fun stop() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
        server.stop()
    }
}

/** The texts shown under a view. */
fun android.view.View.texts(): List<String> = when (this) {
    is android.widget.TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Clicks the view under this one that shows the text. */
fun android.view.View.click(text: String): Boolean = when {
    this is android.widget.TextView && this.text.toString() == text -> performClick()
    this is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).click(text) }
    else -> false
}

/** The crashes that reach the threads' handler while the block runs: those that would end the app. */
fun crashesWhile(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val systemHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(systemHandler)
    }
    return crashes
}
