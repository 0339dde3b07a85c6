/*
 * Holds the string keys that name setup configuration entries, feature switches and A/B test
 * groups, as constants in one object so every caller uses the same spelling. The key is the value
 * of each constant, not its name. Renaming a constant changes nothing, but editing a string points
 * callers at a different entry. Many names do not match their values, so search for the string
 * instead of working it out from the identifier.
 */
package com.jz.common.mamanger

object SetupConfigKey {

    /**
     * The value is compared as an exact string, so it has to stay spelled exactly as written.
     */
    const val KEY_FIND_WORK_NEARBY_SWITCH = "nearby_informaiton_flow_switch"/*附近信息流频道开关*/
    const val KEY_PACKAGES_AND_CLIPBOARD = "packages_and_clipboard_switch"/*整包并且开启粘切板*/
    const val KEY_SWITCH_NEW_USER_AD = "switch_new_user_ad"/*新用户广告位*/

    /**
     * The name says API_TYPE while the value says apitype; only the value is the key.
     */
    const val KEY_JOB_FLOW_API_TYPE = "job_flow_apitype"/*招工页检索二期AB实验*/
    const val KEY_PRIVACY_POP_STYLE_SWITCH = "privacy_pop_style_switch"    /* 隐私政策弹窗AB*/

    const val KEY_RENEWAL_JOB_GUIDE_PURCHASE_VIP_COPYWRITING = "renewal_job_guide_purchase_vip_copywriting"
    const val SLOGAN_DISPLAY_TIME = "slogan_display_time"
    const val KEY_FIND_WORK_SHOW_UNINTERESTED_CLOSE_BUTTON = "find_work_show_uninterested_close_button"
    const val KEY_JGJ_FIND_WORKER_SHOW_UNINTERESTED_CLOSE_BUTTON = "find_worker_show_uninterested_close_button"

    /**
     * SLS_LEVEL and the keys near it have no KEY_ prefix, but they are plain string constants like
     * all the others.
     */
    const val SLS_LEVEL = "sls_level"
    const val CLIENT_CLICK_LIMIT_INTERVAL = "client_click_limit_interval"
    const val NEW_MIND_CUSTOMER = "new_mind_customer"
    const val ENABLE_MONEY_SAVING_PACKAGE_COUPON_POPUP_SWITCH = "enable_money_saving_package_coupon_popup_switch" //是否开启 省钱礼包弹窗优惠券
    const val USER_SAVINGS_PLAN_TRIGGER_FATIGUE_SWITCH = "user_savings_plan_trigger_fatigue_switch" //是否开启好友邀请时是否触发疲劳度规则

    /**
     * These two popup keys differ only in the page part of the value, find_worker or
     * personal_center.
     */
    const val POPUP_FIND_WORKER_VIP_GUIDE_CONFIG = "popup_find_worker_vip_guide_config" //找工人页面会员引导
    const val POPUP_PERSONAL_CENTER_VIP_GUIDE_CONFIG = "popup_personal_center_vip_guide_config" //个人中心页会员引导

    const val ECONOMICAL_CONSTRUCTION_POPUP_SWITCH = "economical_construction_popup_switch"  /*经济型施工弹窗开关*/
    /**
     * The value ends in _a, a suffix that the constant's name does not have.
     */
    const val SLS_PUBLISH_CARD_GROUP = "publish_card_group_a"

    /** ----------------------------------------------------------------------------------
     * 间隔多长时间播报最新招聘岗位（单位天）
     */
    const val KEY_JOB_NOTICE_INTERVAL_TIME = "job_notice_interval_time"

    /**
     * The value writes findjob and callphone as single words, unlike the name, which splits them
     * with underscores.
     */
    const val KEY_FIND_JOB_CALL_PHONE_BOX_SWITCH = "findjob_callphone_box_switch"

    /**
     * 找工人页面支持查看过的工人repeat
     */
    const val KEY_FIND_WORKER_REPEAT = "jgj_find_worker_repeat"
    const val KEY_WORK_DETAIL_GUIDE_CHAT_POP_SECOND = "work_detail_guide_chat_pop_second"

