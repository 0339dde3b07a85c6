/*
 * Rewrites a city table in one SQLite transaction on the database from AppDatabase. The delete and
 * every insert commit together, or none of them do.
 */
package com.torlanex.jlongg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torlanex.jlongg.main.bean.CityInfoMode;

import java.util.List;

import database.AppDatabase;

/** The older city table (jlg_city_data) of the app's database. */
public class BaseInfoService {

    /**
     * Created when the class loads; getInstance returns this same object on every call.
     */
    private static final BaseInfoService INSTANCE = new BaseInfoService();

    public static BaseInfoService getInstance(Context context) {
        return INSTANCE;
    }

    /** Replaces the table's rows with the cities; then onDone, if any. */
    public void insertAllCityInfo(String table, List<CityInfoMode> cities, Runnable onDone) {
        SQLiteDatabase db = AppDatabase.Companion.getInstance().getWritableDatabase();
        // If any insert throws, endTransaction runs without setTransactionSuccessful, so the
        // delete is rolled back and the old rows stay. An empty list commits an empty table.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (CityInfoMode city : cities) {
                ContentValues values = new ContentValues();
                values.put("city_code", city.getCity_code());
                values.put("parent_code", city.getParent_code());
                values.put("city_name", city.getCity_name());
                // If two cities share a value under a unique constraint of the table, the later
                // row replaces the earlier one instead of aborting the transaction.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Runs on the calling thread, only after the commit. It does not run if an exception left
        // the block above.
        if (onDone != null) onDone.run();
    }
}
