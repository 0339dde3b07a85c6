/*
 * Checks two kinds of work-page state. The recruitment databus delivers only to a lifecycle-bound
 * observer that subscribed before the post and whose owner is still active. SPCompatUtils stores
 * dialog show times that are read back relative to DateUtils.getExpireTimeStamp.
 */
package com.torlanex.workimpl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jz.basic.tools.date.DateUtils
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The work pages' events and stored show times. */
@RunWith(RobolectricTestRunner::class)
class WorkStateTest {

    /**
     * A bare LifecycleOwner whose state the test sets by hand through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun anObserverGetsOnlyTheEventsPostedAfterItStartedWhileItsOwnerIsActive() {
        WorkDataBusManager.postPublishModifyRecruitmentDataBus(1)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val received = mutableListOf<Int>()
        WorkDataBusManager.observePublishModifyRecruitmentDataBus(owner) { received.add(it) }
        WorkDataBusManager.postPublishModifyRecruitmentDataBus(2)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        WorkDataBusManager.postPublishModifyRecruitmentDataBus(3)
        // 1 was posted before observing and 3 after the owner was destroyed, so only 2 arrives.
        assertEquals(listOf(2), received)
    }

    @Test
    fun aBrowseDialogShownTodayIsReadBackWithItsType() {
        // Before any save, the stored time lies below the expire stamp. Saving with 1 makes it
        // read back as the stamp plus 1, so the saved type is carried as an offset on that stamp.
        assertTrue(SPCompatUtils.getBrowseWorkerCountDialogShowTime() - DateUtils.getExpireTimeStamp() < 0)
        SPCompatUtils.saveBrowseWorkerCountDialogShowTime(1)
        assertEquals(1L, SPCompatUtils.getBrowseWorkerCountDialogShowTime() - DateUtils.getExpireTimeStamp())
        SPCompatUtils.saveContactWorkerCountDialogShowTime()
        // The contact dialog time is saved as the current time, or later.
        assertTrue(System.currentTimeMillis() <= SPCompatUtils.getContactWorkerCountDialogShowTime())
    }
}
