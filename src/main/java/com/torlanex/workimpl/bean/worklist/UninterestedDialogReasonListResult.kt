/*
 * The reasons a not-interested dialog offers; list may be null.
 */
package com.torlanex.workimpl.bean.worklist

data class UninterestedDialogReasonListResult(val list: List<UninterestedReasonBean>? = null)
