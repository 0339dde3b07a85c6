/*
 * Shows two settings rows through a plain ArrayAdapter and dispatches each tap by the row's
 * itemType, not its position. The cancel row opens DialogAccountCancel, whose callback hands the
 * SMS code to cancelAccount. The request runs on io and is observed on the main thread. Success
 * logs out, shows a toast and closes the screen; failure only shows the error message.
 */
package com.torlanex.userimpl.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import com.torlanex.jlongg.databinding.ActivitySetBinding
import com.torlanex.userimpl.bean.UserSetItemData
import com.torlanex.userimpl.net.ApiOfUser
import com.torlanex.userimpl.ui.dialog.DialogAccountCancel
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.keel.ui.BasicUiActivity

/** The user's settings: the shield/filter switches, and cancelling the account with an SMS code. */
class UserSetActivity : BasicUiActivity() {

    private val mViewBinding by viewBindings<ActivitySetBinding>()
    /**
     * The adapter's titles come from this list and the click listener indexes it by position, so
     * both stay in step only while they read the same list.
     */
    private val items = listOf(
        UserSetItemData("屏蔽设置", itemType = ITEM_SHIELD_FILTER),
        UserSetItemData("注销账号", itemType = ITEM_CANCEL_ACCOUNT),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        mViewBinding.llHeadTitle.title.text = "设置"
        mViewBinding.listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.itemTitle })
        mViewBinding.listView.setOnItemClickListener { _, _, position, _ ->
            when (items[position].itemType) {
                ITEM_SHIELD_FILTER -> startActivity(Intent(this, ShieldFilterSettingActivity::class.java))
                // The dialog's callback supplies the code, and cancellation starts only when the
                // callback runs.
                ITEM_CANCEL_ACCOUNT -> DialogAccountCancel.showDialog(this) { cancelAccount(it) }
            }
        }
    }

    private fun cancelAccount(code: String) {
        add(ApiManager.getAnnotationApiService(ApiOfUser::class.java).cancelAccount(mapOf("code" to code))
            .subscribeIoObserveMain()
            .unpack()
            .subscribe({
                // On success the local session is cleared before the screen closes.
                UserManager.logout()
                showShortToast("账号已注销", 1)
                finish()
            }, { showShortToast(it.message, -2) }))
    }

    companion object {
        /**
         * These values only tell the rows apart, so they just have to differ.
         */
        private const val ITEM_SHIELD_FILTER = 1
        private const val ITEM_CANCEL_ACCOUNT = 2
    }
}
