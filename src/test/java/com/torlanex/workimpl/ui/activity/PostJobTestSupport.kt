/*
 * Shared helpers for the Robolectric page tests: polling the main looper until a condition holds,
 * logging in, turning started intents into live activities, answering the form's work-type and
 * address pickers with set results, finding views by their text, and fixed address and work-type
 * beans. A picker is answered by taking the shadow's next for-result request, feeding a result
 * intent back, and clearing the started activities so that a later nextPage sees only pages
 * started afterwards. nextPage takes one started intent per call, so callers must take pages in
 * the order the app starts them.
 */
package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.TestBackend
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.LoginARouterNavigationUtils
import com.jz.userimpl.R
import com.torlanex.userimpl.ui.login.LoginActivity
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

const val POST_JOB_PATH = "/work_impl/ui/publish_recruit/publish_recruitment_activity"

/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    // The deadline is ten seconds. Each poll idles the main looper, and the 5 ms sleep gives other
    // threads time to answer. The last idle runs any work the final change posted.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A user with a name, as the login leaves him; unverified unless told. */
fun TestBackend.loginRecruiter(beans: Int = 0, verified: Boolean = false, vararg fields: Pair<String, Any>): Long {
    // Logs in on the backend first, then saves a local profile with the given beans and verified
    // flag, and returns the server's uid.
    val uid = login(beans, *fields)
    UserManager.saveUserProfile("张师傅", verified, false, false, 0, beans)
    return uid
}

/** Logs in on the app's login page with the SMS code that the server wrote to its log; the user's id. */
fun TestBackend.loginOnTheLoginPage(phone: String = "13800000001"): Long {
    // ARouter starts the login page from the application, so nextPage is called without `from`.
    ARouter.getInstance().build(LoginARouterNavigationUtils.LOGIN_PATH).navigation()
    val login = nextPage(LoginActivity::class.java)
    login.findViewById<TextView>(R.id.et_phone).text = phone
    login.findViewById<View>(R.id.tv_get_code).performClick()
    // The code must be logged before it can be typed in, and the agreement box must be ticked
    // before logging in.
    waitUntil("the SMS code") { server.store().smsCode(phone) != null }
    login.findViewById<View>(R.id.cb_agreement).performClick()
    login.findViewById<TextView>(R.id.et_code).text = server.store().smsCode(phone)
    login.findViewById<View>(R.id.btn_login).performClick()
    waitUntil("the login") { login.isFinishing }
    return UserManager.getUserId().toLong()
}

/** The page that the app opened last (ARouter starts pages from the application). */
fun <A : Activity> nextPage(type: Class<A>, from: Activity? = null): A {
    // When `from` is given its shadow is asked first. If that yields nothing, the elvis falls back
    // to the application's next started intent, and if neither has one the call fails.
    val intent = (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        ?: error("no page opened")
    check(intent.component?.className == type.name) { "opened ${intent.component?.className}, not ${type.name}" }
    // setup() runs the activity through create, start and resume before it is returned.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The post-job form as the app's publish entries open it. */
fun openPostJob(extras: Intent.() -> Unit = {}): PostJobActivity {
    // The intent only carries the caller's extras into ARouter. The form counts as loaded once
    // benefitsFlow holds a value.
    val intent = Intent(RuntimeEnvironment.getApplication(), PostJobActivity::class.java).apply(extras)
    ARouter.getInstance().build(POST_JOB_PATH).with(intent.extras).navigation()
    return nextPage(PostJobActivity::class.java).also { waitUntil("the form's benefits") { it._viewmodel.benefitsFlow.value != null } }
}

/** Answers the work-type picker that the form opened with the given types. */
fun PostJobActivity.pickWorkTypes(vararg types: WorkTypeBean) {
    _viewbinding.selectWorkType.findViewById<android.view.View>(com.jz.workimpl.R.id.ll_content).performClick()
    val request = shadowOf(this).nextStartedActivityForResult
    // The result carries the types under "arg_selected_result_v2". The wait needs the view model's
    // ids to equal the given ids, in the same order.
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK,
        Intent().putParcelableArrayListExtra("arg_selected_result_v2", arrayListOf(*types)))
    shadowOf(this).clearNextStartedActivities()
    waitUntil("the work types") { _viewmodel.workTypeFlow.value.map { it.id } == types.map { it.id } }
}

/** Answers the address page that the form opened. */
fun PostJobActivity.pickAddress(address: RxBusAddressBean = SHUNDE) {
    _viewbinding.selectAddress.findViewById<android.view.View>(com.jz.workimpl.R.id.ll_content).performClick()
    val request = shadowOf(this).nextStartedActivityForResult
    // The address goes back under "city_data". Any non-null address in the view model ends the
    // wait.
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("city_data", address))
    shadowOf(this).clearNextStartedActivities()
    waitUntil("the address") { _viewmodel.addressFlow.value != null }
}

/**
 * A getter, so each read builds a new bean.
 */
val SHUNDE get() = RxBusAddressBean("广东省", "440000", "佛山市", "440600", "顺德区", "440606", "大良街道", 22.84, 113.25)
val CARPENTER = WorkTypeBean(1, "木工", null, 0, null, 2)
val MASON = WorkTypeBean(2, "泥瓦工", null, 0, null, 2)
val CLERK = WorkTypeBean(15, "店员", null, 1, null, 2)
/**
 * FORKLIFT's third field is JSON that lists one tag value, the licence 叉车证.
 */
val FORKLIFT = WorkTypeBean(11, "叉车司机", "{\"tagValues\":[{\"id\":111,\"name\":\"叉车证\"}]}", 1, null, 2)

/** Taps the text's view, or the list item that holds it. */
fun android.view.View.tap(text: String) {
    // Depth-first search for the first TextView whose text equals `text` exactly.
    fun find(v: android.view.View): android.view.View? = when {
        v is android.widget.TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view: android.view.View? = find(this) ?: error("no view shows $text")
    // Climbs from the matched view to the nearest ancestor with a click listener. If there is none
    // the loop ends at null, and the `!!` throws.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? android.view.View
    view!!.performClick()
}

/**
 * Returns the most recent dialog only while it is showing.
 */
fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun FragmentActivity.shownDialogFragment(): DialogFragment? =
    supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
