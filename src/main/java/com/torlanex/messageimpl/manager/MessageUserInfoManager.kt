package com.torlanex.messageimpl.manager

import com.jz.basic.network.ApiManager
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.db.JgjMessageInfoDaoImpl.Companion.currentUid
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.po.JgjUserInfoPo
import com.torlanex.messageimpl.receiver.MessageUserInfoUpdateReceiver
import database.AppDatabase
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Names and avatars of chat members: kept in memory and in the local database (table users),
 * fetched from the server, and passed on to the receivers registered for those users.
 */
object MessageUserInfoManager {

    private val cache = ConcurrentHashMap<Long, UserInfoBean>()
    /** Held weakly: a receiver lives as long as the screen that holds it. */
    private val receivers = CopyOnWriteArrayList<Pair<Set<Long>, WeakReference<MessageUserInfoUpdateReceiver>>>()

    /** The member as last known (memory, then the local database), or null. */
    fun getUserInfo(uid: Long?): UserInfoBean? {
        uid ?: return null
        return cache[uid] ?: AppDatabase.getInstance().jgjUserInfoDao().queryUserInfo(currentUid(), uid)?.let { po ->
            UserInfoBean().apply { this.uid = po.uid; userame = po.userName; headPic = po.headPic }.also { cache[uid] = it }
        }
    }

    /** Fetches the members from the server, keeps them and tells their receivers. */
    fun warmUpCache(uids: Set<Long>) {
        if (uids.isEmpty()) return
        ApiManager.getAnnotationApiService(ApiOfMessage::class.java).getUsers(uids.joinToString(","))
            .subscribeOn(Schedulers.io())
            .subscribe({ resp -> resp.data?.takeIf { resp.success() }?.let { save(it) } }, {})
    }

    fun save(list: List<UserInfoBean>) {
        val owner = currentUid()
        AppDatabase.getInstance().jgjUserInfoDao().insert(list.map { JgjUserInfoPo(owner, it.uid, it.userame, it.headPic) })
        list.forEach { user -> user.uid?.let { cache[it] = user } }
        receivers.removeAll { it.second.get() == null }
        receivers.forEach { (uids, receiver) ->
            list.filter { it.uid in uids }.takeIf { it.isNotEmpty() }?.let { receiver.get()?.onReceive(it) }
        }
    }

    fun registerUserInfoChangeManager(uids: Set<Long>, receiver: MessageUserInfoUpdateReceiver) {
        receivers.removeAll { it.second.get() == null || it.second.get() === receiver }
        receivers.add(uids to WeakReference(receiver))
    }
}
