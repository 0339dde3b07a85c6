/*
 * Checks which request ShareUtils.shareToWXApp hands to WeChat, and to which scene, by faking an
 * installed WeChat and reading the intent the WeChat SDK starts. installWeChat registers a package
 * under WeChat's name, with the signature the SDK checks, in Robolectric's package manager, so the
 * SDK goes ahead and launches it. The share helper builds an activity, shares a titled page with a
 * picture and mini-program details, and returns the started intent, whose extras carry the
 * request.
 */
package com.torlanex.share.util

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.torlanex.share.bean.ShareWechatInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installs a WeChat that the WeChat SDK accepts (its public signing certificate), so shares reach it. */
fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
    // The SDK looks up this package name and compares its signature before it will send anything.
    packageName = "com.tencent.mm"
    // PackageInfo.signatures is deprecated on newer Android versions, but it is the field being
    // set here.
    @Suppress("DEPRECATION")
    signatures = arrayOf(Signature("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"))
})

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {

    // A fresh activity and a fresh install for each call, so two shares in one test do not read
    // each other's intents.
    private fun share(scene: Int, type: Int) = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().let { activity ->
        installWeChat()
        ShareUtils.shareToWXApp(activity, ShareWechatInfo().apply {
            title = "招木工"
            redirect_url = "https://h5.app.example/job/detail?pid=1"
            // The share needs a picture, so a blank 60×60 bitmap is supplied in place of a
            // downloaded one.
            share_pic_bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
            mini_program = ShareWechatInfo.MiniProgram().apply { app_id = "gh_1"; path = "pages/job?pid=1" }
        }, scene, type)
        // Any work the share posted to the main thread runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aPageGoesToTheChosenSceneAndAMiniProgramAlwaysToAChat() {
        // A page share keeps the chosen scene (here the timeline) and carries the title in the
        // request.
        val page = share(SendMessageToWX.Req.WXSceneTimeline, ShareUtils.SHARE_URL)
        assertEquals("webpage", page.getStringExtra("_wxapi_basereq_transaction"))
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, page.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals("招木工", page.getStringExtra("_wxobject_title"))

        val mini = share(SendMessageToWX.Req.WXSceneTimeline, ShareUtils.SHARE_MINIPROGRAM)
        assertEquals("miniProgram", mini.getStringExtra("_wxapi_basereq_transaction"))
        // The mini-program share asked for the timeline but is sent to a chat (session) instead.
        assertEquals(SendMessageToWX.Req.WXSceneSession, mini.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
    }
}
