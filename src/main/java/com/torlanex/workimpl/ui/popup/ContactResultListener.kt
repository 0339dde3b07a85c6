/*
 * Dismisses the given DialogFragment after a successful contact and leaves it open after a failed
 * one.
 */
package com.torlanex.workimpl.ui.popup

import androidx.fragment.app.DialogFragment
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.impl.SimpleContactResultListener

/** Closes the dialog once its contact went through. */
class ContactResultListener(private val dialog: DialogFragment) : SimpleContactResultListener() {

    /**
     * The other contact callbacks keep the behaviour of SimpleContactResultListener.
     */
    override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
        if (succeed) dialog.dismiss()
    }
}
