package com.torlanex.workimpl.util.recruit

import android.app.Activity
import android.content.Intent
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.dto.resp.PostJobResp
import com.torlanex.workimpl.bean.publishrecruit.PublishRecruitmentResult
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import com.jz.common.AppGlobal
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.CommonLocationInfo
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.worki.aroute.WorkARouteNavigationUtil

/** Helpers of posting a job. */
object WorkPublishRecruitUtil {

    private const val RESULT_PAGE = "com.torlanex.workimpl.ui.publishrecruit.activity.ArchitectureRecruitResultActivity"

    /**
     * Where a job goes once posted: a construction job to the result page (with its free top
     * offer), an enterprise job or a modification to the user's job posts.
     */
    fun skipForPublishRecruitmentFinish(
        resp: PostJobResp,
        snapshot: PostJobSnapshot,
        isEnterprise: Boolean?,
        cityShortName: String?,
        isModify: Boolean,
    ) {
        if (isEnterprise == true || isModify) {
            WorkARouteNavigationUtil.navigationMyRecruit(isRefresh = true)
            return
        }
        val context = AppGlobal.getInstance().topActivityOfStack ?: AppGlobal.getInstance().application
        val result = PublishRecruitmentResult(
            PublishRecruitmentResult.WorkInfo(
                id = resp.id?.toInt() ?: 0,
                address = PublishRecruitmentResult.Address(
                    province = snapshot.provinceCode?.let { PublishRecruitmentResult.Area(code = it) },
                    city = snapshot.cityCode?.let { PublishRecruitmentResult.Area(it, cityShortName) },
                ),
                work_type = snapshot.workTypeIds.map { PublishRecruitmentResult.WorkType(id = it) },
            )
        )
        context.startActivity(
            Intent().setClassName(context, RESULT_PAGE).putExtra("data", result)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Whether the label groups are complete: with isCheckMustOptional, each required group has a
     * choice and each chosen entry of the user's own has its text. Tells the user what is missing.
     */
    fun checkFillData(list: List<WorkLabelsBean>, isCheckMustOptional: Boolean): Boolean {
        if (!isCheckMustOptional) return true
        val missing = list.firstOrNull { group ->
            group.is_must == 1 && group.list.none { it.isCheck } || group.list.any { it.isCheck && it.id < 0 && it.name.isNullOrBlank() }
        } ?: return true
        JgjCommonToast.instance().showShortToast(AppGlobal.getInstance().application, "请完善${missing.name.orEmpty()}", -2)
        return false
    }

    /** The device's location as the address of a job. */
    fun commonLocationInfoToRxBusAddress(location: CommonLocationInfo): RxBusAddressBean = RxBusAddressBean(
        cityName = location.cityName,
        cityCode = location.cityCode,
        adCode = location.adCode,
        snippet = location.detailAddress,
        latitude = location.latitude,
        longitude = location.longitude,
    ).apply { detailAddress = location.detailAddress.orEmpty() }

    /**
     * Records what became of a posting action on a job (action e.g. "publish", "refresh"; type the
     * kind of job; failReason when it failed).
     */
    fun publishRecruitmentMarkForPid(pid: Int, type: Int, isSuccess: Boolean, action: String, failReason: String) {
        MeerkatElder.onEvent("publish_recruitment_info") {
            userId()
            put("pid", pid)
            type(type)
            put("is_success", if (isSuccess) 1 else 0)
            put("action", action)
            put("fail_reason", failReason)
        }
    }
}
