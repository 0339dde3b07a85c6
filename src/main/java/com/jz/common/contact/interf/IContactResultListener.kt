/*
 * ContactHelper calls onContactResult for each attempt that ends, login redirect aside, and
 * onEvaluateSucceed when an evaluation answer returns code 0.
 */
package com.jz.common.contact.interf

import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum

interface IContactResultListener {
    fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?)

    fun onEvaluateSucceed()
}
