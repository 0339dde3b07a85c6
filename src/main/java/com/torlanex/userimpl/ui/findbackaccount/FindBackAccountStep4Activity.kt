/*
 * Asks for the phone number of the contact chosen in the previous question and checks it through
 * FindBackAccountViewModel. The bottom button's handler validates the trimmed input and, when a
 * token extra exists, calls findAccountVerification with that token, the option's cid and the
 * number. The result comes back through the verify observer. A passing result opens
 * AccountUpdatePhoneActivity with the original phone and token, and a failing one shows a dialog
 * that offers to restart recovery or call support.
 */
package com.torlanex.userimpl.ui.findbackaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.torlanex.userimpl.bean.QuestionBean
import com.jz.basic.tools.ThemeUtils
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.utils.CallPhoneUtils
import com.jz.scaffold.extension.isMobile
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog
import com.jz.scaffold.tintFirstTarget
import com.jz.scaffold.tintPrimaryColor
import com.jz.scaffold.tintWeakColor
import com.jz.userimpl.databinding.UserActivityFindBackAccountStep4Binding

/**
 * 输入所选联系人的电话号码，开始验证
 * 通过 ： 进入修改手机号页面
 * 不通过： 弹出验证失败窗，可重新验证或联系客服
 */

class FindBackAccountStep4Activity : BasicUiActivity() {


    private val mViewBinding: UserActivityFindBackAccountStep4Binding by viewBindings()

    private val mViewModel: FindBackAccountViewModel by viewModels()

    private val phone : String? by lazy {
        intent.getStringExtra("telephone")
    }

    private val token by lazy {
        intent.getStringExtra("token")
    }

    /**
     * The cast is non-null, so this screen must be opened with an option extra, as start does;
     * without it, the first access throws.
     */
    private val option : QuestionBean by lazy {
        intent.getSerializableExtra("option") as QuestionBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)

        subscribeUI(mViewModel)

        mViewBinding.viewTitleBar.setOnNavbarLeftClickListener {
            finish()
        }
        mViewBinding.bottom.btnBottom.apply {
            text = "开始验证"
        }

        mViewBinding.head.apply {
            telephoneText.text = phone
            // The prompt embeds option.options and tints its first occurrence with the theme's
            // primary colour.
            tvQuestion.text = tintFirstTarget("4:请输入 "+option.options+" 的电话号码",option.options,ThemeUtils.getThemeColor(this@FindBackAccountStep4Activity, com.jz.scaffold.R.attr.colorPrimary))
        }

        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The enabled state follows each edit: the button is enabled whenever the field
                // holds any text, even only spaces, which the click handler later trims away.
                mViewBinding.bottom.btnBottom.isEnabled = !s?.toString().isNullOrEmpty();
            }
        })

        mViewBinding.bottom.btnBottom.setOnClickListener {
            val etPhone = mViewBinding.etPhone.text.toString().trim()
            if (etPhone.isEmpty()){
                showShortToast("请输入手机号码", -2)
                return@setOnClickListener;
            }
            // After trimming, empty input and numbers failing isMobile each stop with a toast, so
            // the view model only receives a mobile-format number.
            if (!etPhone.isMobile()){
                showShortToast("请输入正确的电话号码", -2)
                return@setOnClickListener;
            }
            // When the token extra is missing, the tap does nothing after validation.
            token?.also {
                mViewModel.findAccountVerification(it,option.cid, etPhone)
            }
        }

        mViewModel.verify.observe(this){
            // Navigation on success needs both the phone and token extras; if either is null,
            // nothing happens.
            if (it.is_pass){
                phone?.also { phone ->
                    token?.also { token ->
                        AccountUpdatePhoneActivity.start(this,phone, token)
                    }
                }
            }else{
                TextContentDoubleUnfilledBtWctDialog.Builder { TextContentDoubleUnfilledBtWctDialog(this) }
                        .setContentText("如有疑问，请联系找工作客服!")
                        .setBottomStartBtText("重新验证".tintWeakColor(context = this))
                        .setBottomEndBtText("联系客服".tintPrimaryColor(context = this))
                        .setTitleText("验证失败")
                        .setOnDialogViewClickListener { popup,view ->
                            when(view.id){
                                // Retrying restarts the recovery flow at FindBackAccountActivity.
                                com.jz.scaffold.R.id.bt_bottom_start->{
                                    //重新验证
                                    FindBackAccountActivity.start(this)
                                }
                                com.jz.scaffold.R.id.bt_bottom_end->{
                                    //联系客服
                                    CallPhoneUtils.callPhone(this, SetupConfigManager.getCustomTelConfig())
                                }
                            }
                            // The popup is dismissed after the click is handled, whichever button
                            // was pressed.
                            popup.dismissPopup()
                        }
                        .build()
                        .show()
            }
        }

    }



    companion object {

        /**
         * @param option 其中的一个
         */
        @JvmStatic
        fun start(context: Context, telephone: String,token:String, option: QuestionBean) {
            // These keys must match the ones read lazily by phone, token and option.
            context.startActivity(Intent(context, FindBackAccountStep4Activity::class.java)
                    .putExtra("telephone", telephone)
                    .putExtra("token", token)
                    .putExtra("option", option))
        }
    }
}
