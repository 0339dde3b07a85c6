/*
 * An activity where the user adds the detail to a work address before it is saved. start passes
 * the address as a serializable extra, onCreate builds the screen in code, and saving sends the
 * address to CommonRepository. Only a successful response shows a toast, posts
 * WorkAddressUpdateEvent on RxBus and closes the screen. isEdit tells callers when this screen is
 * needed.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.compat.util.RxBus
import com.jz.common.keel.repo.CommonRepository

/**
 * Completes a work address picked from the address manager page with its detail, then saves it.
 */
class EditWorkAddressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an address extra, the activity closes at once instead of showing an empty form.
        val address = intent.getSerializableExtra(EXTRA_ADDRESS) as? RxBusAddressBean ?: return finish()
        // 16dp of padding, for example 48 px at density 3.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val detail = EditText(this).apply { hint = "请输入详细地址"; setText(address.detailAddress) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(this@EditWorkAddressActivity).apply {
                // Null parts are left out, so a missing district leaves no gap.
                text = listOfNotNull(address.provinceName, address.cityName, address.districtName).joinToString(" ")
            })
            addView(detail)
            addView(Button(this@EditWorkAddressActivity).apply {
                text = "保存"
                setOnClickListener {
                    // The bean itself is changed before saving, so the trimmed detail is what gets
                    // sent.
                    address.detailAddress = detail.text.toString().trim()
                    // The request is tied to this activity's lifecycle. A failure shows a toast
                    // through safeSubscribe and leaves the screen open.
                    CommonRepository.updateOrSaveAddress(address).safeSubscribe(this@EditWorkAddressActivity) {
                        if (!it.ifSuccess()) return@safeSubscribe
                        ToastUtil.toastCorrectMessage("设置成功")
                        RxBus.getDefault().post(WorkAddressUpdateEvent())
                        finish()
                    }
                }
            })
        })
    }

    companion object {
        private const val EXTRA_ADDRESS = "address"

        /** An address from the manager page without its detail is completed here first. */
        @JvmStatic
        fun isEdit(address: RxBusAddressBean): Boolean = address.fromWorkAddressManagerPage == true && address.detailAddress.isEmpty()

        @JvmStatic
        fun start(activity: Activity, address: RxBusAddressBean) {
            activity.startActivity(Intent(activity, EditWorkAddressActivity::class.java).putExtra(EXTRA_ADDRESS, address))
        }
    }
}