    const val JOB_DETAIL_VERIFY_SWITCH = "job_detail_verify_switch"//工作详情页[点查看电话弹出展示验证框]开关

    /**
     * 汇聚 配置项 key
     */
    const val KEY_JGJ_ATTENTION_WECHAT_STREAMER_JUMP_LINK = "jgj_attention_wechat_streamer_jump_link"//搜索关注微信公众号跳转链接
    /**
     * The value has no jgj prefix and reads easy_contact_intercept_switch, so searching for the
     * words in the name will not find it.
     */
    const val KEY_JGJ_USER_EASY_CONTACT_SWITCH = "easy_contact_intercept_switch" //找工人页面优选工人不消耗次数
    const val KEY_FIND_WORK_RECOMMEND_TIP_INTERVAL_TIME = "find_work_recommend_tip_interval_time"//找活页面小窗弹窗展示间隔
    const val KEY_JGJ_FIND_WORK_NEW_RECRUIT_TIPS_STAY_TIME = "jgj_find_work_new_recruit_tips_stay_time"//找活页面新岗提醒气泡显示时长
    const val KEY_JGJ_FIND_WORK_CHANGE_WORK_STATUS_DIALOG_CONFIG = "jgj_find_work_change_work_status_dialog_config"  /*找活页更新工作状态*/
    const val KEY_JGJ_PUBLISH_RECRUIT_SHOW_DIALOG_OR_TOAST = "jgj_publish_recruit_show_dialog_or_toast" //发布招聘完成页面展示弹窗还是气泡
    /**
     * The value has a _for_rank suffix that the name does not have.
     */
    const val KEY_JGJ_BANNER_DISPLAY_STAY_TIME = "jgj_banner_display_stay_time_for_rank" //首页底部开屏Banner屏停留时间
    const val KEY_JGJ_DOMAIN_WHITELIST = "jgj_domain_whitelist"
    const val KEY_JGJ_WORKER_HOME_LOOK_WORKER_N = "jgj_worker_home_look_worker_n" //工单详情页查看工人ab
    const val KEY_JGJ_WORKER_HOME_COMMUNICATE_WORKER_N = "jgj_worker_home_communicate_worker_n" //工单详情页沟通工人ab
    const val KEY_JGJ_FIND_WORKER_FILTER_EMPLOYMENT_TYPE = "jgj_find_worker_filter_employment_type"  //筛选支持的用工类型
    const val KEY_JGJ_JOIN_LOCAL_GROUP_N = "jgj_join_local_group_n" //加入查看个数弹窗
    /**
     * The two contact strategy keys differ only in the _1 and _2 at the end.
     */
    const val KEY_JGJ_CONTACT_REAL_ALERT_N_1 = "jgj_contact_real_alert_n_1" // 联系人策略1
    const val KEY_JGJ_CONTACT_REAL_ALERT_N_2 = "jgj_contact_real_alert_n_2" // 联系人策略2
    /**
     * These two keys have the same description; the more or less in the value is what tells them
     * apart.
     */
    const val KEY_JGJ_BROWSE_RECRUIT_MORE_ALERT_N = "jgj_browse_recruit_more_alert_n" // 浏览招工页的次数
    const val KEY_JGJ_BROWSE_RECRUIT_LESS_ALERT_N = "jgj_browse_recruit_less_alert_n" // 浏览招工页的次数
    const val KEY_JGJ_BROWSE_WORKER_GUIDE_ALERT_N_SWITCH = "jgj_browse_worker_guide_alert_n_switch" // 浏览找工人页首次一键联系弹窗开关
    const val KEY_JGJ_CONNECTION_WORKER_ALERT_N = "jgj_connection_worker_alert_n" // 未发布招工 或 在找活页往招工方切换次数
    const val KEY_JGJ_WORK_HOME_SYNTHESIS_AB = "jgj_work_home_synthesis_ab"
    const val KEY_JGJ_CHARGE_PAGE_ACTIVE_TAB_AB_TEST = "jgj_charge_page_active_tab_ab_test" /*入账页充值影响活动显示AB*/
    const val KEY_SWITCH_JGJ_BOSS_EXCHANGE_WORKER_CARD = "jgj_boss_exchange_worker_card_switch" /*老板换工卡*/
    const val KEY_JGJ_WORK_DETAIL_LOOK_RECRUIT_GET_AWARD = "jgj_work_detail_look_recruit_get_award" //查看找活人才 换豆子/领问答章

