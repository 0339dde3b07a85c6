/*
 * A bottom-of-flow fragment dialog for account cancellation that collects an SMS verification code
 * and hands it back to the caller. It fills the phone hint from `UserManager`, and it asks
 * `CommonRepository` for a code when the get-code button is tapped. After a successful request it
 * runs a 60-second countdown on that button. The caller's listener only arrives through
 * `showDialog`, which assigns it before `show`, and it receives the typed code when confirm is
 * tapped.
 */
package com.torlanex.userimpl.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jz.common.dialog.BaseFragmentDialog
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.UserManager
import com.jz.common.widget.RegisterTimerTextView
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.processor.ActivityLoadingCountProcessor
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserDialogAccountCancelBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class DialogAccountCancel:BaseFragmentDialog<UserDialogAccountCancelBinding>() {
    /**
     * Assigned only in `showDialog`. If it stays null, confirm still validates the input and
     * dismisses, but the code goes nowhere.
     */
    private var cancelAccountListener:((code:String)->Unit)?=null
    override fun initView(savedInstanceState: Bundle?) {
        // Inserts the stored phone into the formatted resource string, so the text shows whatever
        // `getUserPhone` returns, even when it is empty.
        binding.tvPhone.text=String.format(activity.getString(R.string.user_cancel_reason_content),UserManager.getUserPhone())
    }

    override fun initEvent(savedInstanceState: Bundle?) {

        binding.getCodeBtn.setOnClickListener {
            cancelAccountCode()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Only an empty field is rejected, so any typed character, including a space, is
            // passed on as a code.
            if(binding.codeEdit.text.toString().isEmpty()){
                it.context.showShortToast("请输入验证码", -2)
                return@setOnClickListener
            }
            // The dialog is dismissed before the listener runs, and the code is read from the
            // binding again after the dismiss call.
            dismiss()
            cancelAccountListener?.invoke(binding.codeEdit.text.toString())
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserDialogAccountCancelBinding {
        return UserDialogAccountCancelBinding.inflate(inflater,container,false)
    }



    /**
     * Without a stored phone this returns silently: no request is made, no toast appears and no
     * countdown starts.
     */
    private fun cancelAccountCode() {
        val phone = UserManager.getUserPhone()
        if (phone.isEmpty()) return
        // The second argument is passed unchanged. Results are moved to the main thread so both
        // callbacks can touch views, and a loading indicator is tied to the host activity while
        // the request runs.
        CommonRepository.getPhoneCode(phone, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(ActivityLoadingCountProcessor(activity, null)))
            .exceptionSystemOrBusiness()
            .subscribe({
                // A total of 60 000 ms with 1 000 ms ticks gives 60 updates on `getCodeBtn`, and
                // the given label text is handed to the timer.
                val downTimer = RegisterTimerTextView(60 * 1000, 1000, binding.getCodeBtn, resources, "获取验证码")
                downTimer.start()
            }, {
                JgjCommonToast.instance().showShortToast(activity, it.message, -2)
                // After a failure, the button is made clickable again so the user can request
                // another code.
                binding.getCodeBtn.isClickable = true
            })
    }

    companion object{

        fun showDialog(activity: Activity?, cancelAccountListener: ((code:String)->Unit)? = null){
            // For a null, destroyed or finishing activity nothing is shown and the listener is
            // never called.
            if(activity == null || activity.isDestroyed || activity.isFinishing) return
            // Uses the framework `fragmentManager`. The tag joins the activity's simple class name
            // and hash code, for example `MainActivity@12345`.
            DialogAccountCancel().apply {
                this.cancelAccountListener=cancelAccountListener
            }.show(activity.fragmentManager, "${activity.javaClass.simpleName}@${activity.hashCode()}")
        }
    }
}
