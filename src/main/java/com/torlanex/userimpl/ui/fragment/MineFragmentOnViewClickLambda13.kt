/*
 * Fills in analytics parameters for one click event: user and page calls without arguments, block
 * "main", the title 企业认证 and seat 76.
 */
package com.torlanex.userimpl.ui.fragment

import com.jz.common.meerkat.MeerkatParamConfigurator

internal object MineFragmentOnViewClickLambda13 : Function1<MeerkatParamConfigurator, Unit> {
	override fun invoke(onEvent: MeerkatParamConfigurator) {
		onEvent.userId()
		onEvent.page()
		onEvent.block("main")
		onEvent.title("企业认证")
		onEvent.seat(76)
	}
}
