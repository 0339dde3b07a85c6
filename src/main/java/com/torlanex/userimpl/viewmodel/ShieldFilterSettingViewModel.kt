/*
 * Loads and saves the user's shield and filter switches through one request path. Both the load
 * and the save answer with the full status. That status rebuilds dataList into five rows, stores
 * the resume flag in DataStoreProxy, is published, and then the caller's callback runs. The save
 * sends only rows with a key, so the blacklist row never reaches the server.
 */
package com.torlanex.userimpl.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.userimpl.bean.ShieldFilterSettingItemBean
import com.torlanex.userimpl.bean.ShieldFilterStatusBean
import com.torlanex.userimpl.net.ApiOfUser
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.network.ApiManager
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.extension.unpack
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.consumer.SystemErrorConsumer
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import io.reactivex.Observable

/** The shield/filter switches, loaded from and saved to the server, and the blacklist entry. */
class ShieldFilterSettingViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Fetched from ApiManager on each use rather than kept.
     */
    private val api: ApiOfUser get() = ApiManager.getAnnotationApiService(ApiOfUser::class.java)
    private val _shieldFilterSettingLive = MutableLiveData<ShieldFilterStatusBean>()

    val shieldFilterSettingLive: LiveData<ShieldFilterStatusBean> get() = _shieldFilterSettingLive
    /** The rows for the last status loaded; filled before [shieldFilterSettingLive] fires. */
    val dataList: MutableList<ShieldFilterSettingItemBean> = ArrayList()

    fun getShieldSwitch() = request(api.getShieldSwitch()) {}

    /** Saves every switch of [list]; [onSaved] runs once the server has them. */
    fun setShieldSwitch(list: List<ShieldFilterSettingItemBean>, onSaved: () -> Unit) =
        request(api.setShieldSwitch(list.filter { it.setKey.isNotEmpty() }.associate { it.setKey to it.openState }), onSaved)

    /**
     * Runs on io and delivers on main, counting loading and showing business error tips; unpack
     * passes on the body, and other errors go to SystemErrorConsumer without running onDone.
     */
    private fun request(call: Observable<RespRoot<ShieldFilterStatusBean>>, onDone: () -> Unit) {
        add(call.subscribeIoObserveMain()
            .compose(LoadingCountProcessTransformer(this))
            .compose(BusinessErrTipsProcessTransformer(this))
            .unpack()
            .subscribe({
                // Cleared before refilling so dataList always holds the five rows of the latest
                // status, never rows mixed from two answers.
                dataList.clear()
                dataList.addAll(items(it))
                // The mine page reads "is_show" as: the resume is hidden.
                DataStoreProxy.instance().putValue("is_show", it.is_show != 1)
                _shieldFilterSettingLive.value = it
                onDone()
            }, SystemErrorConsumer(this)))
    }

    /**
     * Row 5 has an empty key and state 0, so setShieldSwitch filters it out: saving all five rows
     * sends four key-state pairs.
     */
    private fun items(status: ShieldFilterStatusBean) = listOf(
        ShieldFilterSettingItemBean(1, "全局简历展示", "is_show", status.is_show, "关闭后，老板将看不到您的简历，找活效率会降低"),
        ShieldFilterSettingItemBean(2, "个性化推荐", "pub_recommend", status.pub_recommend, "关闭后，将不再为您推荐更匹配的招工信息"),
        ShieldFilterSettingItemBean(3, "个性化内容推荐", "content_recommendation", status.content_recommendation, "关闭后，将不再为您推荐感兴趣的内容"),
        ShieldFilterSettingItemBean(4, "个性化信息推荐", "information_recommendation", status.information_recommendation, "关闭后，将不再为您推荐相关信息"),
        ShieldFilterSettingItemBean(5, "黑名单管理", "", 0, ""),
    )
}
