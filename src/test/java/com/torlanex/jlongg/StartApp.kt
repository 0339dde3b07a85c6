/*
 * Starts the app from its launch intent and keeps opening whatever activity each page starts until
 * none is started. It then renders the last page at 1080x1920 to a PNG and prints every visible
 * non-blank text. A StubServer is started once for the class, unless the API base property is
 * already set. Native graphics mode lets draw() produce real pixels.
 */
package com.torlanex.jlongg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jz.basic.network.ApiManager
import com.torlanex.jlongg.stubserver.StubServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Runs the app from its launcher (README: the start command), follows each page it opens, then
 * writes target/screenshots/start.png and prints the texts on screen. The app's requests go to the
 * backend stand-in, started here unless -Djlongg.api.base names a running one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is started only when no API base is given; port 0 lets it take a free
            // port, and its base URL becomes the property.
            if (System.getProperty(ApiManager.API_BASE_PROPERTY) == null) {
                System.setProperty(ApiManager.API_BASE_PROPERTY, StubServer.start(0).baseUrl())
            }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            // The target class comes from the intent's component, so a started intent without a
            // component fails here.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // long enough for the splash ad to close
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("opened " + cls.name)
            // An intent can be started from the activity or from the application context, so both
            // shadows are checked; the loop ends when neither has one.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        // activity now holds the last page opened; !! fails if there was no launch intent.
        val root = activity!!.window.decorView
        // Exact specs force the 1080x1920 size that the bitmap below uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        // Creates target/screenshots when it is missing.
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + out.absolutePath)
        printTexts(root)
    }

    /**
     * Walks depth-first in child order and skips whole subtrees whose root is INVISIBLE or GONE.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("text: " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
