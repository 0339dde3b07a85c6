/*
 * Display helpers for the work screens that act on the views or values passed in. The name,
 * distance and online-status helpers turn raw fields into text for TextViews. The avatar helpers
 * pick either a default drawable or a resolved URL and hand it to the image loader with 4dp
 * rounding. The clipboard helpers read or reset the system clipboard. isShow8CountDown keeps one
 * stored date per uid, so its answer changes at most once a day.
 */
package com.torlanex.workimpl.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.content.ContextCompat
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.scaffold.extension.setLeftDrawable
import com.jz.scaffold.roundimage.RadiusImageView
import com.jz.workimpl.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WorkUtil {

    /**
     * Uses linkName, falling back to realName, and keeps only its first character plus a title
     * chosen by gender: 1 gives 先生 and 2 gives 女士. For other gender values, a name that already
     * contains either title is kept whole; otherwise it gets 先生. An empty name gives 先生, and a
     * bare title is returned unchanged. E.g. "Lin" with gender 2 gives "L女士".
     */
    fun getShowUserName(linkName: String?, realName: String?, gender: Int): String? {
        var link = linkName
        if (link.isNullOrEmpty()) link = realName
        if (link.isNullOrEmpty()) return "先生"
        if (setOf("先生", "女士").contains(link)) return link
        val substring = link.substring(0, 1)
        val userName = when (gender) {
            1 -> substring + "先生"
            2 -> substring + "女士"
            else -> {
                if (link.contains("先生") || link.contains("女士")) link
                else substring + "先生"
            }
        }
        return userName
    }

    /**
     * Values below 1000 come back as the plain integer. From 1000 up, the value is divided by 1000
     * and shown with at most two decimals, e.g. 850 gives "850", 1500 gives "1.5" and 2000 gives
     * "2". No unit is appended.
     */
    fun getUnitDistance(distance: Int): String {
        return if (distance >= 1000) DecimalFormat("#.##").format(distance / 1000f)
        else distance.toString()
    }

    /**
     * The listener gets the first clip item's text, or null when the clip is empty, has no text,
     * or the read throws.
     */
    fun getClipboardFirstContent(context: Context?, clipboardListener: ClipboardListener?) {
        if (clipboardListener == null || context == null) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip
            try {
                val clipboardStr = if (clipData != null && clipData.itemCount > 0 && clipData.getItemAt(0).text != null) {
                    clipData.getItemAt(0).text.toString()
                } else null
                clipboardListener.success(clipboardStr)
            } catch (e: Exception) {
                e.printStackTrace()
                clipboardListener.success(null)
            }
        } else if (context is Activity) {
            context.window.decorView.post {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = clipboardManager.primaryClip
                try {
                    val clipboardStr = if (clipData != null && clipData.itemCount > 0 && clipData.getItemAt(0).text != null) {
                        clipData.getItemAt(0).text.toString()
                    } else null
                    clipboardListener.success(clipboardStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    clipboardListener.success(null)
                }
            }
        }
    }

    fun clearClipboard(context: Context) {
        try {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = cmb.primaryClip
            // When the clipboard is empty, primaryClip is null, so this line throws and the catch
            // below leaves the clipboard as it was.
            cmb.setPrimaryClip(clipData!!)
            cmb.setText(null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 文本描边
     */
    @JvmStatic
    fun setTextPaint(textView: TextView, strokeWidth: Float = 0.8f) {
        // This is the TextView's own Paint, so the stroke style stays for all later drawing of
        // this view.
        val paint = textView.paint
        paint.style = Paint.Style.FILL_AND_STROKE
        //描边宽度
        paint.strokeWidth = strokeWidth
        textView.setLayerPaint(paint)
    }

    fun <T> joinToString(
        list: List<T>?,
        separator: String?,
        provider: Function<T, Long>
    ): String? {
        // Returns an empty string, never null, for null or empty input. Otherwise each item is
        // mapped through provider and separated from the previous one, e.g. ids 3 and 7 with ","
        // give "3,7".
        val sb = StringBuilder()
        if (list == null || list.isEmpty()) {
            return sb.toString()
        }
        list.forEachIndexed { index, item ->
            if (index != 0) sb.append(separator)
            sb.append(provider.apply(item))
        }
        return sb.toString()
    }

    @JvmStatic
    fun isShow8CountDown(uid: String): Boolean {
        // Today's date is stored per uid. The first call of each day returns true and saves the
        // date, and later calls on the same day return false.
        val current = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val tag = "_"
        val key = "work_job_detail_first_time_8_count_down_1$tag$uid"
        val value: String? = DataStoreProxy.instance().getValue(key, "")
        if (value != current) DataStoreProxy.instance().putValue(key, current)
        return value != current
    }

    fun setHeadImage(context: Context, iv: ImageView, headPicture: String?) {
        val loaderOption =  ImageLoaderOption()
        loaderOption.roundingRadius = DisplayUtils.dp2px(context, 4)
        loaderOption.resFail = R.drawable.common_img_default_avatar
        // A "nopic=1" marker in the URL is handled like a missing picture and shows the bundled
        // default avatar.
        if (headPicture.isNullOrEmpty() || headPicture.contains("nopic=1")) {
            ImageLoaderProxy.instance().loadInto(R.drawable.common_img_default_avatar, iv, loaderOption)
        } else {
            ImageLoaderProxy.instance().loadInto(HandleLoadImageUtils.getLoadUrl(headPicture), iv, loaderOption)
        }
    }

    fun setRoundHeadImage(context: Context, iv: RadiusImageView, headPicture: String?) {
        val loaderOption =  ImageLoaderOption()
        // The radius is also set on the view itself, because the default-avatar branch below loads
        // with a fresh option that has no rounding.
        iv.setContentRadius(DisplayUtils.dp2px(context, 4))
        loaderOption.roundingRadius = DisplayUtils.dp2px(context, 4)
        loaderOption.resFail = R.drawable.common_img_default_avatar
        if (headPicture.isNullOrEmpty() || headPicture.contains("nopic=1")) {
            ImageLoaderProxy.instance().loadInto(R.drawable.common_img_default_avatar, iv, ImageLoaderOption())
        } else {
            val option = ImageLoaderOption()
            option.resFail = R.drawable.common_img_default_avatar
            option.resPlaceHolder = R.drawable.common_img_default_avatar
            option.roundingRadius = DisplayUtils.dp2px(context, 4)
            // The remote image goes through RoundHeadImageCallback rather than loadInto. The
            // default avatar serves as both the placeholder and the failure image.
            ImageLoaderProxy.instance().load(context, HandleLoadImageUtils.getLoadUrl(headPicture), option, RoundHeadImageCallback(iv))
        }
    }

    /**
     * 1-在线 2-今日活跃 3-3日内活跃
     */
    @JvmStatic
    fun setOnlineStatus(tvStatus: TextView, liveness: Int?) {
        val status = when(liveness) {
            1 -> "在线"
            2 -> "今日活跃"
            3 -> "3日内活跃"
            else -> null
        }
        tvStatus.text = status
        // Any liveness other than 1, 2 or 3, including null, hides the view.
        tvStatus.visibility = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the online state gets the dot. Other states clear it, so a view last shown as
        // online does not keep it.
        if (liveness != 1) {
            tvStatus.setLeftDrawable(null)
        } else {
            val onlineDrawable = ContextCompat.getDrawable(tvStatus.context, R.drawable.work_ic_worker_online_dot)
            tvStatus.setLeftDrawable(onlineDrawable)
        }
    }

}
