/*
 * Collects the app's remote system configuration in one place. It builds the comma-joined key
 * lists sent when configuration is requested, then unpacks each returned entry in one of three
 * ways: it writes the entry to DataStoreProxy under a fixed storage key, hands it to another
 * component, or parses it into a property of this singleton. The four saveSetupConfig overloads
 * each handle one response type, and many entries count only when their status field equals 1.
 * Properties with private setters keep their declared defaults until a save call runs in the
 * current process, while the get... methods read the persisted store with their own defaults. Some
 * storage keys end with the current user id, so those values are kept per user.
 */
package com.jz.common.mamanger

import android.text.TextUtils

import com.google.gson.Gson
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.tools.StringUtils
import com.jz.basic.tools.fastclick.FastClickConfig
import com.jz.common.AppGlobal
import com.jz.common.bean.FindWorkerRepeatConfig
import com.jz.common.keel.model.dto.integral.IntegralConfig
import com.jz.common.keel.model.dto.setupconfig.JobListDialogConfig
import com.jz.common.keel.model.dto.setupconfig.PublishRecruitmentConfig
import com.jz.common.keel.model.dto.setupconfig.RawSystemConfig
import com.jz.common.keel.model.dto.setupconfig.SetupConfigBean
import com.jz.common.utils.LogProducerUtil
import com.jz.common.webview.utils.WebViewLocalResourceUtil
import com.jz.scaffold.extension.logE

import org.json.JSONObject

