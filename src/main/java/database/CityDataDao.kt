package database

import android.content.ContentValues
import com.jz.common.city.db.CityDataPo

/** The city list of the local database (table cities). */
class CityDataDao(private val db: AppDatabase) {

    /** Replaces the stored cities with the list. */
    fun flushCityDataList(list: List<CityDataPo>) {
        db.writableDatabase.run {
            beginTransaction()
            try {
                delete("cities", null, null)
                list.forEach {
                    db.replace("cities", ContentValues().apply {
                        put("code", it.code)
                        put("parent_code", it.parentCode)
                        put("name", it.name)
                    })
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }
}
