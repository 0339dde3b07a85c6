/*
 * Abstract user-info storage: lookup by cid with one uid or a uid array, and batch insert.
 */
package com.torlanex.messageimpl.db

import com.torlanex.messageimpl.po.JgjUserInfoPo

abstract class JgjUserInfoDao {
    abstract fun queryUserInfo(cid: Long?, uid: Long?): JgjUserInfoPo?

    abstract fun queryUserInfo(cid: Long?, uid: LongArray): List<JgjUserInfoPo>?

    abstract fun insert(jgjUserInfoPo: List<JgjUserInfoPo>)
}