object SetupConfigManager {
    /**
     * Joins the given keys with commas and no spaces. For ("a","b","c") it returns "a,b,c", a
     * single key comes back unchanged, and no keys give an empty string. Duplicate keys are kept
     * as passed.
     */
    private fun getKeys(vararg keyArray: String): String {
        val stringBuilder = StringBuilder()
        for (i in keyArray.indices) {
            val key = keyArray[i]
            stringBuilder.append(key)
            // The comma is skipped after the last index, so the result never ends with a
            // separator.
            if (i != keyArray.size - 1) {
                stringBuilder.append(",")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 系统配置请求所有传的key
     */
    fun getRawSystemConfigAllKeys(): String {
        // The server receives these names as one comma-separated string in argument order. Values
        // come back as RawSystemConfig and are unpacked by saveSetupConfig(RawSystemConfig). A key
        // listed here with no matching branch there is requested but not stored by this object.
        return getKeys(
            "ab_test_worker_611",
            "first_work_record_integral",
            "work_record_alert_gap",
            "welfare_invite_givebeans_switch",

            "ws_bank_open_award_unit",
            "ws_bank_open_award_count",
            "ws_bank_open_award_desc",

            "ws_bank_trans_award_unit",
            "ws_bank_trans_award_count",
            "ws_bank_trans_award_desc",

            "display_subscribe_after_jobs",
            "group_chat_button",
            "text_salary_wangshangbank_open_tip",
            "xs_choose_verified",
            "xs_choose_bankcard",
            "change_jobs_count_of_day",
            "job_flow_apitype",
            "job_notice_interval_time",
            // 原生APPTHEME联动
            "app_theme",
            "sls_level",
            "publish_card_group_a",
            "jgj_domain_whitelist",
            "group_person_max_num",
            "slogan_display_time",
            "findjob_callphone_box_switch",
            "slogan_display_time",
            // 通知开关
            "notify_the_authority",
            // 限制再次点击间隔
            "client_click_limit_interval",
            // 详情拦截
            "job_detail_verify_switch",
            // 首页 附近资讯流开关
            "nearby_informaiton_flow_switch",
            // 首页 金刚钉件配置
            "home_diamond_district_show_threshold",
            // 置顶工种免费拨打电话次数
            "stick_worker_free_call_times",
            // 隐私协议弹窗样式
            "privacy_pop_style_switch",
            // 搜索页面是否展示"不感兴趣"按钮
            "find_work_show_uninterested_close_button",
            // 搜索页面弹窗推荐附近工种弹窗间隔时间
            "find_work_recommend_tip_interval_time",
            // 发布招聘-取消底部广告栏配置
            "publish_recruit_remove_advertise",
            // H5缓存资源的设置
            "h5CacheConfig",
            // 新版大充包配置
            "jumbo_package",
            // 巨推banner停留时长
            "jgj_banner_display_stay_time_for_rank",
            // 是否展示今日流量详情
            "daily_flow_switch",
            // 无定位权限，获取不到地址，弹窗提示一下
            "get_gps_permission_not_show_reason_dialog",
            // 自动刷新简历间隔时间
            "findJob_resume_timer_seconds",
            // 清除广告信息时间
            "clear_advertising_timer_seconds",
            // 代付方式切换开关
            "behalf_pay_type_switch_popup",
            // 闲丁里面切换身份
            "switch_role_type_group_b_n",
            // 角色未认证拦截配置N1
            "jgj_force_auth_n_1",
            // 角色未认证拦截配置N2
            "jgj_force_auth_n_2",
            // 认证奖励豆子配置
            "realname_auth_send_bean",
            // 加入同城群化
            "jgj_join_local_group_n",
            // 龙门银行提现开关
            "my_bank_auth_switch",
            // 关注微信号公众号
            "jgj_attention_wechat_streamer_jump_link",
            // APP崩溃信息
            "app_crash_air_bag",
            // 浏览并获取单个招工曝光简历N
            "jgj_browse_recruit_get_resume_expose",
            // 浏览并获取单个简历曝光招工N
            "jgj_browse_worker_get_recruit_expose",
            // 首页综合AB用哪个
            "jgj_work_home_synthesis_ab",
            // 闲丁主动搜索展示关闭按钮
            "find_worker_show_uninterested_close_button",
            // 主动点击拨号弹窗N次联网引导简历上传弹窗配置N
            "jgj_connection_worker_alert_n",
            // 招工去认证成功获取简历弹窗N
            "jgj_browse_recruit_more_alert_n",
            // 简历去认证成功获取简历弹窗N
            "jgj_browse_recruit_less_alert_n",
            // 浏览并获取单个招工成功去认证引导弹窗开关
            "jgj_browse_worker_guide_alert_n_switch",
            // 浏览并获取{{N}}个简历点击联系成功后，安心记获得{{金额}}元，立即去张贴招聘
            "jgj_worker_home_look_worker_n",
            // 浏览并获取{{N}}个招工点击联系成功后，安心记获得{{金额}}元，立即去发布简历
            "jgj_worker_home_communicate_worker_n",
            // 招工现在结束弹窗展示时间，0关闭
            "jgj_find_work_new_recruit_tips_stay_time",
            // 丁纷丸召回校区展示
            "call_warm_reminder_switch",
            // 切换工作弹窗
            "jgj_find_work_change_work_status_dialog_config",
            // C端 简历列表 添加招工强拦截开关
            "easy_contact_intercept_switch",
            // newuserad 切换闲丁tab闪验天数配置
            "switch_new_user_ad",
            // 招工引导求职需要认证配置
            "jgj_boss_exchange_worker_card_switch",
            // 招工引导需要求职身份过滤
            "jgj_find_worker_filter_employment_type",
            // 批量发布招工选择工种，选中90%个时，是否可以发布，是否要弹窗
            "jgj_publish_recruit_show_dialog_or_toast",
            // 招工去认证弹窗N1
            "jgj_contact_real_alert_n_1",
            // 简历去认证弹窗N2
            "jgj_contact_real_alert_n_2",
            // 招工详情滑动触底划动支持配置
            "jgj_find_worker_repeat",
            // 充值、升级 页面签到模块/三栏展示
            "jgj_charge_page_active_tab_ab_test",
            // 弱化消息提示弹窗
            "Weaken_message_prompts",
            // 引导完善兼职工信息位置，默认不展示
            "jgj_guide_improve_part_work",
            // 同一个个人招工，引导多份兼职信息时，选择插入的间隔序号
            "jgj_find_worker_insert_separator",
            // 工种详情页联系建造师弹窗弹窗配置
            "work_detail_guide_chat_pop_second",
            // 招工发布页权益提示-企业工种
            "jgj_recruit_equity_tips_enterprise_work_type",
            // 招工发布页权益提示-无工种
            "jgj_recruit_equity_tips_no_work_type",
            // 招工发布页权益提示-建筑工种（免费）
            "jgj_recruit_equity_tips_architecture_work_type_1",
            // 招工发布页权益提示-建筑工种（付费）
            "jgj_recruit_equity_tips_architecture_work_type_2",
            // 竞争型工种，选择限制，用户没工种时 默认选中
            "rec_work_type_switch",
            "resume_promotion_interval",
            "popup_find_worker_vip_guide_config",
            "popup_personal_center_vip_guide_config",
            // 超值装修购买弹窗开关
            "economical_construction_popup_switch",
            // 支付疲劳开关
            "user_savings_plan_trigger_fatigue_switch",
            "enable_money_saving_package_coupon_popup_switch",
            // 超值装修是否展示，逗号分隔的两位，分别对应建筑从业者招工详情和一站式家装详情
            // 1 代表展示 超值装修，其他值代表不展示
            // 1,0 代表 建筑从业者招工详情展示 超值装修， 一站式家装详情不展示 超值装修
            "recruitment_details_open_economical_new",
            //招工-文案
            "renewal_job_guide_purchase_vip_copywriting",
            //引导补充实名身份照片
            "guide_to_supplement_realname_photo",
        )
    }

    /**
     * 全局配置要全部传的key
     */
    fun getSystemConfigAllField(): String {
        // Uses the same comma joining for a separate, shorter key set. Here the result is
        // "wechat_customer_config,login_page,new_mind_customer,common_word,work_day_guide,button_text".
        return getKeys(
            "wechat_customer_config",
            "login_page",
            "new_mind_customer",
            "common_word",
            "work_day_guide",
            "button_text",
        )
    }

    /**
     * 是否展示今日流量详情
     */
    @JvmStatic
    var dailyFlowSwitchStatus = true
        /**
         * Only saveSetupConfig(RawSystemConfig) writes this. It becomes true only when sys_value
         * is exactly "1", so the default true holds only until a daily_flow_switch entry arrives;
         * "0" or a null value then turns it off.
         */
        private set

    /**
     * 无定位权限，获取不到地址，弹窗提示一下
     */
    var getGpsPermissionNotShowReasonDialog = false
        /**
         * Set to true only for sys_value "1"; any other value, including null, sets it to false.
         */
        private set

    /**
     * 自动刷新简历间隔时间（秒）
     */
    var findJobResumeTimerSeconds = 12
        /**
         * Falls back to 12 when sys_value is missing or is not an integer, the same as the initial
         * value.
         */
        private set

    /**
     * 清除广告时间配置
     */
    @JvmStatic
    var clearAdvertisingTimerSeconds = 0
        /**
         * Negative values from the server are clamped to 0, so readers can rely on a value of zero
         * or more. For example, "-5" becomes 0 and "30" stays 30.
         */
        private set

    /**
     * 闲丁里切换身份
     */
    @JvmStatic
    var switchRoleTypeGroupBN = 5
        /**
         * A missing or non-numeric sys_value resets this to 5, the declared default.
         */
        private set

    /**
     * 招工去认证弹窗N1
     */
    var normJgjForceAuthN1 = 0
        /**
         * Reset to 0 whenever the jgj_force_auth_n_1 entry is present but its value is not an
         * integer.
         */
        private set

    /**
     * 简历去认证弹窗N2
     */
    var zoneJgjForceAuthN2 = 0
        /**
         * Parsed from jgj_force_auth_n_2 and reset to 0 when that value is missing or non-numeric.
         */
        private set

    /**
     * 认证送豆子
     */
    @JvmStatic
    var authenticationRewardBeanNum = 0
        /**
         * Parsed from realname_auth_send_bean; it is 0 when the value is missing or non-numeric.
         */
        private set

    /**
     * 加入同城群化
     */
    var joinLocalGroupN = 0
        /**
         * Parsed from jgj_join_local_group_n; it is 0 when the value is missing or non-numeric.
         */
        private set

    /**
     * 龙门银行提现开关
     */
    @JvmStatic
    var myBankAuthSwitch = 0
        /**
         * Depends on both fields of my_bank_auth_switch. Status 0 forces 0, and any other status
         * takes the integer sys_value. For example, status 1 with "2" gives 2, while status 1 with
         * "x" gives 0.
         */
        private set

    /**
     * 微信公众号配置
     */
    var attentionWechatStreamerJumpLink = ""
        /**
         * Holds the raw link text, or an empty string when the entry carries no sys_value.
         */
        private set

    /**
     * APP崩溃日志上传
     */
    var appCrashAriBagConfigInfo = ""
        /**
         * Holds sys_value only while the entry's status is 1. Any other status clears it to an
         * empty string even when a value was sent.
         */
        private set

    /**
     * 招工端首页综合缓存，配置A B
     */
    var workSynthesisAB = ""
        /**
         * Kept as the raw string from jgj_work_home_synthesis_ab, with no check of its format.
         */
        private set

    /**
     * 浏览并获取单个招工曝光简历N
     */
    var browseRecruitConfigTime = 0
        /**
         * Parsed from jgj_browse_recruit_get_resume_expose; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 浏览并获取单个简历曝光招工N
     */
    var browseWorkerConfigTime = 0
        /**
         * Parsed from jgj_browse_worker_get_recruit_expose; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 巨推banner停留时长
     */
    var maxRankStreamerStayTime = 10
        /**
         * Both stay times come from one "max,normal" string. The fallback "10,3", used for a null
         * value, reproduces the declared defaults.
         */
        private set

    var normalRankStreamerStayTime = 3
        /**
         * The second part of the same pair. A value like "15,5" sets the max time to 15 and this
         * one to 5. A string that does not split into exactly two parts leaves both unchanged.
         */
        private set

    /**
     * 组件配置按钮状态 不配置的情况，不显示该工种 正常正常情况，设置显示
     */
    var findWorkerListItemCloseBtnSwitch = 0
        /**
         * Filled from find_worker_show_uninterested_close_button, not from the find_work_ key that
         * getFindWorkUninterestedCloseButtonShow reads.
         */
        private set

    /**
     * 主动点击拨号弹窗N次联网引导简历上传弹窗配置N
     */
    var connectionWorkerAlertN = 0
        /**
         * Parsed from jgj_connection_worker_alert_n; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 招工去认证成功获取简历弹窗N
     */
    var browseRecruitMoreAlertN = 0
        /**
         * Parsed from jgj_browse_recruit_more_alert_n; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 简历去认证成功获取简历弹窗N
     */
    var browseRecruitLessAlertN = 0
        /**
         * Parsed from jgj_browse_recruit_less_alert_n; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 浏览并获取单个招工成功去认证引导弹窗开关
     */
    var browseWorkerGuideAlertNSwitch = 0
        /**
         * Parsed from jgj_browse_worker_guide_alert_n_switch as an Int and not reduced to a
         * boolean.
         */
        private set

    /**
     * 浏览并获取{{N}}个简历点击联系成功后，安心记获得{{金额}}元，立即去张贴招聘
     */
    var findWorkerLookWorkerN = 0
        /**
         * Parsed from jgj_worker_home_look_worker_n; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 浏览并获取{{N}}个招工点击联系成功后，安心记获得{{金额}}元，立即去发布简历
     */
    var findWorkerCommunicateWorkerN = 0
        /**
         * Parsed from jgj_worker_home_communicate_worker_n; it is 0 when the value is missing or
         * non-numeric.
         */
        private set

    /**
     * 招工现在结束弹窗展示时间，0关闭
     */
    var findWorkNewRecruitStayTime = 10
        /**
         * The declared default is 10, but an entry present with a missing or non-numeric value
         * sets this to 0, not 10. Per the key's own description, 0 means closed.
         */
        private set

    /**
     * 丁纷丸召回校区展示
     */
    var callWarmReminderSwitch = 0
        /**
         * Any status other than 1 forces 0, even when a value is present.
         */
        private set

    /**
     * 切换工作弹窗
     */
    var lookWorkDetailCount = 2
        /**
         * The first of three counts parsed from one comma string. All three change only when the
         * string splits into exactly three parts.
         */
        private set

    /**
     * If one part is non-numeric it falls back on its own while the others still apply. For
     * example, "3,x,4" gives 3, 1 and 4.
     */
    var clickRecruitCardCount = 1
        private set

    /**
     * The third part of the same string; it falls back to 1 when that part is not an integer.
     */
    var clickDetailButtonCount = 1
        private set

    /**
     * C端 简历列表 添加招工强拦截开关
     */
    var userEasyContactSwitch = 0
        /**
         * Status-gated: status 1 takes the integer value, and anything else stores 0.
         */
        private set

    /**
     * newuserad 切换闲丁tab闪验天数配置
     */
    var switchNewUserAdDay = 3
        /**
         * A missing or non-numeric value gives 3, the declared default.
         */
        private set

    /**
     * Written only by saveSetupConfig(SetupConfigBean) from isWork_day_guide. The type is
     * nullable, but it starts as false.
     */
    var workDayGuide: Boolean? = false
        private set

    /**
     * 招工引导求职需要认证配置
     */
    var jgjBossExchangeWorkerCardSwitch = 0
        /**
         * Status-gated: status 1 takes the integer value, and anything else stores 0.
         */
        private set

    /**
     * 招工引导需要求职身份过滤
     */
    var jgjFindWorkerFilterEmploymentType = false
        /**
         * True only when sys_value parses to exactly 1. "0", "abc" or null all give false.
         */
        private set

    /**
     * 批量发布招工选择工种，选中90%个时，是否可以发布，是否要弹窗
     */
    var jgjRecruitShowDialogOrToast = 1
        /**
         * A missing or non-numeric value gives 1, the declared default.
         */
        private set

    /**
     * 招工去认证弹窗N1
     */
    var jgjContactRealAlertN1Data = 0
        /**
         * Status-gated: status 1 takes the integer value, and anything else stores 0.
         */
        private set

    /**
     * 简历去认证弹窗N2
     */
    var jgjContactRealAlertN2Data = 0
        /**
         * Status-gated: status 1 takes the integer value, and anything else stores 0.
         */
        private set

    /**
     * 工作室是否有招聘
     */
    var hasJobRecruit: Boolean = false

    /**
     * 招工详情滑动触底划动支持配置
     * type 0 不需要支持
     * type 1当前页重复，
     * type 2下一页重复，
     * type 3上一页重复
     */
    var findWorkerRepeat: FindWorkerRepeatConfig? = null
        /**
         * Null when the entry's value is empty or cannot be parsed as FindWorkerRepeatConfig JSON.
         * Readers treat null as not configured.
         */
        private set

    /**
     * 充值、升级 页面签到模块/三栏展示，AB_A占比:AB_B占比
     */
    var jgjChargePageABTest = "5:5"
        /**
         * Kept as the raw ratio string, and a null value restores "5:5". The format is not parsed
         * or checked here.
         */
        private set

    /**
     * 引导完善兼职工信息位置，0默认不展示
     */
    var partTimeSelectGuidePosition: Int = 0

    /**
     * 求职端列表招聘卡片之间的分割线
     */
    var resumeListDivider: Int = 0

    /**
     * 工种详情页联系建造师弹窗弹窗配置
     */
    var workDetailGuideChatSecond = 5L
        /**
         * Starts at 5, but a present entry with a missing or non-numeric value sets it to 0. The
         * declared 5 therefore applies only before any configuration arrives.
         */
        private set

    /**
     * 竞争型工种，选择限制，用户没工种时 默认选中
     * competitiveWorkTypeSelectRecommend
     * 1:全选中
     * 0:全不选
     * 2:老用户不选,新用户选中【只有新用户选择才能是【2】，老用户只能是【1】和【0】】
     */
    var competitiveWorkTypeSelectRecommendForNewUser = 1
    /**
     * Both recommendation values come from one JSON entry and have public setters. Each falls back
     * to 1 when its part of the JSON is absent or unreadable.
     */
    var competitiveWorkTypeSelectRecommendForOldUser = 1

    /**
     * Parsed from resumePromotionInterval; it is 0 when the value is missing or non-numeric.
     */
    var resumePromotionInterval = 0
        private set

    /**
     * The key ends with the current user id, so each signed-in user keeps a separate count.
     * getJoinWechatGroupClickCount reads it back under the same key.
     */
    @JvmStatic
    fun saveJoinWechatGroupClickCount(count: Int) {
        DataStoreProxy.instance().putValue("join_wechat_group_click_count_" + UserManager.getUserId(), count)
    }

    /**
     * Uses the same per-user key as the save method, with a default of 0.
     */
    @JvmStatic
    fun getJoinWechatGroupClickCount(): Int {
        return DataStoreProxy.instance().getValue("join_wechat_group_click_count_" + UserManager.getUserId(), 0) as Int
    }

    /**
     * Walks the entries of config.configs one by one and skips each one that is null. Only keys
     * present in the response change state, so earlier stored values and properties survive a
     * partial response. A null configs changes nothing.
     */
    @JvmStatic
    fun saveSetupConfig(config: RawSystemConfig) {
        // Stored under a different name than the request key, and read back by getABTestForWorker.
        // A null sys_value is stored as an empty string.
        config.configs?.ab_test_worker_611?.let {
            DataStoreProxy.instance().putValue("common_setup_ab_test_worker", it.sys_value ?: "")
        }
        // 招工筛选卡片不带用户信息时的引流去认证提示弹窗配置
        config.configs?.popupFindWorkerVipGuideConfig?.let {
            DataStoreProxy.instance().putValue("popup_find_worker_vip_guide_config", it.sys_value ?: "")
        }
        config.configs?.popupPersonalCenterVipGuideConfig?.let {
            DataStoreProxy.instance().putValue("popup_personal_center_vip_guide_config", it.sys_value ?: "")
        }
        config.configs?.economicalConstructionPopupSwitch?.let {
            DataStoreProxy.instance().putValue("economical_construction_popup_switch", it.sys_value ?: "")
        }
        config.configs?.userSavingsPlanTriggerFatigueSwitch?.let {
            DataStoreProxy.instance().putValue("user_savings_plan_trigger_fatigue_switch", it.sys_value ?: "")
        }
        config.configs?.enableMoneySavingPackageCouponPopupWwitch?.let {
            DataStoreProxy.instance().putValue("enable_money_saving_package_coupon_popup_switch", it.sys_value ?: "")
        }
        // Stored as key_give_bean_by_invite_switch and read back by getGiveBeanByInviteSwitch.
        config.configs?.welfare_invite_givebeans_switch?.let {
            DataStoreProxy.instance().putValue("key_give_bean_by_invite_switch", it.sys_value ?: "")
        }
        // The ws_bank_* values are stored as raw strings under their own names. The matching
        // getters below return them unchanged, with an empty-string default.
        config.configs?.ws_bank_trans_award_count?.let {
            DataStoreProxy.instance().putValue("ws_bank_trans_award_count", it.sys_value ?: "")
        }
        config.configs?.ws_bank_trans_award_unit?.let {
            DataStoreProxy.instance().putValue("ws_bank_trans_award_unit", it.sys_value ?: "")
        }
        config.configs?.ws_bank_trans_award_desc?.let {
            DataStoreProxy.instance().putValue("ws_bank_trans_award_desc", it.sys_value ?: "")
        }

        config.configs?.ws_bank_open_award_count?.let {
            DataStoreProxy.instance().putValue("ws_bank_open_award_count", it.sys_value ?: "")
        }
        config.configs?.ws_bank_open_award_unit?.let {
            DataStoreProxy.instance().putValue("ws_bank_open_award_unit", it.sys_value ?: "")
        }
        config.configs?.ws_bank_open_award_desc?.let {
            DataStoreProxy.instance().putValue("ws_bank_open_award_desc", it.sys_value ?: "")
        }

        config.configs?.my_bank_auth_switch?.let {
            myBankAuthSwitch = if (it.status != 0) {
                it.sys_value?.toIntOrNull() ?: 0
            } else {
                0
            }
        }

        // Stored as work_record_alert_gap_config and read back by getGuideDialogShowPeriod.
        config.configs?.work_record_alert_gap?.let {
            DataStoreProxy.instance().putValue("work_record_alert_gap_config", it.sys_value ?: "")
        }
        config.configs?.display_subscribe_after_jobs?.let {
            DataStoreProxy.instance().putValue("display_subscribe_after_jobs", it.sys_value ?: "")
        }
        // The click limit is stored as an Int, unlike most entries here. Status other than 1, a
        // null value or a non-numeric value all store 0. For example, status 1 with "3" stores 3.
        config.configs?.group_chat_button?.let {
            if (1 == it.status && null != it.sys_value) {
                DataStoreProxy.instance().putValue("key_wechat_group_click_limit", it.sys_value?.toIntOrNull() ?: 0)
            } else {
                DataStoreProxy.instance().putValue("key_wechat_group_click_limit", 0)
            }
        }
        config.configs?.ws_bank_trans_award_count?.let {
            DataStoreProxy.instance().putValue("ws_bank_trans_award_count", it.sys_value ?: "")
        }
        config.configs?.text_salary_wangshangbank_open_tip?.let {
            DataStoreProxy.instance().putValue("text_salary_wangshangbank_open_tip", it.sys_value ?: "")
        }
        // Written only when status is 1 and a value exists; otherwise the previously stored value
        // stays. This differs from group_chat_button, which resets to 0.
        config.configs?.xs_choose_verified?.let {
            if (1 == it.status && null != it.sys_value) {
                DataStoreProxy.instance().putValue("xs_choose_verified", it.sys_value?.toIntOrNull() ?: 0)
            }
        }
        config.configs?.xs_choose_bankcard?.let {
            if (1 == it.status && null != it.sys_value) {
                DataStoreProxy.instance().putValue("xs_choose_bankcard", it.sys_value?.toIntOrNull() ?: 0)
            }
        }
        // Kept as a string here; getChangeJobsCountOfDay parses it on each read.
        config.configs?.change_jobs_count_of_day?.let {
            DataStoreProxy.instance().putValue("common_change_jobs_count_of_day", it.sys_value ?: "")
        }
        // A null value stores "1", matching the fallback in getJobFlowApiType.
        config.configs?.job_flow_apitype?.let {
            DataStoreProxy.instance().putValue("common_job_flow_api_type", it.sys_value ?: "1")
        }
        // A null value stores "60", matching the fallback in getJobNoticeIntervalTime.
        config.configs?.job_notice_interval_time?.let {
            DataStoreProxy.instance().putValue("common_job_notice_interval_time", it.sys_value ?: "60")
        }
        // 原生APPTHEME联动
        config.configs?.app_theme?.let {
            // A null value stores "0", the same default that getAppThemeSwitch uses.
            DataStoreProxy.instance().putValue("common_control_app_theme_switch", it.sys_value ?: "0")
        }
        // The level is persisted and also pushed to LogProducerUtil at once, so logging changes
        // without waiting for a later read. A missing or non-numeric value uses the logger's
        // lowestLevel.
        config.configs?.sls_level?.let {
            val slsLevel = it.sys_value?.toIntOrNull() ?: LogProducerUtil.getInstance().lowestLevel
            DataStoreProxy.instance().putValue("sls_level_value", slsLevel)
            LogProducerUtil.getInstance().setConfigLevel(slsLevel)
        }
        // The value is kept only when status is 1; otherwise an empty string is stored, so a
        // disabled entry clears an earlier value.
        config.configs?.publish_card_group_a?.let {
            DataStoreProxy.instance().putValue("publish_card_group", if (it.status == 1) it.sys_value ?: "" else "")
        }
        // sys_value is passed through without a default, unlike most entries.
        config.configs?.jgj_domain_whitelist?.let {
            DataStoreProxy.instance().putValue("jgj_domain_whitelist", it.sys_value)
        }
        // From here, the entries that test isNullOrEmpty write only when some text exists. A
        // non-numeric text still reaches putValue, as the null that toIntOrNull returns.
        config.configs?.group_person_max_num?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("group_person_max_num", it.sys_value?.toIntOrNull())
            }
        }
        config.configs?.slogan_display_time?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("slogan_display_time", it.sys_value?.toIntOrNull())
            }
        }
        // Stored as common_find_job_call_phone_config, which getFindJobCallPhoneBoxSwitch reads
        // with 1 meaning on.
        config.configs?.findjob_callphone_box_switch?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_find_job_call_phone_config", it.sys_value?.toIntOrNull())
            }
        }
        // Stored as common_find_work_nearby_switch and read back by getFindWorkNearbySwitch.
        config.configs?.nearby_informaiton_flow_switch?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_find_work_nearby_switch", it.sys_value?.toIntOrNull())
            }
        }
        // Stored as common_find_work_king_kong_n_config and read back by
        // getFindWorkKingKongNConfig.
        config.configs?.home_diamond_district_show_threshold?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_find_work_king_kong_n_config", it.sys_value?.toIntOrNull())
            }
        }
        config.configs?.find_work_show_uninterested_close_button?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_find_work_show_uninterested_close_button", it.sys_value?.toIntOrNull())
            }
        }
        // Unlike its neighbours, this branch always writes. Status 1 with a value stores the
        // parsed count, and any other case stores 0; for example, status 0 with "5" stores 0.
        config.configs?.stick_worker_free_call_times?.let {
            if ((!it.sys_value.isNullOrEmpty()) && it.status != null && it.status == 1) {
                // 需要判断config.status为1时 才设置
                DataStoreProxy.instance().putValue("stick_worker_free_call_times", it.sys_value?.toIntOrNull())
            } else {
                DataStoreProxy.instance().putValue("stick_worker_free_call_times", 0)
            }
        }
        config.configs?.find_work_recommend_tip_interval_time?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_find_work_show_recommend_tip_dialog_config", it.sys_value?.toIntOrNull())
            }
        }
        config.configs?.publish_recruit_remove_advertise?.let {
            if (!it.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("common_publish_recruit_remove_advertise_config", it.sys_value?.toIntOrNull())
            }
        }
        // A missing or non-numeric value stores 1, which getJobDetailVerifySwitch reads as
        // enabled.
        config.configs?.job_detail_verify_switch?.let {
            DataStoreProxy.instance().putValue("job_detail_verify_switch", it.sys_value?.toIntOrNull() ?: 1)
        }
        // Applied directly to FastClickConfig and not persisted, so it must arrive again in each
        // process. A missing or non-numeric value passes 0L.
        config.configs?.client_click_limit_interval?.let {
            FastClickConfig.setIntervals(it.sys_value?.toLongOrNull() ?: 0L)
        }
        // Stored as an Int, with 0 for a missing or non-numeric value.
        config.configs?.privacy_pop_style_switch?.let {
            DataStoreProxy.instance().putValue("privacy_pop_style_switch", it.sys_value?.toIntOrNull() ?: 0)
        }
        // The raw value, possibly null, goes straight to WebViewLocalResourceUtil.
        config.configs?.h5CacheConfig?.let {
            WebViewLocalResourceUtil.setRemoteCacheConfig(it.sys_value)
        }
        // Read from the large_recharge_package field but stored under "jumbo_package", the name
        // used in the request key list. It is written only when status is 1 and the value is
        // non-empty.
        config.configs?.large_recharge_package?.apply {
            if (!sys_value.isNullOrEmpty() && status == 1) {
                DataStoreProxy.instance().putValue("jumbo_package", config.configs?.large_recharge_package?.sys_value?.toIntOrNull())
            }
        }
        config.configs?.daily_flow_switch?.apply {
            dailyFlowSwitchStatus = this.sys_value == "1"
        }
        config.configs?.get_gps_permission_not_show_reason_dialog?.apply {
            getGpsPermissionNotShowReasonDialog = this.sys_value == "1"
        }
        config.configs?.findJob_resume_timer_seconds?.apply {
            findJobResumeTimerSeconds = this.sys_value?.toIntOrNull() ?: 12
        }
        config.configs?.clear_advertising_timer_seconds?.apply {
            clearAdvertisingTimerSeconds = this.sys_value?.toIntOrNull() ?: 0
            if (clearAdvertisingTimerSeconds < 0) {
                clearAdvertisingTimerSeconds = 0
            }
        }
        // Stored as key_behalf_pay_type_switch and read back by getBehalfPayTypeSwitch.
        config.configs?.behalf_pay_type_switch_popup?.apply {
            if (!this.sys_value.isNullOrEmpty()) {
                DataStoreProxy.instance().putValue("key_behalf_pay_type_switch", this.sys_value?.toIntOrNull())
            }
        }
        config.configs?.switch_role_type_group_b_n?.apply {
            switchRoleTypeGroupBN = this.sys_value?.toIntOrNull() ?: 5
        }

        // 角色未认证拦截配置N1
        config.configs?.jgj_force_auth_n_1?.apply {
            normJgjForceAuthN1 = this.sys_value?.toIntOrNull() ?: 0
        }

        // 角色未认证拦截配置N2
        config.configs?.jgj_force_auth_n_2?.apply {
            zoneJgjForceAuthN2 = this.sys_value?.toIntOrNull() ?: 0
        }

        // 认证奖励豆子配置
        config.configs?.realname_auth_send_bean?.apply {
            authenticationRewardBeanNum = this.sys_value?.toIntOrNull() ?: 0
        }

        // 加入同城群化
        config.configs?.jgj_join_local_group_n?.apply {
            joinLocalGroupN = this.sys_value?.toIntOrNull() ?: 0
        }

        config.configs?.jgj_attention_wechat_streamer_jump_link?.apply {
            attentionWechatStreamerJumpLink = this.sys_value ?: ""
        }

        // 只有status为1的情况下，返回的sys_value不为空才记录
        config.configs?.app_crash_air_bag?.apply {
            appCrashAriBagConfigInfo = if (status == 1 && this.sys_value != null) {
                this.sys_value ?: ""
            } else {
                ""
            }
        }

        //浏览并获取单个招工曝光简历N
        config.configs?.jgj_browse_recruit_get_resume_expose?.apply {
            browseRecruitConfigTime = this.sys_value?.toIntOrNull() ?: 0
        }

        //浏览并获取单个简历曝光招工N
        config.configs?.jgj_browse_worker_get_recruit_expose?.apply {
            browseWorkerConfigTime = this.sys_value?.toIntOrNull() ?: 0
        }

        // 招工端首页综合缓存，配置A B
        config.configs?.jgj_work_home_synthesis_ab?.apply {
            workSynthesisAB = this.sys_value ?: ""
        }

        // 巨推banner停留时长
        config.configs?.jgj_banner_display_stay_time_for_rank?.apply {
            (this.sys_value ?: "10,3").let {
                // The value is split only when it contains a comma; a single number such as "8"
                // leaves both stay times unchanged.
                if (it.contains(",")) {
                    val streamerIndex = it.split(",")
                    if (streamerIndex.size == 2) {
                        // Each part is converted by StringUtils.stringToInt, and the pair is
                        // assigned only together.
                        maxRankStreamerStayTime = StringUtils.stringToInt(streamerIndex[0])
                        normalRankStreamerStayTime = StringUtils.stringToInt(streamerIndex[1])
                    }
                }
            }
        }
        // 搜索页面是否展示"不感兴趣"按钮
        config.configs?.find_worker_show_uninterested_close_button?.apply {
            findWorkerListItemCloseBtnSwitch = this.sys_value?.toIntOrNull() ?: 0
        }
        // 主动点击拨号弹窗N次联网引导简历上传弹窗配置N
        config.configs?.jgj_connection_worker_alert_n?.apply {
            connectionWorkerAlertN = this.sys_value?.toIntOrNull() ?: 0
        }
        // 招工去认证成功获取简历弹窗N
        config.configs?.jgj_browse_recruit_more_alert_n?.apply {
            browseRecruitMoreAlertN = this.sys_value?.toIntOrNull() ?: 0
        }
        // 简历去认证成功获取简历弹窗N
        config.configs?.jgj_browse_recruit_less_alert_n?.apply {
            browseRecruitLessAlertN = this.sys_value?.toIntOrNull() ?: 0
        }
        // 浏览并获取单个招工成功去认证引导弹窗开关
        config.configs?.jgj_browse_worker_guide_alert_n_switch?.apply {
            browseWorkerGuideAlertNSwitch = this.sys_value?.toIntOrNull() ?: 0
        }

        // 浏览并获取{{N}}个简历点击联系成功后，安心记获得{{金额}}元，立即去张贴招聘
        config.configs?.jgj_worker_home_look_worker_n?.apply {
            findWorkerLookWorkerN = this.sys_value?.toIntOrNull() ?: 0
        }

        // 浏览并获取{{N}}个招工点击联系成功后，安心记获得{{金额}}元，立即去发布简历
        config.configs?.jgj_worker_home_communicate_worker_n?.apply {
            findWorkerCommunicateWorkerN = this.sys_value?.toIntOrNull() ?: 0
        }
        // 招工现在结束弹窗展示时间，0关闭
        config.configs?.jgj_find_work_new_recruit_tips_stay_time?.apply {
            findWorkNewRecruitStayTime = this.sys_value?.toIntOrNull() ?: 0
        }
        // 丁纷丸召回校区展示
        config.configs?.call_warm_reminder_switch?.apply {
            // Status gating means a disabled entry resets this to 0 rather than keeping an older
            // value.
            callWarmReminderSwitch = if (status == 1) this.sys_value?.toIntOrNull() ?: 0 else 0
        }
        // 切换工作弹窗
        config.configs?.jgj_find_work_change_work_status_dialog_config?.apply {
            // Splits on commas. A null value, or any count of parts other than three, leaves all
            // three counts as they were; for example, "3,1" changes nothing.
            val sysValue = this.sys_value?.split(",")
            if (sysValue != null && sysValue.size == 3) {
                lookWorkDetailCount = sysValue[0].toIntOrNull() ?: 2
                clickRecruitCardCount = sysValue[1].toIntOrNull() ?: 1
                clickDetailButtonCount = sysValue[2].toIntOrNull() ?: 1
            }
        }

        // C端 简历列表 添加招工强拦截开关
        config.configs?.easy_contact_intercept_switch?.apply {
            userEasyContactSwitch = if (status == 1) this.sys_value?.toIntOrNull() ?: 0 else 0
        }
        // newuserad 切换闲丁tab闪验天数配置
        config.configs?.switch_new_user_ad?.apply {
            switchNewUserAdDay = this.sys_value?.toIntOrNull() ?: 3
        }

        // 招工引导求职需要认证配置
        config.configs?.jgj_boss_exchange_worker_card_switch?.apply {
            jgjBossExchangeWorkerCardSwitch = if (status == 1) this.sys_value?.toIntOrNull() ?: 0 else 0
        }
        // 招工引导需要求职身份过滤
        config.configs?.jgjFindWorkerFilterEmploymentType?.apply {
            jgjFindWorkerFilterEmploymentType = this.sys_value?.toIntOrNull() == 1
        }
        // 批量发布招工选择工种，选中90%个时，是否可以发布，是否要弹窗
        config.configs?.jgjPublishRecruitShowDialogOrToast?.apply {
            jgjRecruitShowDialogOrToast = this.sys_value?.toIntOrNull() ?: 1
        }
        // 招工去认证弹窗N1
        config.configs?.jgjContactRealAlertN1?.apply {
            jgjContactRealAlertN1Data = if (status == 1) this.sys_value?.toIntOrNull() ?: 0 else 0
        }
        // 简历去认证弹窗N2
        config.configs?.jgjContactRealAlertN2?.apply {
            jgjContactRealAlertN2Data = if (status == 1) this.sys_value?.toIntOrNull() ?: 0 else 0
        }
        // 招工详情滑动触底划动支持配置
        config.configs?.jgjFindWorkerRepeat?.apply {
            // Parsing is wrapped so that malformed JSON yields null instead of throwing out of
            // saveSetupConfig. An exception there would skip every entry handled after this one.
            findWorkerRepeat = if (sys_value.isNullOrEmpty()) {
                null
            } else {
                try {
                    JsonProxy.instance().fromJson(sys_value, FindWorkerRepeatConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

        // 充值、升级 页面签到模块/三栏展示
        config.configs?.jgjChargePageActiveTabAbTest?.apply {
            jgjChargePageABTest = this.sys_value ?: "5:5"
        }

        // This property also has a public setter, so callers may have changed it before this
        // overwrite.
        config.configs?.partTimeSelectGuidePosition?.apply {
            partTimeSelectGuidePosition = this.sys_value?.toIntOrNull() ?: 0
        }

        config.configs?.resumeListDivider?.apply {
            resumeListDivider = this.sys_value?.toIntOrNull() ?: 0
        }

        config.configs?.workDetailGuideChatPopConfig?.apply {
            // 未配置时为0，不弹
            workDetailGuideChatSecond = this.sys_value?.toLongOrNull() ?: 0L
        }

        // Expects a JSON object with "new" and "old" sub-objects. Each sub-object is keyed by the
        // running package name plus "_android", so package p reads the key "p_android".
        config.configs?.competitiveWorkTypeSelectRecommend?.let {
            try {
                // JSONObject throws on an empty or malformed string, including the "" used for a
                // null value, so the catch resets both values to 1.
                val itemConfigJson = JSONObject(it.sys_value ?: "")
                val newUserObject = itemConfigJson.optJSONObject("new")
                val oldUserObject = itemConfigJson.optJSONObject("old")
                val keyValue = "${AppGlobal.getInstance().getApplication().getPackageName()}_android"
                competitiveWorkTypeSelectRecommendForNewUser = newUserObject?.optInt(keyValue, 1) ?: 1
                competitiveWorkTypeSelectRecommendForOldUser = oldUserObject?.optInt(keyValue, 1) ?: 1
            } catch (e: Exception) {
                competitiveWorkTypeSelectRecommendForNewUser = 1
                competitiveWorkTypeSelectRecommendForOldUser = 1
            }
        }

        config.configs?.resumePromotionInterval?.let {
            resumePromotionInterval = it.sys_value?.toIntOrNull() ?: 0
        }
        // The four benefit texts are stored as raw strings and are empty when a value is absent.
        // Their properties, declared at the end of this object, have public setters.
        config.configs?.jgj_recruit_equity_tips_no_work_type?.let {
            postJobBenefitsDescriptionNoWorkType = it.sys_value ?: ""
        }
        config.configs?.jgj_recruit_equity_tips_architecture_work_type_1?.let {
            postJobBenefitsDescriptionArchitectureGifted = it.sys_value ?: ""
        }
        config.configs?.jgj_recruit_equity_tips_architecture_work_type_2?.let {
            postJobBenefitsDescriptionArchitecturePaid = it.sys_value ?: ""
        }
        config.configs?.jgj_recruit_equity_tips_enterprise_work_type?.let {
            postJobBenefitsDescriptionEnterprise = it.sys_value ?: ""
        }
        // Splits at most once, on the first comma. "1,0" gives architecture true and enterprise
        // false. "1" alone gives enterprise false because getOrNull(1) is null. "1,0,1" gives
        // enterprise false because the second part is "0,1". A null value acts as "0,0".
        config.configs?.recruitmentDetailsOpenEconomicalNew?.let { rawSystemConfigData ->
            val list: List<String> = rawSystemConfigData.sys_value?.split(",", limit = 2) ?: listOf("0", "0")
            architectureDetailsOpenEconomical = list[0] == "1"
            enterpriseDetailsOpenEconomical = list.getOrNull(1) == "1"
        }
        config.configs?.renewalJobGuidePurchaseVipCopyWriting?.let {
            guidePurchaseVipText = it.sys_value ?: ""
        }

        // The whole entry is logged as JSON through Gson before storing, and a null value stores
        // "0".
        config.configs?.guideToSupplementRealNamePhoto?.let {
            logE("====process==保存的=" + Gson().toJson(it))
            DataStoreProxy.instance().putValue("guide_to_supplement_realname_photo", it.sys_value ?: "0")
        }

    }

    /**
     * Reads the raw tip text written from text_salary_wangshangbank_open_tip, with an empty-string
     * default.
     */
    @JvmStatic
    fun getTextSalaryWSOpenTip(): String {
        return DataStoreProxy.instance().getValue("text_salary_wangshangbank_open_tip", "") as String
    }

    /**
     * An Int that is written only when the entry's status was 1, with a default of 0.
     */
    @JvmStatic
    fun getXsChooseVerified(): Int {
        return DataStoreProxy.instance().getValue("xs_choose_verified", 0) as Int
    }

    /**
     * An Int that is written only when the entry's status was 1, with a default of 0.
     */
    @JvmStatic
    fun getXsChooseBankcard(): Int {
        return DataStoreProxy.instance().getValue("xs_choose_bankcard", 0) as Int
    }


    /**
     * Unlike the RawSystemConfig overload, four fields are written on every call whatever the bean
     * holds. gap_setting and custom_tel are written only when non-null. workDayGuide is the only
     * in-memory value this overload sets.
     */
    @JvmStatic
    fun saveSetupConfig(config: SetupConfigBean) {
        config.gap_setting?.let {
            // Stored as an object; getGapSetting reads it back cast to JobListDialogConfig.
            DataStoreProxy.instance().putValue("common_setup_config_gap_setting", it)
        }
        config.custom_tel?.let {
            DataStoreProxy.instance().putValue("work_config_custom_tel", it)
        }
        // getUserInnerInspection reads this back as an Int and treats 1 as true.
        DataStoreProxy.instance().putValue("user_inner_inspection", config.inner_inspection)
        DataStoreProxy.instance().putValue("common_change_job_bean", config.change_job_bean)
        DataStoreProxy.instance().putValue("common_find_work_is_show_contact_button", config.isIs_show_contact_records_btn)
        DataStoreProxy.instance().putValue("find_work_refresh_job_bean", config.refresh_job_bean)

        workDayGuide = config.isWork_day_guide
    }

    /**
     * The whole object is stored, and getPublishRecruitmentConfig reads it back with a new
     * PublishRecruitmentConfig as the default.
     */
    @JvmStatic
    fun saveSetupConfig(config: PublishRecruitmentConfig) {
        DataStoreProxy.instance().putValue("common_setup_config_publish_recruitment", config)
    }

    /**
     * Stores jifen_value only when status is 1 and the value is neither empty nor "0"; every other
     * case stores "0". For example, status 1 with "20" stores "20", while status 0 with "20"
     * stores "0".
     */
    @JvmStatic
    fun saveSetupConfig(config: IntegralConfig) {
        if (config.status == 1 && !TextUtils.isEmpty(config.jifen_value) && config.jifen_value != "0") {
            DataStoreProxy.instance().putValue("donate_integral_config", config.jifen_value)
        } else {
            DataStoreProxy.instance().putValue("donate_integral_config", "0")
        }
    }

    @JvmStatic
    fun getGapSetting(): JobListDialogConfig {
        return DataStoreProxy.instance().getValue("common_setup_config_gap_setting", JobListDialogConfig()) as JobListDialogConfig
    }

    @JvmStatic
    fun getABTestForWorker(): String {
        return DataStoreProxy.instance().getValue("common_setup_ab_test_worker", "") as String
    }

    @JvmStatic
    fun getDonateIntegral(): String {
        // The store default here is "", while a disabled IntegralConfig writes "0", so "" and "0"
        // can both mean no integral.
        return DataStoreProxy.instance().getValue("donate_integral_config", "") as String
    }

    /**
     * 获取引导求职主动弹框的次数周期
     */
    @JvmStatic
    fun getGuideDialogShowPeriod(): String {
        return DataStoreProxy.instance().getValue("work_record_alert_gap_config", "") as String
    }

    /**
     * 获取配置文件中客服电话
     */
    @JvmStatic
    fun getCustomTelConfig(): String {
        // The default is a fixed number used when no custom_tel has been stored.
        return DataStoreProxy.instance().getValue("work_config_custom_tel", "4000000000") as String
    }


    /**
     * 通过邀请好友得豆子开关
     */
    @JvmStatic
    fun getGiveBeanByInviteSwitch(): String {
        return DataStoreProxy.instance().getValue("key_give_bean_by_invite_switch", "") as String
    }

    /**
     * 王上工天银开户奖励豆子数量
     */
    @JvmStatic
    fun getWsBankOpenAwardCount(): String {
        return DataStoreProxy.instance().getValue("ws_bank_open_award_count", "") as String
    }

    /**
     * 王上工天银开户奖励豆子金额单位
     */
    @JvmStatic
    fun getWsBankOpenAwardUnit(): String {
        return DataStoreProxy.instance().getValue("ws_bank_open_award_unit", "") as String
    }

    /**
     * 王上工天银转账奖励豆子数量
     */
    @JvmStatic
    fun getWsBankTransAwardCount(): String {
        return DataStoreProxy.instance().getValue("ws_bank_trans_award_count", "") as String
    }

    /**
     * 王上工天银转账奖励豆子金额单位
     */
    @JvmStatic
    fun getWsBankTransAwardUnit(): String {
        return DataStoreProxy.instance().getValue("ws_bank_trans_award_unit", "") as String
    }

    /**
     * 王上工天银转账奖励描述
     */
    @JvmStatic
    fun getWsBankTransAwardDesc(): String {
        return DataStoreProxy.instance().getValue("ws_bank_trans_award_desc", "") as String
    }

    @JvmStatic
    fun getDisplaySubscribeAfterJobs(): String {
        // Returns the raw string stored from display_subscribe_after_jobs, with an empty default.
        return DataStoreProxy.instance().getValue("display_subscribe_after_jobs", "") as String
    }

    /**
     * 一天内可以修改工种和修改计划时间的次数
     */
    fun getChangeJobsCountOfDay(): Int {
        // The value was stored as a string, so it is parsed here. An empty string gives 0, and a
        // non-numeric string throws NumberFormatException, which is caught and also yields 0. For
        // example, "3" gives 3.
        try {
            return (DataStoreProxy.instance().getValue("common_change_jobs_count_of_day", "") as String).let {
                if (it.isNotEmpty()) {
                    it.toInt()
                } else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    @JvmStatic
    fun getJobFlowApiType(): Int {
        // Parsed the same way as the change-jobs count, but both the empty case and the failure
        // case give 1.
        try {
            return (DataStoreProxy.instance().getValue("common_job_flow_api_type", "") as String).let {
                if (it.isNotEmpty()) {
                    it.toInt()
                } else 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    fun getJobNoticeIntervalTime(): Int {
        // A stored "" or a non-numeric string makes toInt throw, and the catch returns 60. For
        // example, "30" gives 30.
        try {
            return (DataStoreProxy.instance().getValue("common_job_notice_interval_time", "60") as String).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 60
    }

    /**
     *原生APPTHEME联动
     */
    fun getAppThemeSwitch(): Int {
        // Parsed from a string; a non-numeric stored value falls to the catch and returns 0.
        try {
            return (DataStoreProxy.instance().getValue("common_control_app_theme_switch", "0") as String).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getChangeJobBean(): Int {
        // Holds change_job_bean as written by saveSetupConfig(SetupConfigBean) on every call.
        return DataStoreProxy.instance().getValue("common_change_job_bean", 0) as Int
    }

    @JvmStatic
    fun getPublishRecruitmentConfig(): PublishRecruitmentConfig {
        return DataStoreProxy.instance().getValue("common_setup_config_publish_recruitment", PublishRecruitmentConfig()) as PublishRecruitmentConfig
    }

    @JvmStatic
    fun saveCallPhoneTipsRecord(record: Boolean) {
        // The key ends with the current user id, so the record is kept per user and pairs with
        // getCallPhoneTipsRecord.
        DataStoreProxy.instance().putValue("work_call_phone_tips_record_" + UserManager.getUserId(), record)
    }

    @JvmStatic
    fun getCallPhoneTipsRecord(): Boolean {
        return DataStoreProxy.instance().getValue("work_call_phone_tips_record_" + UserManager.getUserId(), false) as Boolean
    }

    @JvmStatic
    fun getKeYWechatGroupClickLimit(): Int {
        return DataStoreProxy.instance().getValue("key_wechat_group_click_limit", 0) as Int
    }

    @JvmStatic
    fun getUserInnerInspection(): Boolean {
        (DataStoreProxy.instance().getValue("user_inner_inspection", 0) as Int?)?.let {
            return it == 1
        } ?: return false
    }


    /**
     * valid defaults to true. The key is per user and is read by getNewGiftActivityValid.
     */
    fun saveNewGiftActivityValid(valid: Boolean = true) {
        DataStoreProxy.instance().putValue("work_new_gift_activity_valid_" + UserManager.getUserId(), valid)
    }

    @JvmStatic
    fun getNewGiftActivityValid(): Boolean {
        // Uses a default of true, so a user with no saved flag counts as valid.
        return DataStoreProxy.instance().getValue("work_new_gift_activity_valid_" + UserManager.getUserId(), true) as Boolean
    }

    @JvmStatic
    fun getFindJobCallPhoneBoxSwitch(): Boolean {
        // as? Int gives null instead of throwing when the stored value is not an Int, and null
        // maps to false. The default of 1 passed here maps to true.
        val findJobCallPhoneConfig = DataStoreProxy.instance().getValue("common_find_job_call_phone_config", 1) as? Int
        return findJobCallPhoneConfig?.let { 1 == it } ?: false
    }

    fun getJobDetailVerifySwitch(): Boolean {
        // Uses the same pattern with a default of 1; saveSetupConfig also stores 1 for an
        // unreadable value.
        val jobDetailVerifySwitch = DataStoreProxy.instance().getValue("job_detail_verify_switch", 1) as? Int
        return jobDetailVerifySwitch?.let { 1 == it } ?: false
    }

    /**
     * 获取附近资讯流开关配置
     */
    fun getFindWorkNearbySwitch(): Boolean {
        // Uses the same pattern; only a stored 1 gives true, and the default passed here is 1.
        val findWorkNearbySwitch = DataStoreProxy.instance().getValue("common_find_work_nearby_switch", 1) as? Int
        return findWorkNearbySwitch?.let { 1 == it } ?: false
    }

    /**
     * 是否显示"有问题？联系客服"按钮的标志位
     */
    fun getFindWorkIsShowContactConfig(): Boolean {
        // A Boolean written unconditionally by saveSetupConfig(SetupConfigBean).
        return DataStoreProxy.instance().getValue("common_find_work_is_show_contact_button", false) as Boolean
    }

    /**
     * 获取 金刚钉件配置
     */
    fun getFindWorkKingKongNConfig(): Int {
        // Returns the Int threshold as stored, with a default of 0.
        val kingKongConfig = DataStoreProxy.instance()
            .getValue("common_find_work_king_kong_n_config", 0) as Int
        return kingKongConfig
    }

    /**
     * 获取 是否展示"不感兴趣"按钮
     */
    fun getFindWorkUninterestedCloseButtonShow(): Boolean {
        // Only a stored 1 gives true; the default passed here is 0.
        val closeButtonShow = DataStoreProxy.instance()
            .getValue("common_find_work_show_uninterested_close_button", 0) as? Int
        return closeButtonShow?.let { 1 == it } ?: false
    }

    /**
     * 置顶工种免费拨打电话次数
     */
    fun getStickWorkerFreeCallTimes(): Int {
        // Holds 0 whenever the last stick_worker_free_call_times entry was not enabled.
        return DataStoreProxy.instance().getValue("stick_worker_free_call_times", 0) as Int
    }

    /**
     * 隐私协议弹窗样式
     */
    fun getPrivacyPopStyleSwitch(): Int {
        // Returns the Int style code as stored, with a default of 0.
        return DataStoreProxy.instance().getValue("privacy_pop_style_switch", 0) as Int
    }

    /**
     * 搜索页面弹窗推荐附近工种弹窗间隔N
     */
    fun getRecommendTipDialogConfigN(): Int {
        // Returns the interval N as stored, with a default of 0.
        val showRecommendTipDialogConfig = DataStoreProxy.instance()
            .getValue("common_find_work_show_recommend_tip_dialog_config", 0) as Int
        return showRecommendTipDialogConfig
    }

    /**
     * 发布招聘-取消底部广告栏配置
     */
    @JvmStatic
    fun getPublishRecruitRemoveAdvertiseConfig(): Boolean {
        // Only a stored 1 gives true; the default passed here is 0.
        val removeAdvertiseConfig = DataStoreProxy.instance()
            .getValue("common_publish_recruit_remove_advertise_config", 0) as? Int
        return removeAdvertiseConfig?.let { 1 == it } ?: false
    }

    /**
     * 工作详情完善弹窗缓存
     */
    fun saveGuidePerfectConfig(position: Int) {
        // This value is written only by callers of this method and is not taken from the server
        // response; it pairs with getGuidePerfectConfig.
        DataStoreProxy.instance().putValue("worker_guide_perfect_config", position)
    }

    /**
     * 工作详情完善弹窗缓存获取
     */
    fun getGuidePerfectConfig(): Int {
        return DataStoreProxy.instance().getValue("worker_guide_perfect_config", 0) as Int
    }

    /**
     * 代付方式切换开关
     */
    fun getBehalfPayTypeSwitch(): Int {
        // Returns the value written from behalf_pay_type_switch_popup, with a default of 0.
        return DataStoreProxy.instance().getValue("key_behalf_pay_type_switch", 0) as Int
    }

    /**
     * 是否显示建筑端的招工开通超值装修弹窗：true-展示弹窗，false-直接跳转
     */
    var architectureDetailsOpenEconomical = false
        /**
         * Set together with enterpriseDetailsOpenEconomical from the first part of
         * recruitment_details_open_economical_new.
         */
        private set

    /**
     * 是否显示企业端的招工开通超值装修弹窗：true-展示弹窗，false-直接跳转
     */
    var enterpriseDetailsOpenEconomical = false
        private set

    // 招工-文案
    var guidePurchaseVipText: String = ""
        /**
         * Filled from renewalJobGuidePurchaseVipCopyWriting; it is empty when the value is absent.
         */
        private set
    // 招工发布页-建筑工作人员工种，发布需要支付给用户权益配置
    var postJobBenefitsDescriptionArchitecturePaid: String = ""
    // 招工发布页-建筑工作人员工种，发布可选给用户的免费权益配置
    var postJobBenefitsDescriptionArchitectureGifted: String = ""
    // 招工发布页-企业工种，发布招聘时带给用户权益配置
    var postJobBenefitsDescriptionEnterprise: String = ""
    // 招工发布页-无工种，发布招聘时带给用户权益配置
    var postJobBenefitsDescriptionNoWorkType: String = ""

}
