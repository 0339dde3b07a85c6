/*
 * Tests the home's dialog queue, a singleton. A listener stands in for the real dialogs: it logs
 * each shown type and marks the queue as busy. Because the instance outlives a test, it is cleared
 * when the test instance is built and again in tearDown, and the listener is removed so later
 * tests do not see it. A dialog counts as closed only after close runs dequeueDialog and then
 * continueStartDialogQueue, which lets the next queued dialog show.
 */
package com.torlanex.jlongg.account.dialog.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jz.common.utils.dialogqueue.QueueData
import com.torlanex.jlongg.account.dialog.util.RecordHomeDialogShowUtil.Companion.DIALOG_ADVERTISE
import com.torlanex.jlongg.account.dialog.util.RecordHomeDialogShowUtil.Companion.DIALOG_NEW_USER_CHOOSE_ROLE
import com.torlanex.jlongg.account.dialog.util.RecordHomeDialogShowUtil.Companion.DIALOG_READ_NOVEL_GUIDE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordHomeDialogShowUtilTest {

    private val shown = mutableListOf<Int>()
    private val queue = RecordHomeDialogShowUtil.getInstance().apply {
        clearQueue()
        // setIsStartShowingDialog(true) marks a dialog as on screen, as a real one would, so later
        // enqueues wait their turn.
        onShowDialogListener = {
            shown += it.parentType
            setIsStartShowingDialog(true)
        }
    }

    @After
    fun tearDown() {
        queue.clearQueue()
        queue.onShowDialogListener = null
    }

    private fun close(type: Int) {
        queue.dequeueDialog(type)
        queue.continueStartDialogQueue()
    }

    @Test
    fun dialogsShowOneAtATimeSmallestTypeFirst() {
        queue.enqueueDialogAndShow(QueueData(DIALOG_READ_NOVEL_GUIDE))
        queue.enqueueDialogAndShow(QueueData(DIALOG_ADVERTISE))
        queue.enqueueDialogAndShow(QueueData(DIALOG_NEW_USER_CHOOSE_ROLE))
        // ADVERTISE is queued twice, yet the final list shows it once, so the duplicate adds no
        // second show.
        queue.enqueueDialogAndShow(QueueData(DIALOG_ADVERTISE))
        // Only the first enqueue shows; the rest wait while the busy mark is set.
        assertEquals(listOf(DIALOG_READ_NOVEL_GUIDE), shown)

        close(DIALOG_READ_NOVEL_GUIDE)
        // NEW_USER_CHOOSE_ROLE shows before ADVERTISE even though it was queued later, so the
        // queue orders by type and not by arrival.
        close(DIALOG_NEW_USER_CHOOSE_ROLE)
        close(DIALOG_ADVERTISE)
        assertEquals(listOf(DIALOG_READ_NOVEL_GUIDE, DIALOG_NEW_USER_CHOOSE_ROLE, DIALOG_ADVERTISE), shown)
    }

    @Test
    fun aHiddenPageOrAStoppedOneShowsTheHeadAgainWhenBack() {
        queue.enqueueDialogAndShow(QueueData(DIALOG_ADVERTISE))
        // Hiding the page and showing it again re-shows the queue head, so ADVERTISE is logged
        // twice.
        queue.onHiddenChanged(true)
        queue.onHiddenChanged(false)
        assertEquals(listOf(DIALOG_ADVERTISE, DIALOG_ADVERTISE), shown)

        val owner = object : LifecycleOwner {
            // The owner only has to exist so it can be passed with the events below.
            override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
        }
        // Stop and then resume show the head once more, giving the third entry.
        queue.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        queue.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertEquals(3, shown.size)

        // An immediate enqueue shows at once, despite the busy mark.
        queue.enqueueDialogImmediateShow(QueueData(DIALOG_NEW_USER_CHOOSE_ROLE))
        assertEquals(DIALOG_NEW_USER_CHOOSE_ROLE, shown.last())
    }
}
