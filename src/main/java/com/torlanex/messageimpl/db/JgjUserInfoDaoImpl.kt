/*
 * Reads and writes chat members' names and avatars in the users table, where each row is keyed by
 * the logged-in user's cid and the member's uid. Both lookups go through one shared query, and
 * inserts write one row per member.
 */
package com.torlanex.messageimpl.db

import android.content.ContentValues
import com.torlanex.messageimpl.po.JgjUserInfoPo
import database.AppDatabase
import database.AppDatabase.Companion.marks
import database.long
import database.text

/** [JgjUserInfoDao] on the local database's table users. */
class JgjUserInfoDaoImpl(private val db: AppDatabase) : JgjUserInfoDao() {

    /**
     * The argument list is cid followed by the uids in order, matching the placeholders. For uids
     * [7, 9] the args are [cid, 7, 9].
     */
    private fun users(cid: Long?, uids: List<Long?>) = db.query(
        "SELECT * FROM users WHERE cid = ? AND uid IN (${marks(uids.size)})", listOf(cid) + uids
    ) { JgjUserInfoPo(it.long("cid"), it.long("uid"), it.text("user_name"), it.text("head_pic")) }

    /**
     * A single uid is looked up as a one-item list, and the result is null when no row matches.
     */
    override fun queryUserInfo(cid: Long?, uid: Long?): JgjUserInfoPo? = users(cid, listOf(uid)).firstOrNull()

    override fun queryUserInfo(cid: Long?, uid: LongArray): List<JgjUserInfoPo>? = users(cid, uid.toList())

    /**
     * Calls db.replace once per item, so an empty list writes nothing.
     */
    override fun insert(jgjUserInfoPo: List<JgjUserInfoPo>) {
        jgjUserInfoPo.forEach {
            db.replace("users", ContentValues().apply {
                put("cid", it.cid)
                put("uid", it.uid)
                put("user_name", it.userName)
                put("head_pic", it.headPic)
            })
        }
    }
}
