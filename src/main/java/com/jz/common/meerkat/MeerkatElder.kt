package com.jz.common.meerkat

import com.jz.meerkat.Meerkat

/**
 * Records an analytics event whose parameters the block sets.
 */
object MeerkatElder {

    fun onEvent(name: String, config: MeerkatParamConfigurator.(MeerkatParamConfigurator) -> Unit) {
        val configurator = MeerkatParamConfigurator()
        configurator.config(configurator)
        Meerkat.onEvent(name, configurator.params)
    }
}
