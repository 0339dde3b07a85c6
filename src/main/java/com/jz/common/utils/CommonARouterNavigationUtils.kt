/*
 * Provides navigation helpers for other screens. Main-page tab switches go through ARouter with a
 * single string extra. Record-account navigation instead goes through a service provider lookup.
 * The address helpers open the address selection route and return the chosen RxBusAddressBean
 * either through a callback or through a caller-owned ActivityResultLauncher. The city selector
 * dialog copies the picked region into the given bean, then either hands it to
 * EditWorkAddressActivity or saves it through CommonRepository, posts WorkAddressUpdateEvent and
 * invokes the callback.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.CitySelectorDialog
import com.jz.common.city.CitySelectorParams
import com.jz.common.compat.service.IBookKeepingNavigationService
import com.jz.common.compat.util.RxBus
import com.jz.common.keel.repo.CommonRepository
import com.jz.scaffold.keel.service.ServiceHelper

class CommonARouterNavigationUtils {
    companion object {
        /**
         * Every main-page tab helper below routes through here and differs only in the value sent
         * as the "change_app_navigation_string" extra.
         */
        fun openAppMainPage(navigation: String) {
            ARouter.getInstance().build("/app/main/page")
                .withString("change_app_navigation_string", navigation)
                .navigation()
        }

        /**
         * 打开app主页,并跳转找工作tab页
         */
        @JvmStatic
        fun openAppMainPageToFindWork() {
            openAppMainPage("to_find_work")
        }

        /**
         * 打开app主页,并跳转兼职tab页
         */
        @JvmStatic
        fun openAppMainPageToPartTimeJob() {
            openAppMainPage("to_part_time_job")
        }

        @JvmStatic
        fun openAppMainPageToRecruitManage() {
            openAppMainPage("to_recruit_manage")
        }

        @JvmStatic
        fun openAppMainPageToFindWorker() {
            openAppMainPage("to_find_worker")
        }

        /**
         * 打开app主页,并跳转聊天tab页
         */
        fun openAppMainPageToChat() {
            openAppMainPage("to_chat")
        }

        /**
         * 打开app主页,并跳转我的tab页
         */
        fun openAppMainPageToMy() {
            openAppMainPage("to_my")
        }

        @JvmStatic
        fun openAppMainPageToRecordAccount() {
            // This uses a service lookup rather than a route; when getServiceProvider returns
            // null, the safe call makes this a no-op.
            ServiceHelper.getServiceProvider(IBookKeepingNavigationService::class.java)?.navigationRecordWorkActivity()
        }

        fun openRealNameAuthPage() {
            // The page is opened with fixed arguments: in_type and wage_id are 0 and isWx is
            // false.
            ARouter.getInstance().build("/real/name/auth")
                .withInt("in_type", 0)
                .withInt("wage_id", 0)
                .withBoolean("isWx", false)
                .navigation()
        }

        fun navigationToProjectMap(longitude: Double, latitude: Double, address: String?, isMark: Boolean) {
            // Longitude travels as "lng" and latitude as "lat"; a null address is passed through
            // unchanged.
            ARouter.getInstance().build("/find/work/map")
                .withString("address", address)
                .withDouble("lng", longitude)
                .withDouble("lat", latitude)
                .withBoolean("is_mark", isMark)
                .navigation()
        }

        /**
         * 打开新地址选择页面
         */
        fun openNewAddressSelectPage(activity: Activity? = null, address: RxBusAddressBean? = null, callBack: ((RxBusAddressBean) -> Unit)? = null) {
            val postcard = ARouter.getInstance().build("/map/new_address_select_activity")
            address?.let { postcard.withSerializable("bean_object", it) }
            // Only a FragmentActivity gets the result-aware navigation; for any other activity, or
            // for null, the page opens but callBack is never invoked.
            if (activity !is FragmentActivity) {
                postcard.navigation()
            } else {
                postcard.navigation(activity) { result ->
                    (result.data?.getSerializableExtra("city_data") as? RxBusAddressBean)?.let {
                        callBack?.invoke(it)
                    }
                }
            }
        }

        /**
         * Here the caller owns result handling, so the launcher must already be registered before
         * this is called.
         */
        fun launchAddressSelectPage(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            address: RxBusAddressBean? = null,
            showAllDistrictItem: Boolean = true
        ) {
            val postCard = ARouter.getInstance().build("/map/new_address_select_activity")
            // completion resolves the route to its destination class, so a plain Intent can be
            // built and handed to the launcher instead of using ARouter navigation.
            LogisticsCenter.completion(postCard)
            val intent = Intent(context, postCard.destination)
            intent.putExtra("bean_object", address)
            intent.putExtra("arg_show_all_district", showAllDistrictItem)
            launcher.launch(intent)
        }

        /**
         * 打开新地址选择页面，带result值
         */
        fun openNewAddressSelectPageIntent(activity: Activity? = null, address: RxBusAddressBean? = null, callBack: ((RxBusAddressBean, Intent?) -> Unit)? = null) {
            val postcard = ARouter.getInstance().build("/map/new_address_select_activity")
            address?.let { postcard.withSerializable("bean_object", it) }
            if (activity !is FragmentActivity) {
                postcard.navigation()
            } else {
                // This matches openNewAddressSelectPage, but the raw result Intent is passed on as
                // well, so callers can read extras beyond "city_data".
                postcard.navigation(activity) { result ->
                    (result.data?.getSerializableExtra("city_data") as? RxBusAddressBean)?.let {
                        callBack?.invoke(it, result.data)
                    }
                }
            }
        }

        /**
         * 显示城市选择Dialog
         */
        fun showCitySelectorDialog(activity: Activity, address: RxBusAddressBean? = null, callBack: ((RxBusAddressBean, Intent?) -> Unit)? = null) {
            val dialog = CitySelectorDialog(activity)
            dialog.configCitySelectorParams(
                CitySelectorParams.Builder()
                    .setListLevel(3)
                    .setShowAllDistrictItem(true)
                    .apply {
                        // The province-wide and city-wide "all" entries are enabled only when the
                        // bean is flagged as coming from the work address manager page.
                        if (address?.fromWorkAddressManagerPage == true) {
                            setShowAllCityItem(true)
                            setShowAllProvinceItem(true)
                        }
                    }
                    .setDisableSelectionCitys(mutableListOf<String>().apply {
                        // The listed names are passed as cities that cannot be selected.
                        add("香港")
                        add("澳门")
                        add("台湾")
                    })
                    .setShowLocationView(false)
                    .build()
            )
            dialog.setCancelCallBackEvent {
            }
            // Without an address bean, a selection does nothing; when cancel is true, the handler
            // also returns before any copy, save or callback.
            dialog.showCitySelector { cityData, cancel ->
                address?.let { newBean ->
                    if (cancel == true) {
                        return@showCitySelector
                    }
                    cityData?.let {
                        newBean.provinceId = it.provinceId
                        newBean.provinceName = it.provinceName
                        newBean.cityId = it.cityId
                        newBean.cityName = it.cityName
                        // District fields are replaced, and the detail address cleared, only when
                        // the pick includes a district; otherwise the bean keeps its previous
                        // district and detail address.
                        if (!it.districtId.isNullOrBlank()) {
                            newBean.districtId = it.districtId
                            newBean.districtName = it.districtName
                            newBean.detailAddress = ""
                        }
                        newBean.isDefault = -1
                        newBean.latitude = it.lat
                        newBean.longitude = it.lng
                    }
                    // In the edit branch, saving is left to EditWorkAddressActivity, so no toast,
                    // event or callback is issued here.
                    if (EditWorkAddressActivity.isEdit(newBean)) {
                        EditWorkAddressActivity.start(activity, newBean)
                    } else {
                        CommonRepository.updateOrSaveAddress(newBean)
                            .safeSubscribe(activity) {
                                // A failed save stops here with no toast, no
                                // WorkAddressUpdateEvent and no callback.
                                if (!it.ifSuccess()) {
                                    return@safeSubscribe
                                }
                                ToastUtil.toastCorrectMessage("设置成功")
                                RxBus.getDefault().post(WorkAddressUpdateEvent())
                                // The Intent argument is null because this path involves no
                                // activity result.
                                callBack?.invoke(newBean, null)
                            }
                    }
                }
            }
        }
    }
}
