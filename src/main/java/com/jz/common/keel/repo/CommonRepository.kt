/*
 * Wraps the common endpoints for callers: each method shapes its arguments into query values or a
 * JSON map, calls ApiOfCommon and subscribes the request on Schedulers.io(). Most methods return
 * the cold Observable, so the caller subscribes and picks the thread it observes on; getBannerInfo
 * and fetchSetupConfig subscribe themselves and return the Disposable. fetchSetupConfig feeds
 * SetupConfigManager and the store key of WeChatGroupConfigManager, and contact chains one request
 * per job.
 */
package com.jz.common.keel.repo

import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.network.ApiManager
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.net.ApiOfCommon
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The common requests. Each runs on the IO scheduler.
 */
object CommonRepository {

    /**
     * A getter, so every access asks ApiManager for the service instead of holding one in this
     * object.
     */
    private val api: ApiOfCommon get() = ApiManager.getAnnotationApiService(ApiOfCommon::class.java)

    /**
     * Only subscribeOn: results arrive on an IO thread unless the caller adds observeOn, as
     * getBannerInfo does.
     */
    private fun <T> Observable<T>.io(): Observable<T> = subscribeOn(Schedulers.io())

    @JvmStatic
    fun needsInfoCompletionGuide(type: Int, chatId: Long, scene: Int) = api.needsInfoCompletionGuide(type, chatId, scene).io()

    /** Banners of the comma-separated positions, to the callback on the main thread (null on failure). */
    @JvmStatic
    fun getBannerInfo(positions: String, callback: (List<BannerInfoResult.BannerListInfo>?) -> Unit): Disposable =
        api.getBannerInfo(positions).io().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(if (it.success()) it.data?.list else null) }, { callback(null) })

    @JvmStatic
    fun updateOrSaveAddress(address: RxBusAddressBean): Observable<RespRoot<Any>> = api.updateOrSaveAddress(
        mapOf(
            "province_id" to address.provinceId, "province_name" to address.provinceName, "city_id" to address.cityId,
            "city_name" to address.cityName, "district_id" to address.districtId, "district_name" to address.districtName,
            "detail_address" to address.detailAddress, "is_default" to address.isDefault,
            "latitude" to address.latitude, "longitude" to address.longitude
        )
    ).io()

    /** Sends an SMS code to the phone; type names what it is for (4: account cancel). */
    @JvmStatic
    fun getPhoneCode(phone: String, type: Int) = api.getPhoneCode(mapOf("telephone" to phone, "type" to type)).io()

    @JvmStatic
    fun getUserRightsInfo() = api.getUserRightsInfo(null, null).io()

    /**
     * Unlike getUserRightsInfo, this sends type and scene as query parameters.
     */
    @JvmStatic
    fun queryRightsInfo(type: Int, scene: Int) = api.getUserRightsInfo(type, scene).io()

    @JvmStatic
    fun getEnterpriseEquity() = api.getEnterpriseEquity().io()

    /** The user's job posts of the given status ("5": all), a page at a time. */
    @JvmStatic
    fun getMyRecruit(pg: Int, pageSize: Int, withVip: Boolean, status: String) =
        getMyRecruit(mapOf("pg" to pg, "pagesize" to pageSize, "with_vip" to withVip, "status" to status))

    @JvmStatic
    fun getMyRecruit(params: Map<String, Any?>) = api.getMyRecruit(params).io()

    /** role 1 worker, 2 boss. */
    @JvmStatic
    fun chooseUserRole(role: Int, source: Int) = api.chooseUserRole(mapOf("role" to role, "source" to source)).io()

    @JvmStatic
    fun getRawSystemConfigByKey(key: String) = api.getRawSystemConfig(key).io()

    @JvmStatic
    fun getWxBindStatus() = api.getWxBindStatus().io()

    @JvmStatic
    fun getActivityAnnualConfigs(type: Int) = api.getActivityAnnualConfigs(type).io()

    @JvmStatic
    fun getSystemPopupStatus(types: String) = api.getSystemPopupStatus(types).io()

    @JvmStatic
    fun getSelfJobListExpire() = api.getSelfJobListExpire().io()

    /** Fetches the server config and keeps it in SetupConfigManager. */
    @JvmStatic
    fun fetchSetupConfig(): Disposable = Observable.merge(
        api.getRawSystemConfig(SetupConfigManager.getRawSystemConfigAllKeys())
            .doOnNext { if (it.success()) it.data?.let(SetupConfigManager::saveSetupConfig) },
        api.getSetupConfig(SetupConfigManager.getSystemConfigAllField()).doOnNext {
            // A failed or empty response ends this step quietly. The merged stream swallows errors
            // through its empty error callback, and an error from either request ends the merge,
            // so the other request's result may not be saved.
            val config = if (it.success()) it.data else null
            config ?: return@doOnNext
            SetupConfigManager.saveSetupConfig(config)
            // A JSON primitive is stored as its own text and an object or array as serialized
            // JSON, so WeChatGroupConfigManager.getConfig reads JSON text in both cases; e.g. the
            // string "{\"a\":1}" and the object {"a":1} both store {"a":1}.
            config.wechat_customer_config?.let { group ->
                DataStoreProxy.instance().putValue(WeChatGroupConfigManager.KEY, if (group.isJsonPrimitive) group.asString else group.toString())
            }
        }
    ).io().subscribe({}, {})

    /**
     * Sends the same body as a single contact, without the per-job split.
     */
    fun contactPreparation(category: ContactCategoryEnum, type: ContactTypeEnum, params: ContactConfigParamsBean) =
        api.contactPreparation(contactBody(category, type, params)).io()

    /** A chat with several jobs (pids) is one contact per job, up to the first that fails. */
    fun contact(category: ContactCategoryEnum, type: ContactTypeEnum, params: ContactConfigParamsBean) =
        if (params.pids.isNullOrEmpty()) api.contact(contactBody(category, type, params)).io()
        else Observable.fromIterable(params.pids).concatMap { pid -> api.contact(contactBody(category, type, params) + ("pid" to pid)) }
            .takeUntil { !it.success() }.lastElement().toObservable().io()

    /**
     * Builds the shared body from the enum names and params. For several pids, contact adds ("pid"
     * to pid), which replaces params.pid because Map.plus overwrites an existing key. With pids
     * [7, 9] it posts pid 7, then 9 once 7 returns. If 7's response is not success, takeUntil
     * stops there and lastElement yields that failed response; otherwise it yields 9's. A thrown
     * error ends the chain with that error.
     */
    private fun contactBody(category: ContactCategoryEnum, type: ContactTypeEnum, params: ContactConfigParamsBean) = mapOf(
        "category" to category.name, "type" to type.name, "pid" to params.pid, "uid" to params.uid,
        "scene" to params.scene, "group_id" to params.groupId, "source" to params.source
    )

    fun queryFreeContact() = api.queryFreeContact().io()

    /**
     * A null repurchaseToken is passed through, and Retrofit leaves the parameter out.
     */
    fun getBeanPackages(type: Int, repurchaseToken: String?) = api.getBeanPackages(type, repurchaseToken).io()
}
