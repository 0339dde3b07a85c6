/*
 * Checks how the user dialog queue picks and limits its offers: dialogs are added, each
 * startDialogQueue call reports the dialog it shows to onShowDialogListener, and dequeueDialog
 * takes a type out before the next call. The queue is one shared instance, so clear empties it
 * before and after each test to keep tests apart.
 */
package com.torlanex.userimpl

import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.mamanger.UserManager
import com.torlanex.userimpl.ui.dialog.UserDialogQueueUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDialogQueueUtilTest {
    private val queue = UserDialogQueueUtil.instance
    private val shown = mutableListOf<Int>()

    @Before
    @After
    fun clear() = queue.clearQueue()

    private fun showNext() {
        queue.onShowDialogListener = { shown.add(it.parentType) }
        queue.startDialogQueue()
    }

    @Test
    fun theSmallestTypeShowsFirstAndEachOfferOnceADay() {
        queue.addAuthDialog(null)
        queue.addSaveMoneyPackageDialog()
        queue.addChatFreePackageDialog()
        showNext()
        queue.dequeueDialog(UserDialogQueueUtil.DIALOG_CHAT_FREE)
        showNext()
        queue.dequeueDialog(UserDialogQueueUtil.DIALOG_SAVE_MONEY_PACKAGE)
        showNext()
        assertEquals(listOf(1, 3, 6), shown)

        queue.dequeueDialog(UserDialogQueueUtil.DIALOG_AUTH)
        // Stores a show time for today under the chat-free key plus the user's id, so the
        // chat-free dialog added next is expected not to appear.
        DataStoreProxy.instance().putValue("chat_free_package" + UserManager.getUserId(), System.currentTimeMillis())
        queue.addChatFreePackageDialog()
        queue.changeStartShowDialogStatus(true)
        queue.addLargeRechargeDialog()
        showNext()
        queue.changeStartShowDialogStatus(false)
        showNext()
        // Across the two calls after the status changes, only type 2 is added; the re-added
        // chat-free offer, type 6, is not shown a second time.
        assertEquals(listOf(1, 3, 6, 2), shown)
    }
}
