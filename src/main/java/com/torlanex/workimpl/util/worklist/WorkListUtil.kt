package com.torlanex.workimpl.util.worklist

/** Texts of the job lists. */
object WorkListUtil {

    /** A contact record's job address: its city and address, else its location. */
    fun getShowAddressForNewFindWorkForContact(city: String?, address: String?, location: String?): String =
        listOfNotNull(city, address).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { location.orEmpty() }
}
