package com.jz.common.dialog.buydialog

/**
 * What the buy-beans dialog is about: what the user is paying for (type, from, page), how many
 * beans it costs and how many the user has.
 */
class BuyWorkBeanManager private constructor(b: Builder) {
    val type = b.type
    val from = b.from
    val page = b.page
    val consumeNum = b.consumeNum
    val haveNum = b.haveNum
    val title = b.title
    val repurchaseDiscountToken = b.repurchaseDiscountToken

    class Builder {
        internal var type = 0
        internal var from = 0
        internal var page: String? = null
        internal var consumeNum = 0
        internal var haveNum = 0
        internal var title: String? = null
        internal var repurchaseDiscountToken: String? = null

        fun setType(type: Int) = apply { this.type = type }
        fun setFrom(from: Int) = apply { this.from = from }
        fun setPage(page: String?) = apply { this.page = page }
        fun setConsumeNum(consumeNum: Int) = apply { this.consumeNum = consumeNum }
        fun setHaveNum(haveNum: Int) = apply { this.haveNum = haveNum }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setRepurchaseDiscountToken(token: String?) = apply { repurchaseDiscountToken = token }
        fun build() = BuyWorkBeanManager(this)
    }
}
