/*
 * Empty bodies for both result callbacks, so a subclass overrides only the one it needs, such as
 * onContactResult.
 */
package com.jz.common.contact.impl

import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.interf.IContactResultListener

open class SimpleContactResultListener : IContactResultListener {
    override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
    }

    override fun onEvaluateSucceed() {
    }
}
