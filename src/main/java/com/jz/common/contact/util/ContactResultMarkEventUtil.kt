/*
 * Sends one contact_result event: the shared public fields labelled 联系结果, plus the category and
 * type names, pid, uid and succeed; a missing value is appended as null.
 */
package com.jz.common.contact.util

import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.getPublicInfoMap

object ContactResultMarkEventUtil {
    /** Records how a contact ended. */
    @JvmStatic
    fun contactResultMarkEvent(data: ContactInterceptorChainBean, succeed: Boolean) {
        AppMarKEventUtil.initialize().generalMarkEvent(
            "contact_result", getPublicInfoMap("联系结果").append("category", data.contactCategory?.name)
                .append("type", data.contactType?.name).append("pid", data.params?.pid).append("uid", data.params?.uid)
                .append("succeed", succeed)
        )
    }
}
