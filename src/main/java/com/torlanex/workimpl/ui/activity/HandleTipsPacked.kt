/*
 * Passes a tips pack to processingTipsPack with this activity as receiver.
 */
package com.torlanex.workimpl.ui.activity

import com.jz.basic.keel.bean.TipsPacked
import com.jz.scaffold.extension.processingTipsPack

internal fun PostJobActivity.handleTipsPacked(packed: TipsPacked) {
    this.processingTipsPack(packed)
}
