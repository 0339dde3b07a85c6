/*
 * Receives a tip to show; as a fun interface it can be a lambda.
 */
package com.jz.basic.keel.processor

import com.jz.basic.keel.bean.TipsPacked

fun interface TipsProcessor {
    fun showTips(packed: TipsPacked)
}
