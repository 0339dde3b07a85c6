package com.torlanex.workimpl.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.ui.popup.RecruitmentWorkTypeSuggestionsBottomSheet
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.user.bean.ICompanyInfo

class PostJobDelegate<UI>(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel,
) where UI : Activity, UI : LifecycleOwner {

    /**
     * 补充验证步骤。
     *
     * @param ids 工作类型ID集合。
     * @param code 省份代码。
     * @param licenseIds 许可证ID列表。
     * @return 如果添加的信息完整或用户有足够的权限发布职位则返回 true，否则返回 false。
     */
    private suspend fun supplementaryValidationStep(
        ids: Collection<Long>,
        code: String?,
        licenseIds: List<Long>,
        info: ICompanyInfo?,
    ): Boolean {
        // 认证状态为 1、4、5 之一
        val authStatus = info?.readAuthStatus()
        // Only auth status 1, 4 or 5 counts as isEnterpriseA; a null info or null status counts as
        // false.
        var isEnterpriseA = setOf(1, 4, 5).contains(authStatus)

        // When licences are required, the only path that returns true is isEnterpriseA holding at
        // least one of them.
        if (licenseIds.isNotEmpty()) {  // 需要上传证书:
            if (isEnterpriseA) {
                val allLicenseIds = info?.readLicenses()?.toSet() ?: setOf()
                // One required licence already on file is enough to pass. With none, the user is
                // sent to add a business scope, and posting stops.
                if (licenseIds.any { it in allLicenseIds }) {
                    return true
                }
                IconableActionDialog.Builder(_activity)
                    .setTitle("温馨提示")
                    .setContent("因招聘涉及到某些特定岗位或行业，需上传相关业务范围证明材料，审核通过可继续招聘。")
                    .setNegativeButtonText("暂不").setNegativeWidthFixed(true)
                    .setOnNegativeClickListener { env, _ -> env.dismiss() }
                    .setPositiveButtonText("去补充")
                    .setOnPositiveClickListener { env, _ ->
                        WebLauncher.launchAdditionBusinessScope(_activity, null, null)
                        env.dismiss()
                    }
                    .build()
                    .show()
                return false
            }
            if (info != null) {
                // Status 0 with a matching licence only shows a "wait for review" notice. Every
                // other case shows the authentication dialog.
                if (info.readAuthStatus() == 0) {
                    val allLicenseIds = info.readLicenses().toSet()
                    if (licenseIds.any { it in allLicenseIds }) {
                        IconableActionDialog.Builder(_activity)
                            .setTitle("温馨提示")
                            .setContent("因招聘涉及到某些特定岗位或行业，需上传相关业务范围证明材料，客服正在加急审核您已上传的资料，请耐心等待。")
                            .setPositiveButtonText("知道了")
                            .setOnPositiveClickListener { it, _ -> it.dismiss() }
                            .build()
                            .show()
                        return false
                    }
                    else {
                        showCompanyAuthenticationDialog(info)
                    }
                }
                else {
                    showCompanyAuthenticationDialog(info)
                }
                return false
            }
            else {
                showCompanyAuthenticationDialog(info)
                return false
            }
        }
        else {
            // A null result is treated like false, so the work types are not treated as special.
            val bool = _viewmodel.isEnterpriseB(ids)
            if (bool == true) {   // 特殊的工种:
                if (!isEnterpriseA) {
                    showCompanyAuthenticationDialog(info)
                    return false
                }
                // A null auth type defaults to 2, so it also asks the user to complete the company
                // info.
                if ((info?.readAuthType() ?: 2) == 2) {
                    showAdditionCompanyInfo()
                    return false
                }
                return true
            }
            // 企业所在省份与职位省份不一致
            if (info?.readProvinceCode() != null && info.readProvinceCode() != code) {
                if ((info.readAuthType() ?: 2) == 2) {
                    showAdditionCompanyInfo()
                    return false
                }
                return true
            }
            return true
        }
    }

    /**
     * Null or empty ids need no suggestions and pass.
     */
    private suspend fun verifyWorkTypeStep(ids: List<Long>?): Boolean {
        if (ids.isNullOrEmpty()) {
            return true
        }
        var suggestions = _viewmodel.completeSuggestions(workTypeIds = ids)
        // Keeps only suggestions whose first entry is level 3. If 5 remain, 3 are picked at
        // random.
        suggestions = suggestions.filter { it.firstOrNull()?.level == 3 }
        if (suggestions.size > 3) {
            suggestions = suggestions.shuffled().take(3)
        }
        if (suggestions.isEmpty()) {
            return true
        }
        RecruitmentWorkTypeSuggestionsBottomSheet.Builder(context = _activity)
            .setSuggestions(suggestions)
            .setOnKeepUnchangedClickListener { popup, _ ->
                popup.dismiss()
            }
            .setOnApplySuggestion { popup, _ ->
                _viewmodel.setWorkType(listOfNotNull(popup.getApplied()), resetForce = true, autoSave = false)
                _viewmodel.setWorkTypeSuggestionApplied(true)
                popup.dismiss()
            }
            .build()
            .show()
        // Returns false whether the user keeps or applies a suggestion, so this submission stops
        // and the user must submit again.
        return false
    }

    // 认证
    private fun showCompanyAuthenticationDialog(info: ICompanyInfo?) {
        IconableActionDialog.Builder(_activity)
            .setTitle("温馨提示")
            .setContent("尊敬的用户，为保障信息真实性和有效性，请您在发布此类信息前完成企业认证。系统将严格保护您的隐私。")
            .setNegativeButtonText("暂不").setNegativeWidthFixed(true)
            .setOnNegativeClickListener { env, _ -> env.dismiss() }
            .setPositiveButtonText("去看看")
            .setOnPositiveClickListener { env, _ ->
                if (info?.readAuthStatus() == 0) {
                    WebLauncher.launchCompanyAuthenticationStatus(_activity, null, null)
                } else {
                    WebLauncher.launchCompanyAuthenticationForPostJob(_activity, null, null)
                }
                env.dismiss()
            }
            .build()
            .show()
    }

    private fun showAdditionCompanyInfo() {
        IconableActionDialog.Builder(_activity)
            .setTitle("完善认证资料")
            .setContent("为了保障信息的真实性和有效性，请尽快完善企业资料，以免影响招聘")
            .setNegativeButtonText("取消").setNegativeWidthFixed(true)
            .setOnNegativeClickListener { env, _ -> env.dismiss() }
            .setPositiveButtonText("去完善")
            .setOnPositiveClickListener { env, _ ->
                WebLauncher.launchAdditionCompanyInfo(_activity, null, null)
                env.dismiss()
            }
            .build()
            .show()
    }

    private suspend fun generatePendingPostJob(req: PostJobReq): Long? {
        // Posts a copy with state 3; the caller's req keeps its own state.
        return _viewmodel
            .postJob(req.copy(state = 3))
            ?.id
    }

    private suspend fun postModifyJob(req: PostJobReq): Long? {
        // Same as above, but with state 2.
        return _viewmodel
            .postJob(req.copy(state = 2))
            ?.id
    }
}
