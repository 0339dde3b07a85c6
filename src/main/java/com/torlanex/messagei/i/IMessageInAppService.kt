package com.torlanex.messagei.i

import com.jz.scaffold.keel.service.IService

/** The chat's services for other parts of the app. */
interface IMessageInAppService : IService {
    /** A tap on a system notice that the operators wrote (its data: {text, url}). */
    fun onClickManuallySystemMsg(dataJson: String?)
}
