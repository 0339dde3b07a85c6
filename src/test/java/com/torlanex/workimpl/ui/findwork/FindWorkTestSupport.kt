package com.torlanex.workimpl.ui.findwork

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.texts
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.ui.findwork.fragment.FindWorkChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.FindWorkHomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A job of another user on the backend stand-in. */
fun TestBackend.job(title: String, workType: String = "8", city: String = "510100", created: Long = Store.now(), vararg fields: Pair<String, Any>): Long =
    server.store().table("jobs").insert(JsonObject().apply {
        addProperty("uid", 999)
        addProperty("title", title)
        addProperty("pro_description", "$title，工资日结")
        addProperty("work_type", workType)
        addProperty("city_code", city)
        addProperty("employment_type", 2)
        addProperty("create_time", created)
        addProperty("update_time", created)
        fields.forEach { (k, v) -> addProperty(k, v.toString()) }
    })

/** A server setting (table "system_config"), taken into the app as its start does. */
fun TestBackend.setting(key: String, value: String) {
    server.store().table("system_config").insert(JsonObject().apply { addProperty("key", key); addProperty("sys_value", value); addProperty("status", 1) })
    CommonRepository.fetchSetupConfig()
}

/** The full-time list on the main page's 找工作 tab. */
fun MainActivity.fullTimeList() = supportFragmentManager.fragments.filterIsInstance<FindWorkHomeFragment>().single()
    .childFragmentManager.fragments.filterIsInstance<FindWorkChildFragment>().single()

/** A finger's tap on the list, a few pixels into the view. */
fun RecyclerView.tap(view: View) {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    val list = IntArray(2).also { getLocationOnScreen(it) }
    val x = at[0] - list[0] + 4f
    val y = at[1] - list[1] + 4f
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
}

fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

private val started = mutableListOf<ActivityController<*>>()

/** Starts an activity that closeActivities ends: the pages' global listeners stay out of later tests. */
fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

/** A started activity paused and resumed, as when a page opened over it closes. */
fun Activity.resumeAgain() {
    started.first { it.get() === this }.pause().resume()
}

/** A started activity covered by a page opened over it. */
fun Activity.cover() {
    started.first { it.get() === this }.pause().stop()
}

fun closeActivities() {
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
}

/** The main page on the named tab, as the app opens it. */
fun openMainPage(tab: String = "to_part_time_job"): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("change_app_navigation_string", tab)
    return start(MainActivity::class.java, intent).also { layout(it); idle() }
}

fun layout(activity: Activity) {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** The texts of the shown list's rows. */
fun RecyclerView.rowTexts(): List<String> = (0 until childCount).flatMap { getChildAt(it).texts() }

/** An ARouter path answered by a plain activity, so that tests see what was asked for. */
fun route(path: String) = path.split('/')[1].let { group ->
    LogisticsCenter.addRouteGroupDynamic(group) { routes ->
        routes[path] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, path, group, -1, Int.MIN_VALUE)
    }
}
