package com.jz.common.contact.util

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

    /** Runs the observer for each evaluation result that offers compensation. */
    @JvmStatic
    fun observeCompensationDataBus(observer: (ContactedEvaluationResultBean) -> Unit) =
        RxBus.getDefault().toFlowable(ContactedEvaluationResultBean::class.java).filter { it.compensate == true }
            .observeOn(AndroidSchedulers.mainThread()).subscribe { observer(it) }
}
