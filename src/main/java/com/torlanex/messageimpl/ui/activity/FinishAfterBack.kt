/*
 * Closes the activity by calling finish and does nothing else.
 */
package com.torlanex.messageimpl.ui.activity

internal fun MessageBaseActivity.finishAfterBack() {
    finish()
}
