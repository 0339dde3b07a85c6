package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService

/** Reads an invite code from the clipboard; true once done. */
interface IMobLinkSceneService : IService {
    fun initClipInviteCode(): Boolean
}
