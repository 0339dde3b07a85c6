package com.jz.common.contact.chain

import com.jz.common.contact.bean.ContactInterceptorChainBean

/**
 * One step of the contact chain. A step acts when the data names its id; otherwise it hands the
 * data to the next step. intercept returns whether some step acted.
 */
abstract class AbstractContactInterceptorChain {
    var next: AbstractContactInterceptorChain? = null
        private set

    protected var mIContactOperationListener: IContactOperationListener? = null

    abstract fun interceptorId(): Int

    open fun intercept(data: ContactInterceptorChainBean): Boolean = next?.intercept(data) ?: false

    /** Appends [step] at the end of the chain and returns it. */
    fun append(step: AbstractContactInterceptorChain): AbstractContactInterceptorChain {
        var last: AbstractContactInterceptorChain = this
        while (true) last = last.next ?: break
        last.next = step
        return step
    }

    fun setContactOperationListener(listener: IContactOperationListener?) {
        var step: AbstractContactInterceptorChain? = this
        while (step != null) {
            step.mIContactOperationListener = listener
            step = step.next
        }
    }
}
