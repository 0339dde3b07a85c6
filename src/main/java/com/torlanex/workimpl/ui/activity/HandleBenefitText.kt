/*
 * Shows the benefit text, hiding its view when the text is null or blank.
 */
package com.torlanex.workimpl.ui.activity

import androidx.core.view.isVisible

internal fun PostJobActivity.handleBenefitText(sequence: CharSequence?) {
    _viewbinding.tvConsumeBenefit.text = sequence
    _viewbinding.tvConsumeBenefit.isVisible = sequence.isNullOrBlank().not()
}
