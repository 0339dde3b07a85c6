/*
 * Shared helpers: a toast from the application context, a success check on responses, a
 * lifecycle-bound Rx subscription, and an ARouter navigation that returns an activity result.
 * safeSubscribe and navigation each tie their cleanup to something else. The subscription is
 * disposed when the activity is destroyed, and the result launcher unregisters itself once its
 * result arrives.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.jz.common.AppGlobal
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Posted on RxBus when a work address was saved. */
class WorkAddressUpdateEvent

object ToastUtil {
    @JvmStatic
    fun toastCorrectMessage(message: String) {
        // Does nothing if the application is not set yet.
        val context = AppGlobal.getInstance().application ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

fun RespRoot<*>.ifSuccess(): Boolean = success()

/**
 * Subscribes on the main thread until the activity is destroyed; a failure shows its message.
 */
fun <T> Observable<RespRoot<T>>.safeSubscribe(activity: Activity, onNext: (RespRoot<T>) -> Unit) {
    // An error only shows a toast; onNext is not called for it.
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe(onNext) { e ->
        Toast.makeText(activity, e.message ?: "网络异常", Toast.LENGTH_SHORT).show()
    }
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        // Without this the subscription could outlive the activity and call onNext on a destroyed
        // screen. An activity that is not a LifecycleOwner gets no observer, and its subscription
        // is never disposed here.
        override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
    })
}

/** Opens the route's page and hands its result to onResult. */
fun Postcard.navigation(activity: FragmentActivity, onResult: (ActivityResult) -> Unit) {
    // completion fills in destination and the route's extras from the ARouter table, so it must
    // run before they are read.
    LogisticsCenter.completion(this)
    val intent = Intent(activity, destination).putExtras(extras)
    // nanoTime makes each registration key unique, so two launches of the same path do not
    // collide.
    val key = "route_result_${path}_${System.nanoTime()}"
    var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
    // This registry overload takes no LifecycleOwner, so it can be called after the activity has
    // started. The launcher must then be unregistered by hand, which the callback does before
    // passing on the result.
    launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
        launcher?.unregister()
        onResult(result)
    }
    launcher.launch(intent)
}
