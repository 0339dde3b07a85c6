/*
 * Shows generated detail text and saves it in the view model field matching the current work type.
 */
package com.torlanex.workimpl.ui.activity

internal fun PostJobActivity.handleGeneratedDetail(s: String) {
    _viewbinding.inputDetail.setText(s)
    // A null isEnterprise result counts as not enterprise, so the text goes to the architecture
    // field.
    if (_viewmodel.isEnterprise(_viewmodel.workTypeFlow.value) == true) {
        _viewmodel.enterpriseJobDetailGenerated = s
    } else {
        _viewmodel.architectureJobDetailByGenerated = s
    }
}
