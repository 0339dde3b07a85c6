/*
 * Keeps the logged-in user's fields in the store named user_manager, reading each key from the
 * store on every getter call rather than caching it. saveLoginInfo and saveUserProfile write the
 * fields; logout writes null to each listed key and clears the in-memory extra. Both login and
 * logout also update the analytics user id and post the matching CommonDataBusManager event after
 * the writes.
 */
package com.jz.common.mamanger

import android.content.Context
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.compat.bean.IUserInfoExtra
import com.jz.meerkat.Meerkat

/**
 * The logged-in user and its token, kept in the app's store "user_manager".
 */
object UserManager {
    private const val STORE = "user_manager"

    /**
     * The default's type fixes T, so the key is read back as that type.
     */
    private fun <T> read(key: String, default: T): T = DataStoreProxy.instance().getValue(key, default, STORE)

    private fun write(key: String, value: Any?) = DataStoreProxy.instance().putValue(key, value, STORE)

    /**
     * Held only in memory, so it is null again after the process restarts until setUserInfoExtra
     * is called.
     */
    private var userInfoExtra: IUserInfoExtra? = null

    /** Called when a login succeeds; registerTime in seconds or milliseconds. */
    @JvmStatic
    fun saveLoginInfo(userId: String, token: String, phone: String?, registerTime: Long, newUser: Boolean) {
        write("user_id", userId)
        write("token", token)
        write("phone", phone ?: "")
        write("register_time", registerTime)
        write("new_user", newUser)
        Meerkat.configAppInfo().setUserId(userId)
        // Posted after the writes are issued, so observers run after the new values are handed to
        // the store.
        CommonDataBusManager.postNotifyLoginSuccess()
    }

    /** The user's profile as the server last reported it. */
    @JvmStatic
    fun saveUserProfile(realName: String?, verified: Boolean, companyAuth: Boolean, haveUserCard: Boolean, workStatus: Int, beans: Int) {
        write("real_name", realName ?: "")
        write("verified", verified)
        write("company_auth", companyAuth)
        write("have_user_card", haveUserCard)
        write("work_status", workStatus)
        write("beans", beans)
    }

    @JvmStatic
    fun setUserInfoExtra(extra: IUserInfoExtra?) {
        userInfoExtra = extra
    }

    @JvmStatic
    fun logout() {
        // role is not in this list, so the chosen role outlives a logout.
        listOf("user_id", "token", "phone", "register_time", "new_user", "real_name", "verified", "company_auth",
            "have_user_card", "work_status", "beans").forEach { write(it, null) }
        userInfoExtra = null
        Meerkat.configAppInfo().setUserId("")
        CommonDataBusManager.postNotifyLoginOut()
    }

    @JvmStatic
    fun getToken(): String = read("token", "")

    /**
     * Both a token and a user id are needed; either one empty counts as logged out.
     */
    @JvmStatic
    fun isLogin(): Boolean = getToken().isNotEmpty() && getUserId().isNotEmpty()

    /**
     * The context is not used; the result equals isLogin().
     */
    @JvmStatic
    fun isLogin(context: Context?): Boolean = isLogin()

    /** The user id, "" when logged out. */
    @JvmStatic
    fun getUserId(): String = read("user_id", "")

    val userId: String
        @JvmName("userId") get() = getUserId()

    /** When the user registered, as the server gave it (seconds or milliseconds). */
    val userRegisterTime: Long
        @JvmName("userRegisterTime") get() = read("register_time", 0L)

    @JvmStatic
    fun getUserPhone(): String = read("phone", "")

    @JvmStatic
    fun getRealName(): String = read("real_name", "")

    @JvmStatic
    fun isVerified(): Boolean = read("verified", false)

    /**
     * Inverted flag: true unless company_auth was saved as true.
     */
    @JvmStatic
    fun isNotCompanyAuth(): Boolean = !read("company_auth", false)

    @JvmStatic
    fun isNewUser(): Boolean = read("new_user", false)

    @JvmStatic
    fun isHaveUserCard(): Boolean = read("have_user_card", false)

    @JvmStatic
    fun getWorkStatus(): Int = read("work_status", 0)

    @JvmStatic
    fun getUserBeans(): Int = read("beans", 0)

    /** 1 worker, 2 boss. */
    @JvmStatic
    fun getUserRole(): Int = getUserRole(1)

    /**
     * Returns default when no role has been saved; getUserRole() uses 1.
     */
    @JvmStatic
    fun getUserRole(default: Int): Int = read("role", default)

    @JvmStatic
    fun saveUserRole(role: Int) = write("role", role)

    @JvmStatic
    fun getUserInfoExtra(): IUserInfoExtra? = userInfoExtra
}
