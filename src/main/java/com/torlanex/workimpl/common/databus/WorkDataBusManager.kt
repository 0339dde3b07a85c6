package com.torlanex.workimpl.common.databus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.common.databus.bean.FindWorkerFilterTerm
import com.jz.common.utils.dialogqueue.QueueData
import java.util.concurrent.atomic.AtomicInteger

/**
 * Events between the work pages. An observer gets the events posted after it started observing,
 * while its owner is at least started; none posted before.
 */
object WorkDataBusManager {

    /** Whether the part-time work types of the worker card were changed (by the card's web page). */
    data class H5ModifyCardWorkType(val isUpdatePartTimeWorkType: Boolean)

    private class Event<T : Any> {
        private val version = AtomicInteger()
        private val live = MutableLiveData<Pair<Int, T>>()

        fun post(value: T) {
            val posted = version.incrementAndGet() to value
            if (Looper.myLooper() == Looper.getMainLooper()) live.value = posted else live.postValue(posted)
        }

        fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
            val since = version.get()
            live.observe(owner) { (posted, value) -> if (posted > since) observer(value) }
        }
    }

    private val findWorkerDialogQueue = Event<QueueData>()
    private val findWorkerFilterTerm = Event<FindWorkerFilterTerm>()
    private val findWorkerTabReSet = Event<Unit>()
    private val h5ModifyCardWorkType = Event<H5ModifyCardWorkType>()
    private val lookAndContactWorkerNum =
        Event<Triple<Int, LookAndContactWorkerBean, PublishRecruitInitializationBean>>()
    private val publishModifyRecruitment = Event<Int>()
    private val publishWorkerCard = Event<Unit>()
    private val refreshDataAfterSticky = Event<Unit>()
    private val removeDropWorkInfo = Event<Int>()
    private val refreshItemChangeHidden = Event<Long>()

    fun postFindWorkerDialogQueueDataBus(queueData: QueueData) = findWorkerDialogQueue.post(queueData)

    fun observeFindWorkerDialogQueueDataBus(owner: LifecycleOwner, observer: (QueueData) -> Unit) =
        findWorkerDialogQueue.observe(owner, observer)

    fun postFindWorkerFilterTerm(term: FindWorkerFilterTerm) = findWorkerFilterTerm.post(term)

    fun observeFindWorkerFilterTerm(owner: LifecycleOwner, observer: (FindWorkerFilterTerm) -> Unit) =
        findWorkerFilterTerm.observe(owner, observer)

    fun postFindWorkerTabReSet() = findWorkerTabReSet.post(Unit)

    fun observeFindWorkerTabReSet(owner: LifecycleOwner, observer: (Unit) -> Unit) =
        findWorkerTabReSet.observe(owner, observer)

    fun postH5ModifyCardWorkTypeDataBus(value: H5ModifyCardWorkType) = h5ModifyCardWorkType.post(value)

    fun observeH5ModifyCardWorkTypeDataBus(owner: LifecycleOwner, observer: (H5ModifyCardWorkType) -> Unit) =
        h5ModifyCardWorkType.observe(owner, observer)

    /** Today's counts (first: how the list page was reached) and what a publish guide starts with. */
    fun postLookAndContactWorkerNum(value: Triple<Int, LookAndContactWorkerBean, PublishRecruitInitializationBean>) =
        lookAndContactWorkerNum.post(value)

    fun observeLookAndContactWorkerNum(
        owner: LifecycleOwner,
        observer: (Triple<Int, LookAndContactWorkerBean, PublishRecruitInitializationBean>) -> Unit
    ) = lookAndContactWorkerNum.observe(owner, observer)

    /** The id of a job just posted or modified. */
    fun postPublishModifyRecruitmentDataBus(pid: Int) = publishModifyRecruitment.post(pid)

    fun observePublishModifyRecruitmentDataBus(owner: LifecycleOwner, observer: (Int) -> Unit) =
        publishModifyRecruitment.observe(owner, observer)

    fun postPublishWorkerCardDataBus() = publishWorkerCard.post(Unit)

    fun observePublishWorkerCardDataBus(owner: LifecycleOwner, observer: (Unit) -> Unit) =
        publishWorkerCard.observe(owner, observer)

    fun postRefreshDataAfterStickyDataBus() = refreshDataAfterSticky.post(Unit)

    fun observeRefreshDataAfterStickyDataBus(owner: LifecycleOwner, observer: (Unit) -> Unit) =
        refreshDataAfterSticky.observe(owner, observer)

    /** 1: the job list drops the job whose detail was left as not interesting. */
    fun postRemoveDropWorkInfoDataBus(value: Int) = removeDropWorkInfo.post(value)

    fun observeRemoveDropWorkInfoDataBus(owner: LifecycleOwner, observer: (Int) -> Unit) =
        removeDropWorkInfo.observe(owner, observer)

    /** The job whose worker list the recruiter's page shows. */
    fun postRefreshItemChangeHidden(pid: Long) = refreshItemChangeHidden.post(pid)

    fun observeRefreshItemChangeHidden(owner: LifecycleOwner, observer: (Long) -> Unit) =
        refreshItemChangeHidden.observe(owner, observer)
}
