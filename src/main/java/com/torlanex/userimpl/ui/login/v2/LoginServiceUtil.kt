/*
 * Gathers helpers the login pages call, holding no state of its own. The last login phone is read
 * and written in DataStoreProxy under one key. The agreement line is built from clickable spans
 * that open H5 pages, and three dialogs are built with their listeners. showLoginDialog runs a
 * whole login, sending the code and login requests to LoginRepository and handling their results
 * on the main thread. reportSanYanInitLog writes both a warning log and an event mark.
 */
package com.torlanex.userimpl.ui.login.v2

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.torlanex.userimpl.repo.LoginRepository
import com.torlanex.userimpl.ui.dialog.login.UserLoginDialog
import com.torlanex.userimpl.utils.ConfigUtils
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.compat.service.ILoginService
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CallPhoneUtils
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.meerkat.model.bean.MeerkatMap
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.userimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers

/** What the login pages share: the last login phone, the agreement text and its tips, reports. */
object LoginServiceUtil {
    /**
     * Shared by getLoginPhoneNumber and saveLoginPhoneNumber; changing it loses the phone saved
     * under the old key.
     */
    private const val KEY_LOGIN_PHONE = "login_phone_number"

    /** The phone of the last login, "" before any. */
    @JvmStatic
    fun getLoginPhoneNumber(): String = DataStoreProxy.instance().getValue(KEY_LOGIN_PHONE, "")

    @JvmStatic
    fun saveLoginPhoneNumber(phone: String?) {
        // A null phone is saved as "", which reads back the same as never having logged in.
        DataStoreProxy.instance().putValue(KEY_LOGIN_PHONE, phone ?: "")
    }

    /** "我已阅读并同意《用户服务协议》及《隐私协议》", each agreement opening its page. */
    @JvmStatic
    fun setAgreementStyle(context: Context, textView: TextView) {
        val text = SpannableStringBuilder("我已阅读并同意")
        appendLink(text, "《用户服务协议》", ConfigUtils.getPrivacyUrl(context))
        text.append("及")
        appendLink(text, "《隐私协议》", ConfigUtils.getProtocolUrl(context))
        textView.text = text
        // Without LinkMovementMethod the ClickableSpans are drawn but taps never reach them.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendLink(text: SpannableStringBuilder, label: String, url: String) {
        // The span covers only the label just appended: after the 7-char prefix, an 8-char label
        // spans 7 to 15, and EXCLUSIVE_EXCLUSIVE keeps later text such as "及" out of it.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the url captured when the span was made.
                H5Helper.openH5Page(widget.context, H5ParamsBean(url))
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Asks to agree to the agreements; [onClick] gets the button tapped (positive: agreed). */
    @JvmStatic
    fun showAgreementTipsDialog(context: Context, content: String, onClick: (View) -> Unit) {
        // Both buttons dismiss and then pass the tapped view on, so callers must tell them apart
        // by its id.
        SimpleActionDialog.Builder(context)
            .setTitle("温馨提示")
            .setContent(content)
            .setNegativeButtonText("不同意")
            .setPositiveButtonText("同意并继续")
            .setOnNegativeClickListener { dialog, view ->
                dialog.dismiss()
                onClick(view)
            }
            .setOnPositiveClickListener { dialog, view ->
                dialog.dismiss()
                onClick(view)
            }
            .build()
            .show()
    }

    @JvmStatic
    fun showAccountExceptionTipsDialog(activity: Activity) {
        SimpleActionDialog.Builder(activity)
            .setTitle("账号异常")
            .setContent("您的账号存在异常，暂时无法登录，如有疑问请联系客服")
            .setNegativeButtonText("知道了")
            .setPositiveButtonText("联系客服")
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                // The number dialed is whatever SetupConfigManager's custom tel config holds at
                // the moment of the tap.
                CallPhoneUtils.callPhone(activity, SetupConfigManager.getCustomTelConfig())
            }
            .build()
            .show()
    }

    /**
     * The login dialog of pages that ask for a login in place: the code and the login go to the
     * server, a login is taken into the app (ILoginService) and closes the dialog.
     */
    @JvmStatic
    fun showLoginDialog(context: Context): UserLoginDialog {
        val dialog = UserLoginDialog.Builder(context).setOnDialogViewClickListener { popup, view ->
            val dialog = popup as UserLoginDialog
            when (view.id) {
                // The phone is read from the dialog at tap time; a failed answer shows its msg,
                // and the result, false on any error, goes to onRequestCodeResult.
                R.id.tv_countdown -> LoginRepository.getCode(dialog.getMPhoneNum())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (!it.success()) context.showShortToast(it.msg, -2)
                        dialog.onRequestCodeResult(it.success())
                    }, {
                        context.showShortToast(it.message, -2)
                        dialog.onRequestCodeResult(false)
                    })
                R.id.tv_login -> LoginRepository.login(dialog.getMPhoneNum(), dialog.mVerificationCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The login answer is passed as JSON to ILoginService when a provider is
                        // registered, and the dialog closes either way; an error only shows a
                        // toast and leaves the dialog open.
                        ServiceHelper.getServiceProvider(ILoginService::class.java)?.syncData(JsonProxy.instance().toJson(it))
                        dialog.dismissPopup()
                    }, { context.showShortToast(it.message, -2) })
            }
        }.build()
        dialog.show()
        // Already showing when returned, so callers get a live dialog to keep or dismiss.
        return dialog
    }

    /** Records why one-click login is unavailable; step "1" prefetching the number, "2" init. */
    @JvmStatic
    fun reportSanYanInitLog(msg: String, code: Int, step: String, loginState: String) {
        // For msg "timeout", code 1022, step "1" and state "0" this logs "timeout (1022) step 1
        // login 0".
        LogProxy.instance().w("one_key_login", "$msg ($code) step $step login $loginState")
        AppMarKEventUtil.initialize().generalMarkEvent(
            "one_key_login_init", MeerkatMap().append("msg", msg).append("code", code).append("step", step)
                .append("login_state", loginState)
        )
    }
}
