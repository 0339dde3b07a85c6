/*
 * Sends three topping requests for a job (the price for chosen days and cities, the order, the
 * cancel) through the same chain: a loading indicator, system or business failures turned into
 * errors and toasted, the call run on the io scheduler and observed on the main thread. Each
 * subscription is passed to add, and each success lands in its own LiveData for the screen to
 * observe. The error callbacks are empty because the toast has already reported the failure.
 */
package com.torlanex.workimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.torlanex.workimpl.bean.sticky.StickyConfigEntity
import com.torlanex.workimpl.bean.sticky.StickyResultEntity
import com.torlanex.workimpl.net.MApiOfFindWorker
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.network.ApiManager
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.showLoading
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.extension.toastException
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt

/** The cost of topping a job for the chosen days and cities, and the top order itself. */
class StickySubscribeViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * Set only when the response carries data; a response without data leaves the last config in
     * place.
     */
    val stickyConfigLive = MutableLiveData<StickyConfigEntity>()
    val stickyResultLive = MutableLiveData<StickyResultEntity>()
    val stickyCancelLive = MutableLiveData<Unit>()

    private fun api() = ApiManager.getAnnotationApiService(MApiOfFindWorker::class.java)

    fun getStickyConfig(workId: String?, days: String, cityCodes: List<String>) {
        // City codes go as one comma-joined parameter, e.g. listOf("110100", "310100") becomes
        // "110100,310100".
        add(api().getStickyConfig(workId, days, cityCodes.joinToString(","))
            .showLoading(this).exceptionSystemOrBusiness().toastException(this).subscribeIo().observeMain()
            .subscribe({ it.data?.let(stickyConfigLive::setValue) }, {}))
    }

    /** Orders the topping; the server charges beans or a member's free toppings, or answers need_buy. */
    fun subscribeSticky(workId: String?, days: String, cityCodes: List<String>) {
        add(api().subscribeSticky(workId, days, cityCodes.joinToString(","))
            .showLoading(this).exceptionSystemOrBusiness().toastException(this).subscribeIo().observeMain()
            .subscribe({
                // A response without data still yields a default entity, so observers get a value
                // after every successful order.
                val result = it.data ?: StickyResultEntity()
                // need_buy == 1 picks the recharge tip with code -2; any other value picks the
                // success tip with code 1.
                showTips(TipsPacked(2, if (result.need_buy == 1) -2 else 1, if (result.need_buy == 1) "开工豆不足，请先充值" else "预约置顶成功"))
                stickyResultLive.value = result
            }, {}))
    }

    fun cancelSticky(workId: String?) {
        add(api().cancelSticky(workId)
            .showLoading(this).exceptionSystemOrBusiness().toastException(this).subscribeIo().observeMain()
            .subscribe({
                showTips(TipsPacked(2, 1, "已取消预约置顶"))
                stickyCancelLive.value = Unit
            }, {}))
    }
}
