/*
 * Prepares and shows the publish-guide dialog that pre-fills a job post. showPublishGuideDialog
 * turns the caller's IWorkType list into WorkTypeDto objects, runs publishGuideInitialization on
 * Dispatchers.IO inside the given scope, and then shows DialogTenSecPublishJobTips back on that
 * scope's dispatcher. publishGuideInitialization chooses the trades and asks WorkTypeService for
 * the user's own level-2 entries. It takes the address from GPS or, if that fails, from an AMap
 * district search and reverse geocode of the active find-work city. init does nothing.
 */
package com.torlanex.workimpl.serviceimpl

import android.content.Context
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.ui.popup.DialogTenSecPublishJobTips
import com.torlanex.workimpl.util.recruit.WorkPublishRecruitUtil
import com.jz.common.AppGlobal
import com.jz.common.WorkGlobal
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.worki.i.IPublishService
import com.jz.worki.i.bean.IWorkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublishService : IPublishService {

    override fun init(context: Context?) {
    }

    override fun showPublishGuideDialog(
        context: Context,
        scope: CoroutineScope,
        workTypes: List<IWorkType>?,
        page: String?
    ) {
        val iWorkTypes = workTypes?.map { iWorkType ->
            WorkTypeDto(
                id = iWorkType.readId(),
                pid = iWorkType.readPid(),
                level = iWorkType.readLevel(),
                name = iWorkType.readName().toString(),
                precinctType = iWorkType.readPrecinctType()
            )
        }
        scope.launch {
            // The work runs on IO because the district and geocode searches block; the coroutine
            // then resumes in the caller's scope to show the dialog.
            val recruitInitializationBean = withContext(Dispatchers.IO) { publishGuideInitialization(context, iWorkTypes) }
            // The dialog is skipped when the user has no matching entries of their own or no
            // address could be found, so a failed GPS check followed by a failed geocode shows
            // nothing.
            if (recruitInitializationBean.level3s.isNotEmpty() && recruitInitializationBean.address != null) {
                DialogTenSecPublishJobTips.Builder(context)
                    .setInitialize(recruitInitializationBean)
                    .setPage(page)
                    .build().show()
            }
        }


    }

    companion object {
        /**
         * The post-job form's start that the publish guides offer (the chat's and the find-worker
         * tab's): the trades' types and the user's place. Its searches are synchronous: off the main thread.
         */
        fun publishGuideInitialization(context: Context, iWorkTypes: List<WorkTypeDto>?): PublishRecruitInitializationBean {
            // Prefer the first company-exclusive type; otherwise take up to five types
            var list = iWorkTypes?.filter { it.effectiveCompanyExclusive() }?.take(1)
            // A null input leaves list null, so this check fails and trades becomes empty. With
            // eight types and none exclusive, the first five are kept; if the third is exclusive,
            // only it is kept.
            if (list?.isEmpty() == true) {
                list = iWorkTypes?.take(5)
            }
            val trades = list ?: emptyList()

            val workTypeService =
                WorkTypeService(context)
            // Null ids are dropped before the query. Each result is wrapped by WorkTypeDto.create
            // and later becomes level3s.
            val currentUserCreateIds = workTypeService.queryOwnLevel2(trades.mapNotNull { it.id })
            val currentUserCreates = ArrayList<WorkTypeDto>()
            for (currentUserCreate in currentUserCreateIds) {
                currentUserCreates.add(WorkTypeDto.create(currentUserCreate))
            }

            var rxBusAddressBean: RxBusAddressBean? = null
            val commonLocation = CommonLocationInfoUtil.getLocationInfoFromGps()
            val commonLocationCityName = commonLocation.cityName
            // The GPS fix is used only when the city name, city code and detail address are all
            // non-empty and both coordinates are above zero; otherwise the fallback below runs.
            if (!commonLocationCityName.isNullOrEmpty() && !commonLocation.cityCode.isNullOrEmpty()
                && !commonLocation.detailAddress.isNullOrEmpty() &&
                commonLocation.longitude > 0 && commonLocation.latitude > 0
            ) {
                rxBusAddressBean =
                    WorkPublishRecruitUtil.commonLocationInfoToRxBusAddress(commonLocation)
            }

            // Fall back to the center of the active find-work city
            if (rxBusAddressBean == null) {
                val districtSearch = DistrictSearch(AppGlobal.getInstance().application)
                val districtSearchQuery = DistrictSearchQuery()
                districtSearchQuery.keywords = WorkGlobal.instance.activeFindWorkCityName
                districtSearchQuery.isShowBoundary = false
                districtSearch.query = districtSearchQuery
                val districtResult = districtSearch.searchDistrict()
                val districtList = districtResult.district
                // If no district matches, center stays null, so the reverse geocode is skipped and
                // the address stays null.
                val district = districtList.firstOrNull()
                val center = district?.center
                if (center != null) {
                    val geocodeSearch = GeocodeSearch(AppGlobal.getInstance().application)
                    // Reverse-geocodes the district center within a radius of 1000 using AMap
                    // coordinates; getFromLocation is a synchronous call.
                    val regeocodeQuery = RegeocodeQuery(center, 1000f, GeocodeSearch.AMAP)
                    val regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery)
                    if (regeocodeAddress != null) {
                        rxBusAddressBean = RxBusAddressBean().apply {
                            cityName = regeocodeAddress.city
                            cityCode = regeocodeAddress.cityCode
                            adName = regeocodeAddress.district
                            adCode = regeocodeAddress.adCode
                            snippet = regeocodeAddress.formatAddress
                            // The coordinates come from the district center, not from the geocoded
                            // address.
                            latitude = center.latitude
                            longitude = center.longitude
                        }
                    }
                }
            }

            // This is true exactly when the input held a company-exclusive type, because only then
            // does the filter above yield a trade; true selects page 2, otherwise page 1.
            val existSpecialOrEasyTrade = trades.any { it.effectiveCompanyExclusive() }
            val recruitInitializationBean =
                PublishRecruitInitializationBean(
                    page = if (existSpecialOrEasyTrade) 2 else 1,
                    recruitSource = 1,
                    level3s = ArrayList(currentUserCreates),
                    level2List = ArrayList(trades), address = rxBusAddressBean,
                    recruitId = null
                )
            return recruitInitializationBean
        }
    }
}
