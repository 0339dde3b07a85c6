package com.torlanex.workimpl.bean.sticky

/**
 * What topping a job costs for the chosen days and cities: consume_num beans (have_num the user has),
 * or membership_num of a super member's free toppings (is_membership 1).
 */
data class StickyConfigEntity(
    val is_membership: Int = 0,
    val membership_num: Int = 0,
    val consume_num: Int = 0,
    val have_num: Int = 0,
    val membership_consume_info: MembershipConsumeInfo? = null,
    val membership_stick_config: StickConfig? = null,
    val stick_config: StickConfig? = null,
) {
    data class MembershipConsumeInfo(val membership_total_consume_num: Int = 0, val user_already_consume_num: Int = 0)

    /** weight: what a day of topping a province or a city counts; limit_num: how many at once. */
    data class StickConfig(val weight: Weight? = null, val basic_beans: Int = 0, val limit_num: Weight? = null)

    data class Weight(val province: Int = 0, val city: Int = 0)
}

/** The answer to a top order: need_buy 1 when the beans don't cover it (nothing was charged). */
data class StickyResultEntity(val need_buy: Int = 0)