    const val KEY_GET_GPS_PERMISSION_NOT_SHOW_REASON_DIALOG = "get_gps_permission_not_show_reason_dialog"/*获取GPS权限请求拒绝的原因*/

    const val KEY_TEXT_SALARY_WS_BANK_OPEN_TIP = "text_salary_wangshangbank_open_tip"   /*文本工资开通网商银行提示文案*/

    /**
     * The value starts with an upper-case W; an all lower-case spelling would be a different
     * string.
     */
    const val KEY_WEAKEN_MESSAGE_PROMPTS = "Weaken_message_prompts"   /*是否弱化消息提醒*/
    const val KEY_WORK_COMPETITIVE_WORK_TYPE_SELECT_RECOMMEND = "rec_work_type_switch"   /*是否开启招工页职位类型弹窗选中曝光*/
    const val KEY_STICK_WORKER_FREE_CALL_TIMES = "stick_worker_free_call_times"

    const val KEY_APP_THEME = "app_theme" // 颜色切换拉取对应主题色

    const val KEY_SAFE_PHONE_NUMBER_SEGMENTS = "safe_phone_number_segments"   //安全号码段
    const val KEY_RESUME_PROMOTION_INTERVAL = "resume_promotion_interval"
    /**
     * The name and value use different words: the value is home_diamond_district_show_threshold.
     */
    const val KEY_FIND_WORK_KING_KONG_SHOW_CONFIG = "home_diamond_district_show_threshold"
    /**
     * One of two camel-case values in this object, along with findJob_resume_timer_seconds further
     * down.
     */
    const val KEY_H5_CACHE_CONFIG = "h5CacheConfig"/*h5缓存配置*/
    const val KEY_RECRUITMENT_DETAILS_OPEN_ECONOMICAL_NEW = "recruitment_details_open_economical_new"

    const val KEY_CHANGE_JOBS_COUNT_OF_DAY = "change_jobs_count_of_day"
    const val KEY_CLEAR_ADVERTISING_TIMER_SECONDS = "clear_advertising_timer_seconds"

    const val KEY_GROUP_PERSON_MAX_NUM = "group_person_max_num"
    /**
     * The value is the shorter group_chat_button, without the LIMIT part of the name.
     */
    const val KEY_GROUP_CHAT_BUTTON_LIMIT = "group_chat_button"            /*群聊公告/删除控制*/

    /**
     * The value, jgj_guide_improve_part_work, shares almost no words with the name.
     */
    const val KEY_PART_TIME_SELECT_GUIDE = "jgj_guide_improve_part_work"            /*兼职选择引导*/
    const val KEY_CALL_WARM_REMINDER_SWITCH = "call_warm_reminder_switch"
    /**
     * ZONE and NORM in these two names have no match in the values, which differ only in ending
     * with n_2 or n_1.
     */
    const val KEY_ZONE_JGJ_FORCE_AUTH_N_2 = "jgj_force_auth_n_2"
    const val KEY_NORM_JGJ_FORCE_AUTH_N_1 = "jgj_force_auth_n_1"
    const val KEY_MY_BANK_AUTH_SWITCH = "my_bank_auth_switch"

    /**
     * The value is first_work_record_integral, even though the name says REWARD.
     */
    const val KEY_FIRST_RECORD_REWARD = "first_work_record_integral"
    const val KEY_REALNAME_AUTH_SEND_BEAN = "realname_auth_send_bean"

    const val KEY_WORK_DAY_GUIDE = "work_day_guide"                       /*记工天流程引导控制*/

    const val KEY_BEHALF_PAY_TYPE_SWITCH = "behalf_pay_type_switch_popup"        /*是否显示代付收款 的强制工资账户弹窗*/

