/*
 * Keeps one shared set of listeners for free-contact counts and passes a key and its count to each
 * of them. checkFreeContact gets a map from keys to counts from the IUserService that ARouter
 * finds. It makes the request on an io thread, then switches to the main thread and calls
 * notifyFreeCountChange with the count for the key, or 0 if the key is absent.
 */
package com.jz.common.mamanger

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.compat.service.IUserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FreeContactManager {

    fun interface OnFreeContactChangeListener {
        fun onFreeContactChange(key: String, count: Int)
    }

    /**
     * A set, so the same listener registered twice has one entry and is called once for each
     * change.
     */
    private val listeners = mutableSetOf<OnFreeContactChangeListener>()

    fun registerDepleteFreeContactListener(lifecycleOwner: LifecycleOwner, listener: OnFreeContactChangeListener) {
        registerDepleteFreeContactListener(listener)

        // Drops the listener automatically once the owner is destroyed
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unregisterDepleteFreeContactListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun registerDepleteFreeContactListener(listener: OnFreeContactChangeListener) {
        listeners.add(listener)
    }

    fun unregisterDepleteFreeContactListener(listener: OnFreeContactChangeListener) {
        listeners.remove(listener)
    }

    fun notifyFreeCountChange(key: String?, count: Int) {
        // Null or blank keys return here, before any listener is called.
        if(key.isNullOrBlank()) return

        listeners.forEach {
            it.onFreeContactChange(key, count)
        }
    }

    @SuppressLint("CheckResult")
    fun checkFreeContact(key: String?) {
        if(key.isNullOrBlank()) return

        // If no service is found, the safe calls stop the chain and no request is made; the empty
        // error handler drops failures, so listeners are not told.
        ARouter.getInstance().navigation(IUserService::class.java)
                ?.queryFreeContact()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ map ->
                    notifyFreeCountChange(key, map[key] ?: 0)
                }, { })
    }
}
