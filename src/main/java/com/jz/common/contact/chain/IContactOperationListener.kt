package com.jz.common.contact.chain

import com.jz.common.contact.bean.ContactInterceptorChainBean

/** What an interceptor asks of the contact that runs it. */
interface IContactOperationListener {
    /** Go on with the step that data.currentInterceptorId names (0: the contact itself). */
    fun processInner(data: ContactInterceptorChainBean)

    /** Fetch the enterprise equity and run the chain again. */
    fun getEnterpriseEquity()
}
