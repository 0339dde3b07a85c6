/*
 * Reads dialog-fatigue and display settings for the money-saving package and VIP prompts from
 * DataStoreProxy and turns them into show decisions. getEconomicalAndVipDialogDisplayConfig is the
 * one reader: page 1 parses a JSON bean, and pages 2 to 5 split comma-separated integers with
 * built-in defaults. The other methods fetch a list through the shared singleton, check its
 * length, then let the fatigue-config objects decide whether a dialog may show.
 */
package com.jz.common.contact.util

import com.google.gson.Gson
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.contact.bean.MoneySavingPackageConfigBean
import com.jz.common.utils.dialogfatigue.JobPageSaveMoneyDialogFatigueConfig
import com.jz.common.utils.dialogfatigue.UserPageSaveMoneyCouponDialogFatigueConfig
import com.jz.common.utils.dialogfatigue.UserPageSaveMoneyDialogFatigueConfig
import com.jz.common.utils.dialogqueue.BaseDialogQueueUtil
import com.jz.scaffold.extension.logE

class MoneySavingPackageDialogUtil private constructor(): BaseDialogQueueUtil() {

    companion object {

        const val ECONOMICAL_WORK = 1//建筑工人
        const val ECONOMICAL_MINE = 2//我的
        const val ECONOMICAL_COUPON = 3//领劵
        const val VIP_MINE = 5//我的会员横幅
        const val VIP_WORKER = 4//找活会员弹窗负反馈

        /**
         * The SYNCHRONIZED lazy builds the single instance once, even if several threads ask for
         * it first at the same time.
         */
        private val mInstance: MoneySavingPackageDialogUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MoneySavingPackageDialogUtil()
        }

        fun getInstance(): MoneySavingPackageDialogUtil = mInstance
    }


    /**
     * 查询经济型建筑工人、会员页 的弹窗疲劳值配置
     * @param pageType
     * 1:经济型建筑工人页面（JSON 配置）
     * 2:我的页面领取红包弹窗
     * 3:领取代金券
     * 4:找活会员弹窗负反馈
     * 5:个人中心会员卡片（浮窗和会员横幅）
     * 2~5 的配置为逗号分隔的整数
     *
     * @param workType
     *        1：兼职 0：全职
    */
    fun getEconomicalAndVipDialogDisplayConfig(pageType: Int = ECONOMICAL_WORK, workType: Int = 0): List<Int> {
        // Branches are matched by value, so VIP_WORKER (4) and VIP_MINE (5) share one branch and
        // are told apart inside it; unknown page types give an empty list.
        return when (pageType) {
            ECONOMICAL_WORK -> {
                try {
                    DataStoreProxy.instance().getValue("economical_construction_popup_switch","")
                        .let { jsonStr ->
                            Gson().fromJson(jsonStr,MoneySavingPackageConfigBean::class.java)?.let { bean ->
                                when(workType){
                                    // workType 0 picks the construction-job list and any other
                                    // value picks the non-construction list; each falls back to a
                                    // fixed four-entry default when the bean field is null.
                                    0 -> bean.constructionJobFatigue ?: listOf(2,1,1,2)
                                    else -> bean.nonConstructionJobFatigue ?: listOf(1,1,1,2)
                                }
                            } ?: emptyList()
                        }
                } catch (e: Exception){
                    emptyList()
                }
            }
            // These comma branches sit outside the try, so a non-integer entry throws
            // NumberFormatException to the caller; the default "2,2,1,1,1" yields [2,2,1,1,1].
            ECONOMICAL_MINE -> DataStoreProxy.instance().getValue("user_savings_plan_trigger_fatigue_switch","2,2,1,1,1").split(",").map { it.toInt() }
            ECONOMICAL_COUPON -> DataStoreProxy.instance().getValue("enable_money_saving_package_coupon_popup_switch","10,10,2,2").split(",").map { it.toInt() }
            VIP_MINE ,VIP_WORKER-> {
                if (pageType == VIP_MINE){
                    DataStoreProxy.instance().getValue("popup_personal_center_vip_guide_config", "2,2,1,1,1")
                } else {
                    DataStoreProxy.instance().getValue("popup_find_worker_vip_guide_config", "2,2,1,1")
                }.split(",").map { it.toInt() }
            }
            else -> emptyList()
        }
    }

    /**
     * 获取经济型建筑工领取概率
     * @return pair:显示 and 现金数
    */
    fun getMoneySavePackagePair(viewNoChargeNum: Int): Pair<Boolean?, Float> {
        // The pair's first value is null when nothing may show, true when the dialog shows to
        // every user, and false when the caller must still check the user's construction trade;
        // the second value is the coupon cash.
        val list = getInstance().getEconomicalAndVipDialogDisplayConfig(ECONOMICAL_MINE)
        // Index 4 is read below, so at least five entries are required.
        if(list.isEmpty() || list.size < 5){
            logE("====getIfEconomical==默认值取值失败不显示=====")
            return Pair(null,0f)
        }
        // The fatigue check comes first, so the coupon amount is only computed once it passes.
        if (!UserPageSaveMoneyDialogFatigueConfig.executeAction()) {
            logE("====getIfEconomical===全职、兼职 疲劳值内=====")
            return Pair(null,0f)
        }
        val couponMoney = UserPageSaveMoneyCouponDialogFatigueConfig.executeActionCoupon(viewNoChargeNum)
        // With the default list [2,2,1,1,1], list[4] is 1, so the result is (false, couponMoney).
        return if(list[4] == 0){
            logE("==viewNoChargeNum:$viewNoChargeNum==getIfEconomical==所有用户显示,不查询建筑工种=couponMoney${list}==")
            Pair(true,couponMoney)
        }else {
            logE("==viewNoChargeNum:$viewNoChargeNum==getIfEconomical==建筑工种用户显示,开始查询建筑工种=couponMoney${list}==")
            Pair(false,couponMoney)
        }
    }

    /**
     * 获取经济型建筑工人申领
     * false:不显示 true：显示
    */
    fun getMoneySavePackage(workType: Int = 0): Boolean {
        val list = getInstance().getEconomicalAndVipDialogDisplayConfig(ECONOMICAL_WORK,workType)
        logE("=====getIfEconomical===处理数据===获取的疲劳值==${list}")
        // Both page-1 defaults have exactly four entries, which is the minimum accepted here.
        if(list.isEmpty() || list.size < 4){
            //取值为空，key未添加
            logE("====getIfEconomical==默认值取值失败不显示=====")
            return false
        }
        // apply returns the fatigue result unchanged; the log runs whether it is true or false.
        return JobPageSaveMoneyDialogFatigueConfig.executeAction(list).apply {
            logE("====getIfEconomical===全职、兼职 疲劳值内=====")
        }
    }

    /**
     * 经济型建筑工弹窗展示用户类型
     * @return 配置的目标用户类型，未配置或解析失败时为 0
     */
    fun dialogShowType():Int{
        return try {
            val jsonStr = DataStoreProxy.instance().getValue("economical_construction_popup_switch", "")
            val demoObjFromJson = Gson().fromJson(jsonStr, MoneySavingPackageConfigBean::class.java)
            // A null bean or a null targetUser gives 0, the same as a parse failure.
            demoObjFromJson?.targetUser ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
