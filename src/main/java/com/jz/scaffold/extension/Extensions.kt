/*
 * Shared Kotlin helpers: RxJava scheduler shortcuts, operators that turn a RespRoot into its
 * payload or a BusinessException, and operators that route errors and loading counts through
 * TipsProcessor and LoadingCountProcessor via the keel transformers. Toast, log and JSON
 * shortcuts, small view helpers, input format checks and a whole-day difference between Calendars
 * round it out. The stream operators return the changed Observable, so they chain in one call
 * sequence.
 */
package com.jz.scaffold.extension

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jz.basic.json.JsonProxy
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.jz.basic.keel.processor.LoadingCountProcessor
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.basic.log.LogProxy
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.BusinessParamUnpackTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.popup.toast.JgjWeakToast
import com.jz.scaffold.tools.NetworkTools
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

private const val TAG = "scaffold"

fun <T> Observable<T>.subscribeIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.observeMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Upstream work runs on the io pool and downstream events arrive on the Android main thread.
 */
fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> = subscribeIo().observeMain()

/** The subscription is left to run to its end; nothing keeps it. */
@Suppress("UnusedReceiverParameter")
fun Disposable.ignore() {
}

/** A response whose business code is not success becomes a [BusinessException]. */
fun <T : RespRoot<*>> Observable<T>.exceptionSystemOrBusiness(): Observable<T> = flatMap {
    // Unlike unpack, a success goes on as the whole RespRoot, so code and message stay visible
    // downstream.
    if (it.success()) Observable.just(it) else Observable.error(BusinessException(it.code, it.msg))
}

/** The payload of a successful response; a business error becomes a [BusinessException]. */
fun <T> Observable<RespRoot<T>>.unpack(): Observable<T> = compose(BusinessParamUnpackTransformer())

/** Shows the tip of any error: business errors with their message, others as system errors. */
fun <T> Observable<T>.toastException(processor: TipsProcessor): Observable<T> = doOnError {
    // doOnError only shows the tip; the error still reaches the subscriber, which must handle it.
    processor.showTips(NetworkTools.packExceptionMessage(it))
}

fun <T> Observable<T>.showSystemError(processor: TipsProcessor): Observable<T> =
    compose(SystemExceptionTipsProcessTransformer(processor))

fun <T> Observable<T>.showBusinessError(processor: TipsProcessor): Observable<T> =
    compose(BusinessErrTipsProcessTransformer(processor))

fun <T> Observable<T>.showLoading(processor: LoadingCountProcessor): Observable<T> =
    compose(LoadingCountProcessTransformer(processor))

/**
 * With show false the stream comes back unchanged, so a caller can turn the loading count off per
 * call.
 */
fun <T> Observable<T>.loading(processor: LoadingCountProcessor, show: Boolean = true): Observable<T> =
    if (show) showLoading(processor) else this

/** Shows a tip on this activity: level 1 as a weak toast, others as a plain toast. */
fun Activity.processingTipsPack(packed: TipsPacked) {
    val msg = packed.msg
    // A null or blank message shows nothing, whatever the tip level.
    if (msg.isNullOrBlank()) return
    if (packed.tipLevel == 1) {
        JgjWeakToast.instance().showShortToast(this, msg, packed.tipMood)
    } else {
        JgjCommonToast.instance().showShortToast(this, msg, packed.tipMood)
    }
}

fun Context.showShortToast(msg: CharSequence?, mood: Int? = null) {
    JgjCommonToast.instance().showShortToast(this, msg, mood)
}

fun Context.showLongToast(msg: CharSequence?, mood: Int? = null) {
    JgjCommonToast.instance().showLongToast(this, msg, mood)
}

fun Fragment.showShortToast(msg: CharSequence?, mood: Int? = null) {
    // context is null while the fragment is detached, and then no toast is shown.
    context?.showShortToast(msg, mood)
}

fun Fragment.showLongToast(msg: CharSequence?, mood: Int? = null) {
    context?.showLongToast(msg, mood)
}

fun logE(msg: String?) {
    LogProxy.instance().e(TAG, msg)
}

fun Any?.logE() {
    // On a null receiver toString() gives "null", so a null value still logs.
    LogProxy.instance().e(TAG, toString())
}

fun toJsonString(any: Any?): String = JsonProxy.instance().toJson(any)

/**
 * toList copies the elements, so the returned list is separate from the source.
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = ArrayList(toList())

fun View.setBackgroundColorRes(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun Context.getCompactColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun TextView.setLeftDrawable(drawable: Drawable?) {
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to its intrinsic
    // size first. A null drawable removes the left one.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val d = compoundDrawables
    // compoundDrawables is ordered left, top, right, bottom; indices 1 to 3 keep the other three
    // drawables.
    setCompoundDrawables(drawable, d[1], d[2], d[3])
}

/** Mainland mobile number: 11 digits starting with 1. */
fun String.isMobile(): Boolean = matches(Regex("^1\\d{10}$"))

/** Mainland identity card number: 15 digits, or 17 digits and a digit or X. */
fun String.isIdentificationNumber(): Boolean = matches(Regex("^(\\d{15}|\\d{17}[0-9Xx])$"))

/** Whole calendar days from [other] to this. */
operator fun Calendar.minus(other: Calendar): Int {
    // Each side is cut to its midnight on a clone, so neither Calendar changes and the time of day
    // doesn't count.
    fun dayStart(c: Calendar) = (c.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // Rounding absorbs days of 23 or 25 hours around daylight saving changes: 23 / 24 = 0.958
    // rounds to 1. Example: day 5 at 10:00 minus day 3 at 22:00 gives 2; an earlier receiver gives
    // a negative value.
    return Math.round((dayStart(this) - dayStart(other)) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
}
