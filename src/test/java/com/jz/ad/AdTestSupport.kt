package com.jz.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jz.common.mamanger.UserManager
import com.torlanex.jlongg.main.application.UclientApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the ad tests: a logged-in user, the main looper, what a view shows. */
object AdTestSupport {
    fun login() = UserManager.saveLoginInfo("10001", "token", null, 0, false)

    /** The user agreed to the privacy terms: the app starts its SDKs, the ad networks among them. */
    fun agreePrivacy() = UclientApplication.getInstance().agreePrivacy()

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun clickText(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
        else -> false
    }

    /** The ad config with one position's platforms replaced, as "platform:level" pairs. */
    fun setPlatforms(adPosition: String, vararg platforms: String) {
        val id = adPosition.removePrefix("index_")
        val list = platforms.joinToString(",") {
            val (platform, level) = it.split(":")
            """{"platform":"$platform","ad_id":"${platform}_$id","ad_level":$level}"""
        }
        val json = AdConfigDataCache.getAdConfigData()!!.replace(
            Regex("""(\{"ad_position":"$adPosition",[^\[]*"platforms":)\[[^\]]*]"""), "$1[$list]")
        AdConfigDataCache.putAdConfigData(json)
    }
}
