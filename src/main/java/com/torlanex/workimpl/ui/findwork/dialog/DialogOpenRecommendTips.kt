/*
 * Shows a personalized-recommendation prompt popup with a title, content text and two bottom
 * buttons, after first recording the current time under a per-user key. The last recorded time can
 * be read back through showTime. Clicks are dispatched by view id: the close icon only dismisses,
 * and each bottom button dismisses and then runs its listener.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.view.View

import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.popup.TaggedPopup
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.tintPrimaryColor
import com.jz.scaffold.tintWeakColor
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog

class DialogOpenRecommendTips {
    companion object {

        /**
         * As a getter, the key is rebuilt on every access with the current user id appended, so
         * each user has a separate stored timestamp.
         */
        private val key get() = "work_save_find_work_recommend_tips_dialog_time${UserManager.getUserId()}"

        /**
         * 保存展示时间
         */
        private fun saveShowTime() = DataStoreProxy.instance().putValue(key, System.currentTimeMillis())

        /**
         * 上次展示时间
         */
        val showTime: Long get() = (DataStoreProxy.instance().getValue(key, 0L) as Number).toLong()

        fun showDialog(
            activity: Activity?,
            cancelListener: (() -> Unit)? = null,
            confirmListener: (() -> Unit)? = null
        ):Boolean {
            // Returns false without saving a time when there is no usable activity.
            if (activity == null || activity.isDestroyed || activity.isFinishing){
                return false
            }
            // The timestamp is saved before the popup is built, so it is recorded even if the user
            // never taps a button.
            saveShowTime()
            TextContentDoubleUnfilledBtWctDialog.Builder {
                TextContentDoubleUnfilledBtWctDialog(activity)
            }
                .setContentText("建议您开启个性化推荐开关，实时查看最新、最全招工信息，更快找到工作。")
                .setBottomStartBtText("暂不开启".tintWeakColor(activity))
                .setBottomEndBtText("好的".tintPrimaryColor(activity))
                .setTitleText("温馨提示")
                .setCancelableOnTouchOutside(false)
                .setOnDialogViewClickListener { dialog: TaggedPopup, view: View ->
                    if (dialog is TextContentDoubleUnfilledBtWctDialog) {
                        // Handles clicks only from this popup type. Clicks on any view other than
                        // the three matched ids do nothing.
                        when (view.id) {
                            // The close icon dismisses without calling either listener.
                            dialog.closeableTitleBinding.ibClose.id -> {
                                dialog.dismissPopup()
                            }

                            dialog.doubleUnfilledBtBinding.btBottomStart.id -> {
                                dialog.dismissPopup()
                                // The popup is dismissed before the listener runs.
                                cancelListener?.invoke()
                            }

                            dialog.doubleUnfilledBtBinding.btBottomEnd.id -> {
                                dialog.dismissPopup()
                                confirmListener?.invoke()
                            }
                        }
                    }
                }
                .build().show()
            // True only means the popup was built and show was called.
            return true
        }
    }
}