    /**
     * From here to the end, the constants are in alphabetical order by name.
     */
    const val FIELD_LOGIN_PAGE = "login_page"
    const val FIELD_WECHAT_CUSTOMER_CONFIG = "wechat_customer_config"
    /**
     * The value writes realname as one word, where the name has REAL_NAME.
     */
    const val GUIDE_TO_SUPPLEMENT_REAL_NAME_PHOTO = "guide_to_supplement_realname_photo"
    /**
     * The value has a _611 suffix that the name shortens to WORKER.
     */
    const val KEY_AB_TEST_WORKER = "ab_test_worker_611"
    const val KEY_APP_CRASH_AIR_BAG = "app_crash_air_bag"
    const val KEY_BROWSE_RECRUIT_GET_RESUME_EXPOSE = "jgj_browse_recruit_get_resume_expose"
    const val KEY_BROWSE_WORKER_GET_RECRUIT_EXPOSE = "jgj_browse_worker_get_recruit_expose"
    const val KEY_DAILY_FLOW_SWITCH = "daily_flow_switch"
    const val KEY_DISPLAY_SUBSCRIBE_AFTER_JOBS = "display_subscribe_after_jobs"
    const val KEY_FIND_JOB_RESUME_TIMER_SECONDS = "findJob_resume_timer_seconds"
    /**
     * The value is welfare_invite_givebeans_switch, with different words from the name.
     */
    const val KEY_GIVE_BEAN_BY_INVITE = "welfare_invite_givebeans_switch"
    /**
     * The values end in _1 and _2, where the names say ONE and TWO.
     */
    const val KEY_JGJ_RECRUIT_EQUITY_TIPS_ARCHITECTURE_WORK_TYPE_ONE = "jgj_recruit_equity_tips_architecture_work_type_1"
    const val KEY_JGJ_RECRUIT_EQUITY_TIPS_ARCHITECTURE_WORK_TYPE_TWO = "jgj_recruit_equity_tips_architecture_work_type_2"
    const val KEY_JGJ_RECRUIT_EQUITY_TIPS_ENTERPRISE_WORK_TYPE = "jgj_recruit_equity_tips_enterprise_work_type"
    const val KEY_JGJ_RECRUIT_EQUITY_TIPS_NO_WORK_TYPE = "jgj_recruit_equity_tips_no_work_type"
    /**
     * The value is jumbo_package, not the words in the name.
     */
    const val KEY_LARGE_RECHARGE_PACKAGE = "jumbo_package"
    /**
     * The value is only common_word.
     */
    const val KEY_MESSAGE_SHORTCUT_WORD_DATA = "common_word"
    const val KEY_PUBLISH_RECRUIT_REMOVE_ADVERTISE = "publish_recruit_remove_advertise"
    /**
     * The value is the short, general button_text, with no recruit or overview part.
     */
    const val KEY_RECRUIT_OVERVIEW_BUTTON_TEXT = "button_text"
    /**
     * The value is jgj_find_worker_insert_separator, not resume_divider.
     */
    const val KEY_RESUME_DIVIDER = "jgj_find_worker_insert_separator"
    const val KEY_SWITCH_ROLE_TYPE_GROUP_B_N = "switch_role_type_group_b_n"
    const val KEY_WORK_RECORD_ALERT_GAP = "work_record_alert_gap"
    /**
     * The six WS_BANK keys form two sets of count, desc and unit, one for open and one for trans;
     * they differ only in those parts of the value.
     */
    const val KEY_WS_BANK_OPEN_AWARD_COUNT = "ws_bank_open_award_count"
    const val KEY_WS_BANK_OPEN_AWARD_DESC = "ws_bank_open_award_desc"
    const val KEY_WS_BANK_OPEN_AWARD_UNIT = "ws_bank_open_award_unit"
    const val KEY_WS_BANK_TRANS_AWARD_COUNT = "ws_bank_trans_award_count"
    const val KEY_WS_BANK_TRANS_AWARD_DESC = "ws_bank_trans_award_desc"
    const val KEY_WS_BANK_TRANS_AWARD_UNIT = "ws_bank_trans_award_unit"
    const val KEY_XS_CHOOSE_BANKCARD = "xs_choose_bankcard"
    const val KEY_XS_CHOOSE_VERIFIED = "xs_choose_verified"
    /**
     * The name and value are the same words, upper case in the name and lower case in the value.
     */
    const val NOTIFY_THE_AUTHORITY = "notify_the_authority"
}
