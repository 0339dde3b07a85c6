package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jz.common.AppGlobal
import com.jz.common.city.db.CityDataPo

/** The app's local database: the city table (city_data) and the older one (jlg_city_data). */
class AppDatabase private constructor(private val context: Context) : SQLiteOpenHelper(context, "jlongg.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE city_data (code TEXT PRIMARY KEY, parent_code TEXT NOT NULL, name TEXT NOT NULL)")
        db.execSQL("CREATE TABLE jlg_city_data (city_code TEXT PRIMARY KEY, parent_code TEXT, city_name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun cityDataDao() = CityDataDao(this)

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** The database of the running application. */
        fun getInstance(): AppDatabase {
            val application = AppGlobal.getInstance().application
            return instance?.takeIf { it.context === application } ?: synchronized(this) {
                instance?.takeIf { it.context === application } ?: AppDatabase(application).also { instance = it }
            }
        }
    }
}

class CityDataDao(private val database: AppDatabase) {

    /** Replaces the city table's rows with the list. */
    fun flushCityDataList(list: List<CityDataPo>) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            db.delete("city_data", null, null)
            list.forEach {
                db.insertWithOnConflict("city_data", null, ContentValues().apply {
                    put("code", it.code)
                    put("parent_code", it.parentCode)
                    put("name", it.name)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
