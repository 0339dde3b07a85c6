package com.jz.common.contact.interf

import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactTypeEnum

/**
 * Contacts a job post's publisher or a resume's owner: the contact passes the interceptor chain
 * (pay checks, dialogs) and then goes to the server.
 */
interface IContactHelper {
    /** The one listener of the results; null detaches it. */
    fun addContactResultListener(listener: IContactResultListener?): IContactHelper

    fun contactParams(category: ContactCategoryEnum, type: ContactTypeEnum, paramsBean: ContactConfigParamsBean): IContactHelper

    fun process()
}
