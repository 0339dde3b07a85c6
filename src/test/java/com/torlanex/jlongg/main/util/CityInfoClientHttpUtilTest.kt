/*
 * Checks that the city list reaches the local AppDatabase. The home loads it into the cities
 * table, and an empty reply from the newer endpoint makes the util fill the older jlg_city_data
 * table instead. cityName looks a city up by code in either table and returns null when no row
 * matches.
 */
package com.torlanex.jlongg.main.util

import android.os.Looper
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.stubserver.Call
import database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityInfoClientHttpUtilTest {

    private val backend = TestBackend()

    @After
    fun stop() = backend.stop()

    private fun cityName(table: String, nameColumn: String, codeColumn: String, code: String): String? =
        AppDatabase.getInstance().readableDatabase.rawQuery("SELECT $nameColumn FROM $table WHERE $codeColumn = ?", arrayOf(code))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun theHomeLoadsTheCityListIntoTheLocalDatabase() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("深圳市", cityName("cities", "name", "code", "440300"))
    }

    @Test
    fun anEmptyCityListFallsBackToTheOlderOne() {
        // The newer endpoint replies ok with an empty object, the case that triggers the fallback.
        backend.server.on("GET", "/service/common/cities") { Call.ok(JsonObject()) }
        CityInfoClientHttpUtil.initialize().getAllCityInfoListNew(org.robolectric.RuntimeEnvironment.getApplication())
        var name: String? = null
        // The fallback load finishes asynchronously, so this polls up to 50 × 100 ms = 5 s,
        // draining the main looper each time.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            name = cityName("jlg_city_data", "city_name", "city_code", "440300")
            if (name != null) break
            Thread.sleep(100)
        }
        assertEquals("深圳市", name)
        // The newer table stays without the row.
        assertEquals(null, cityName("cities", "name", "code", "440300"))
    }
}
