package com.jz.common.contact.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jz.common.compat.util.RxBus
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactedEvaluationResultBean
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Evaluations after a contact: their contact params, and the compensation offers that come of
 * them (posted on [RxBus]).
 */
object ContactedEvaluationUtil {

    /** A contact that only asks for the evaluation of the job post. */
    @JvmStatic
    fun getEvaluationConfigParamsBean(pid: Int, requireShowDialog: Boolean): ContactConfigParamsBean = ContactConfigParamsBean().apply {
        this.pid = pid.toLong()
        contacted = true
        evaluationParams = ContactConfigParamsBean.EvaluationParams().also {
            it.pid = pid.toLong()
            it.requireShowDialog = requireShowDialog
        }
    }

    /** Runs the observer for each evaluation result that offers compensation while the owner's page shows, until the owner is destroyed. */
    @JvmStatic
    fun observeCompensationDataBus(owner: LifecycleOwner, observer: (ContactedEvaluationResultBean) -> Unit) {
        val subscription = RxBus.getDefault().toFlowable(ContactedEvaluationResultBean::class.java).filter { it.compensate == true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) observer(it) }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = subscription.dispose()
        })
    }
}
