/*
 * Round-trips values through DataStoreProxy.instance(). A data class, a Long and an Int come back
 * by key in the type of the given default, and a value put under the "other" group is not seen in
 * the default group. Putting null brings the default back.
 */
package com.jz.basic.datastore

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreProxyTest {

    data class Config(val gap: Int = 0, val name: String = "")

    private val store = DataStoreProxy.instance()

    @Test
    fun valuesComeBackByNameAndStoreAsTheDefaultsType() {
        store.putValue("config", Config(3, "vip"))
        assertEquals(Config(3, "vip"), store.getValue("config", Config()))

        store.putValue("time", 1700000000000L)
        assertEquals(1700000000000L, store.getValue("time", 0L))
        store.putValue("count", 5)
        assertEquals(5L, store.getValue("count", 0L))

        store.putValue("flag", true, "other")
        assertEquals(false, store.getValue("flag", false))
        assertEquals(true, store.getValue("flag", false, "other"))

        store.putValue("config", null)
        assertEquals(Config(), store.getValue("config", Config()))
    }
}
