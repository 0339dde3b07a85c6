/*
 * Wraps ApiOfUser calls for the mine page and puts each one on the io scheduler, leaving the
 * observing thread to the caller. Only the user's extra info is cached. A successful server answer
 * is stored in UserManager and also written as JSON under a key that includes the user id, and
 * queryUserInfoExtraObservable(true) serves that JSON without a request. The grid helpers add
 * app-side cells with negative ids: -1 for settings and -3 for contact service.
 */
package com.torlanex.userimpl.repo

import android.app.Application
import com.torlanex.userimpl.bean.UserWorkStatusBean
import com.torlanex.userimpl.bean.dto.MineBlockFuncCellDto
import com.torlanex.userimpl.bean.dto.UserInfoExtraDto
import com.torlanex.userimpl.bean.vo.MineBlockFuncCellVo
import com.torlanex.userimpl.net.ApiOfUser
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.userimpl.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The mine page's data: the user's extra info (cached per user), function grids, offers, company. */
class MineRepository {

    /**
     * A getter, so the service is fetched from ApiManager on every call instead of being kept in a
     * field.
     */
    private val api: ApiOfUser get() = ApiManager.getAnnotationApiService(ApiOfUser::class.java)

    /** Cells the app adds to the server's tools and services. */
    val otherBlockFunc: List<MineBlockFuncCellVo> = listOf(MineBlockFuncCellDto(ID_CONTACT_SERVICE, "联系客服", LINK_CONTACT_SERVICE))

    fun queryUserInfoExtraObservable(useCache: Boolean): Observable<RespRoot<UserInfoExtraDto>> {
        // With useCache false the stored copy is not read at all, but the network answer still
        // overwrites it.
        val cached = if (useCache) readCachedUserInfoExtra() else null
        if (cached != null) {
            // A cache hit is wrapped in a RespRoot so callers handle it like a server answer. It
            // emits at once on the subscribing thread, with no hop to io.
            return Observable.just(RespRoot(0, "", cached))
        }
        return api.queryUserInfoExtra().subscribeOn(Schedulers.io()).doOnNext {
            // Only successful answers that carry data are cached; a failure or null data leaves
            // the earlier copy in place. doOnNext runs before downstream receives the item.
            if (it.success()) it.data?.let { extra -> cacheUserInfoExtra(extra) }
        }
    }

    fun cacheUserInfoExtra(extra: UserInfoExtraDto) {
        UserManager.setUserInfoExtra(extra)
        // Writes two copies: UserManager holds the object in memory, and the data store holds the
        // JSON that readCachedUserInfoExtra reads back.
        DataStoreProxy.instance().putValue(cacheKey(), JsonProxy.instance().toJson(extra))
    }

    private fun readCachedUserInfoExtra(): UserInfoExtraDto? {
        val json: String = DataStoreProxy.instance().getValue(cacheKey(), "")
        // A missing key comes back as the default empty string, which is taken to mean no cache.
        return if (json.isEmpty()) null else JsonProxy.instance().fromJson(json, UserInfoExtraDto::class.java)
    }

    /**
     * The user id is appended directly, so user id 42 gives the key user_info_extra42 and each
     * account has its own entry.
     */
    private fun cacheKey() = "user_info_extra" + UserManager.getUserId()

    fun queryBlockFunc() = api.queryBlockFunc().subscribeOn(Schedulers.io())

    fun addSettingFuncCellVo(list: MutableList<MineBlockFuncCellVo>) {
        // Appends the settings cell at the end of the given list, and adds it again on each call.
        list.add(MineBlockFuncCellDto(ID_SETTING, "设置", LINK_SETTING))
    }

    fun setWorkerStatus(params: HashMap<String?, Any?>) = api.setWorkerStatus(params).subscribeOn(Schedulers.io())

    fun getSystemPopupStatus() = api.getSystemPopupStatus().subscribeOn(Schedulers.io())

    fun getActivityEconomicalPackages() = api.getActivityPackages("economical").subscribeOn(Schedulers.io())

    /**
     * The two package queries differ only in the type string sent.
     */
    fun getActivityChatFreePackages() = api.getActivityPackages("chat_free").subscribeOn(Schedulers.io())

    /** The job-hunting statuses one can choose: 0 looking for work, 1 not looking. */
    fun getWorkStatusOptional(application: Application): List<UserWorkStatusBean> = listOf(
        UserWorkStatusBean(application.getString(R.string.user_work_status_looking), 0),
        UserWorkStatusBean(application.getString(R.string.user_work_status_not_looking), 1),
    )

    fun updateUserInfo(params: MutableMap<String?, String?>) = api.updateUserInfo(params).subscribeOn(Schedulers.io())

    fun getCompanyDetail(companyId: Long) = api.getCompanyDetail(companyId).subscribeOn(Schedulers.io())

    companion object {
        const val ID_SETTING = -1L
        const val ID_CONTACT_SERVICE = -3L
        const val LINK_CONTACT_SERVICE = "tel"
        const val LINK_SETTING = "/user_impl/ui/activity/user_set"
        const val LINK_SHIELD_FILTER_SETTING = "/user_impl/ui/activity/shield_filter_setting"
    }
}
