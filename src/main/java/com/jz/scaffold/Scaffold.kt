package com.jz.scaffold

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jz.basic.recyclerview.listener.RecyclerViewListenTools

/** dp to px. */
val Int.dp: Int get() = getDp(this)

val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** sp to px. */
val Int.sp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).toInt()

@JvmName("dpToPx")
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The activity that a view's context belongs to. */
fun View.getActivity(): Activity? {
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

@JvmName("activityOf")
fun getActivity(view: View): Activity? = view.getActivity()

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisible")
fun visible(view: View, visible: Boolean) = view.visible(visible)

fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

private fun CharSequence.span(what: Any): CharSequence =
    SpannableString(this).apply { setSpan(what, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** Text in the given size (px). */
fun CharSequence.size(px: Int): CharSequence = span(AbsoluteSizeSpan(px))

fun CharSequence.color(color: Int): CharSequence = span(ForegroundColorSpan(color))

fun CharSequence.typeface(style: Int): CharSequence = span(StyleSpan(style))

/** Text drawn with an outline of the given width, a lighter bold. */
fun CharSequence.stroke(width: Float): CharSequence = span(StrokeSpan(width))

/** Outlines the whole text of the view with the given width. */
fun TextView.strokeText(width: Float) {
    paint.style = android.graphics.Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = width
    invalidate()
}

private class StrokeSpan(private val width: Float) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.style = android.graphics.Paint.Style.FILL_AND_STROKE
        tp.strokeWidth = width
    }
}

/** Clickable text in the given colour; the TextView showing it needs a LinkMovementMethod. */
fun CharSequence.onClick(color: Int, action: (View) -> Unit): CharSequence = span(object : ClickableSpan() {
    override fun onClick(widget: View) = action(widget)
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
})

/** At most [max] characters, then "...". */
fun String.limit(max: Int): String = if (length > max) substring(0, max) + "..." else this

fun Int.max99(): String = if (this > 99) "99+" else toString()

/** Sets the spans on the first occurrence of [target]. */
fun CharSequence.setSpansToFirstTarget(target: String, vararg spans: Any): CharSequence {
    val start = indexOf(target)
    if (start < 0 || target.isEmpty()) return this
    return SpannableString(this).apply {
        spans.forEach { setSpan(it, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

/** Colours the first occurrence of [target]. */
fun CharSequence.tintFirstTarget(target: String?, color: Int): CharSequence =
    if (target == null) this else setSpansToFirstTarget(target, ForegroundColorSpan(color))

fun CharSequence.tintFirstTarget(context: Context, target: String?, @ColorRes colorRes: Int): CharSequence =
    tintFirstTarget(target, ContextCompat.getColor(context, colorRes))

@JvmName("tintTextFirstTarget")
fun tintFirstTarget(text: CharSequence, target: String?, color: Int): CharSequence = text.tintFirstTarget(target, color)

fun CharSequence.tintPrimaryColor(context: Context): CharSequence = color(context.getThemeColor(androidx.appcompat.R.attr.colorPrimary))

fun CharSequence.tintWeakColor(context: Context): CharSequence = color(ContextCompat.getColor(context, R.color.scaffold_fg_dark_4))

/** At most [max] characters on the view, then "...". */
fun TextView.setEllipsizeEnd(max: Int) {
    val value = text?.toString() ?: return
    text = value.limit(max)
}

/**
 * Calls [listener] with the position of the tapped item (and the tapped view, or the shown child with
 * one of [ids] under the finger). The listener returns whether it consumed the tap.
 */
fun RecyclerView.attachOnItemClickListener(
    ids: IntArray? = null,
    listener: RecyclerViewListenTools.ItemClickListener
) = attachOnItemClickListener(ids, true, listener)

/** As above; with itemClickable false only taps on one of [ids] reach the listener. */
fun RecyclerView.attachOnItemClickListener(
    ids: IntArray?,
    itemClickable: Boolean,
    listener: RecyclerViewListenTools.ItemClickListener
) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = findChildViewUnder(e.x, e.y) ?: return false
            val position = getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return false
            var target: View = child
            ids?.forEach { id ->
                val v = child.findViewById<View>(id)?.takeIf { it.isShown } ?: return@forEach
                val loc = IntArray(2).also { v.getLocationOnScreen(it) }
                val rvLoc = IntArray(2).also { getLocationOnScreen(it) }
                val x = e.x + rvLoc[0]
                val y = e.y + rvLoc[1]
                if (x >= loc[0] && x <= loc[0] + v.width && y >= loc[1] && y <= loc[1] + v.height) target = v
            }
            if (!itemClickable && target === child) return false
            return listener.onItemClick(this@attachOnItemClickListener, position, target)
        }
    })
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = detector.onTouchEvent(e)
    })
}

