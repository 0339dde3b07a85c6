package com.jz.common.utils

import kotlin.random.Random

object RandomUtil {
    /**
     * Draws 1 or 2 by the weights "a:b" (e.g. "5:5" half each); 0 for anything else.
     */
    @JvmStatic
    fun generateRandomNumber(weights: String?, random: Random = Random.Default): Int {
        val parts = weights?.split(":")?.map { it.trim().toIntOrNull() } ?: return 0
        val a = parts.getOrNull(0) ?: return 0
        val b = parts.getOrNull(1) ?: return 0
        if (parts.size != 2 || a < 0 || b < 0 || a + b == 0) return 0
        return if (random.nextInt(a + b) < a) 1 else 2
    }
}
