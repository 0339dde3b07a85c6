/*
 * Dispatches named in-app events to registered callbacks: observe appends an entry to a shared
 * list, and post runs every entry with that event name on the main thread, passing an optional
 * value. Nothing is kept for late observers, so a post made before observe is never delivered.
 * Entries marked once are removed on their first delivery, and those tied to a lifecycle owner are
 * removed on its onDestroy.
 */
package com.jz.common.mamanger

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.common.bean.repurchase.RepurchaseDiscountInfoBean

/**
 * App-wide events between pages. Observers run on the main thread; one bound to a lifecycle owner
 * is dropped when the owner is destroyed.
 */
object CommonDataBusManager {
    private const val LOGIN_SUCCESS = "login_success"
    private const val LOGIN_OUT = "login_out"
    private const val ROLE_CHANGE = "role_change"
    private const val REPURCHASE_DISCOUNT = "repurchase_discount"
    private const val CLICK_JOIN_NATIVE_GROUP = "click_join_native_group"
    private const val PKG_BUY_SUCCESS = "pkg_buy_success"
    private const val FACTOR_NEW_GIFT_RECEIVE = "factor_new_gift_receive"

    /**
     * A plain class, so removal matches this exact entry even when the same callback is registered
     * twice.
     */
    private class Entry(val event: String, val once: Boolean, val observer: (Any?) -> Unit)

    private val entries = mutableListOf<Entry>()
    private val main = Handler(Looper.getMainLooper())

    private fun observe(event: String, owner: LifecycleOwner?, once: Boolean = false, observer: (Any?) -> Unit) {
        val entry = Entry(event, once, observer)
        synchronized(entries) { entries.add(entry) }
        /**
         * Lifecycle.addObserver expects the main thread, so observing with an owner has to happen
         * there; without an owner the entry stays until a once delivery removes it.
         */
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(entries) { entries.remove(entry) }
            }
        })
    }

    private fun post(event: String, value: Any? = null) {
        val run = Runnable {
            // Copies the matching entries and drops the once entries under the lock, then calls
            // them outside it. A callback can therefore observe or post again without the list
            // changing mid-iteration, and a nested post does not reach a once entry twice.
            val targets = synchronized(entries) {
                entries.filter { it.event == event }.also { hit -> entries.removeAll(hit.filter { it.once }) }
            }
            targets.forEach { it.observer(value) }
        }
        // On the main thread delivery is synchronous, before post returns; from other threads it
        // is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
    }

    @JvmStatic
    @JvmOverloads
    fun observeNotifyLoginSuccessDataBus(owner: LifecycleOwner, once: Boolean = false, observer: () -> Unit) =
        observe(LOGIN_SUCCESS, owner, once) { observer() }

    @JvmStatic
    fun observeNotifyLoginOutDataBus(observer: () -> Unit) = observe(LOGIN_OUT, null) { observer() }

    @JvmStatic
    fun postNotifyLoginSuccess() = post(LOGIN_SUCCESS)

    @JvmStatic
    fun postNotifyLoginOut() = post(LOGIN_OUT)

    /** role 1 worker, 2 boss. */
    @JvmStatic
    fun postRoleChange(role: Int) = post(ROLE_CHANGE, role)

    /**
     * Values that are not a RepurchaseDiscountInfoBean, including null, are ignored.
     */
    @JvmStatic
    fun observeRepurchaseDiscountStatus(owner: LifecycleOwner, observer: (RepurchaseDiscountInfoBean) -> Unit) =
        observe(REPURCHASE_DISCOUNT, owner) { (it as? RepurchaseDiscountInfoBean)?.let(observer) }

    @JvmStatic
    fun observeClickJoinNativeGroup(owner: LifecycleOwner, observer: () -> Unit) = observe(CLICK_JOIN_NATIVE_GROUP, owner) { observer() }

    @JvmStatic
    fun observeOnPkgBuySuccessNotify(owner: LifecycleOwner, observer: () -> Unit) = observe(PKG_BUY_SUCCESS, owner) { observer() }

    @JvmStatic
    fun postFactorNewGiftReceive() = post(FACTOR_NEW_GIFT_RECEIVE)

    @JvmStatic
    fun observeFactorNewGiftReceive(owner: LifecycleOwner, observer: () -> Unit) = observe(FACTOR_NEW_GIFT_RECEIVE, owner) { observer() }
}
