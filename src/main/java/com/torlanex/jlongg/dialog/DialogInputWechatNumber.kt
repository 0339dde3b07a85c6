/*
 * Collects a typed value in a dialog and hands its trimmed text to a caller-supplied callback. The
 * companion's showDialog creates the dialog, stores the callback and shows it; initView then wires
 * the close button, a watcher that toggles the save button, and the save handler that invokes the
 * callback and then dismisses.
 */
package com.torlanex.jlongg.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torlanex.jlongg.databinding.DialogInputWechatNumberBinding
import com.jz.common.dialog.BaseFragmentDialog
import com.jz.scaffold.popup.toast.JgjCommonToast

class DialogInputWechatNumber : BaseFragmentDialog<DialogInputWechatNumberBinding>() {
    /**
     * Set only through showDialog; when it is null, saving just dismisses the dialog.
     */
    private var saveCallBack: ((number: String) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogInputWechatNumberBinding {
        return DialogInputWechatNumberBinding.inflate(inflater!!, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            // Save starts disabled until the watcher sees non-blank text.
            flSave.isEnabled = false
            imgClose.setOnClickListener {
                dismiss()
            }
            etNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Whitespace-only input counts as empty, so "  " keeps save disabled while " a
                    // " enables it.
                    flSave.isEnabled = !s.trim().isNullOrEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

            })
            flSave.setOnClickListener {
                // Ignores clicks that arrive while the button is disabled.
                if (!flSave.isEnabled) return@setOnClickListener
                if (binding.etNumber.text.isNullOrEmpty()) {
                    JgjCommonToast.instance().showShortToast(activity, "请输入微信号", -2)
                    return@setOnClickListener
                }
                // Trims before passing the text on, so " abc " reaches the callback as "abc".
                saveCallBack?.invoke(binding.etNumber.text.toString().trim())
                dismiss()
            }
        }
    }

    companion object {
        fun showDialog(
            activity: Activity?,
            saveCallBack: ((number: String) -> Unit)? = null
        ) {
            // Does nothing for a null, destroyed or finishing activity, so the dialog is only
            // shown on a live activity.
            activity?.takeIf {
                !activity.isDestroyed && !activity.isFinishing
            }?.apply {
                DialogInputWechatNumber().apply {
                    this.saveCallBack = saveCallBack
                    show(activity.fragmentManager, "")
                }
            }
        }
    }
}
