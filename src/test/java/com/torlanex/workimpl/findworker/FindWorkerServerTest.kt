package com.torlanex.workimpl.findworker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.workimpl.R
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.userimpl.UserServerTest
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.ui.findworker.adapter.FindWorkerV3Adapter
import com.torlanex.workimpl.util.workerlist.FindWorkerDialogQueueUtil
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A recruiter's jobs and the workers' resumes on the backend stand-in, and the recruiter's home. */
abstract class FindWorkerServerTest : UserServerTest() {

    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The popup queue lives as long as the app; each test starts with an empty one. ARouter keeps
     * the application it was first set up with, which is this test's one here. The recruiter
     * accepted the privacy terms and allowed the location at the first start, so that only the
     * recruiter's popups show.
     */
    @Before
    fun resetAppState() {
        FindWorkerDialogQueueUtil.getInstance().clearQueue()
        UclientApplication.getInstance().agreePrivacy()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        router.set(null, RuntimeEnvironment.getApplication())
    }

    /** The app's event buses outlive a test: its pages go, so that they hear no other test. */
    @After
    fun closePages() = opened.forEach { it.pause().stop().destroy() }

    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): A =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    private val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }

    /** The activity that ARouter started last. */
    fun routed(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun job(uid: Long, title: String, vararg fields: Pair<String, Any>): Long {
        val job = JsonObject().apply {
            addProperty("uid", uid); addProperty("title", title); addProperty("city_code", "110100")
            addProperty("work_type", "1"); addProperty("status", 1); addProperty("create_time", Store.now())
            fields.forEach { (k, v) -> addProperty(k, v.toString()) }
        }
        return server.store().table("jobs").insert(job).also { job.addProperty("pid", it) }
    }

    /** A verified recruiter of an authenticated company: no real-name or company popups. */
    fun verifiedRecruiter(phone: String) = user(phone, login = true).apply {
        addProperty("id_number", "110101199001011234")
        addProperty("company_id", server.store().table("companies").insert(JsonObject().apply { addProperty("status", 2) }))
    }

    fun resume(uid: Long, type: String = "1", city: String = "110100", vararg fields: Pair<String, Any>) {
        server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", uid); addProperty("work_type", type); addProperty("expect_addr", city)
            addProperty("update_time", Store.now() - 60)
            fields.forEach { (k, v) -> addProperty(k, v.toString()) }
        })
    }

    fun openRecruiterHome(): MainActivity = open(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("change_app_navigation_string", "to_find_worker"))

    fun Activity.adapter() = findViewById<RecyclerView>(R.id.rv_workers).adapter as FindWorkerV3Adapter

    fun Activity.workers(): List<WorkerEntity> = adapter().data.filter { it.layoutType != 2 }

    fun Activity.workerUids() = workers().map { it.user_info?.uid }

    fun MainActivity.waitForWorkers(what: String, done: (List<String?>) -> Boolean) =
        waitUntil(what) { findViewById<View>(R.id.rv_workers) != null && done(workerUids()) }

    /** Lays the list out and taps its item at [position] (on the child [id] when given). */
    fun RecyclerView.tap(position: Int, id: Int? = null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        val item = layoutManager!!.findViewByPosition(position)!!
        if (id != null) {
            item.findViewById<View>(id).performClick()
            return
        }
        val time = SystemClock.uptimeMillis()
        val x = item.left + 2f
        val y = item.top + 2f
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }
}
