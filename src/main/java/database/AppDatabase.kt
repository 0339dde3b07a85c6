/*
 * Opens one SQLite database per running application, creates its tables on first open, and hands
 * out lazily built DAOs that all share this helper. DAOs and callers go through three helpers.
 * query maps each cursor row with a lambda, update binds typed values into a compiled UPDATE or
 * DELETE, and replace inserts a row that overwrites any row with the same key. The Cursor
 * extensions at the end read a column by name as a nullable value.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jz.common.AppGlobal
import com.torlanex.messageimpl.db.JgjMessageInfoDao
import com.torlanex.messageimpl.db.JgjMessageInfoDaoImpl
import com.torlanex.messageimpl.db.JgjUserInfoDao
import com.torlanex.messageimpl.db.JgjUserInfoDaoImpl

/**
 * The app's local database (SQLite): messages, chat members, conversations, conversation events
 * and the city lists (cities; the older jlg_city_data). Every table that holds a user's data is keyed by that user's id (c_uid).
 */
class AppDatabase private constructor(private val application: Context) : SQLiteOpenHelper(application, NAME, null, VERSION) {

    /**
     * Lazy, so each DAO is built on first use and then reused for the life of this instance.
     */
    private val messageDao by lazy { JgjMessageInfoDaoImpl(this) }
    private val userDao by lazy { JgjUserInfoDaoImpl(this) }
    private val cityDao by lazy { CityDataDao(this) }

    fun jgjMessageInfoDao(): JgjMessageInfoDao = messageDao

    fun jgjUserInfoDao(): JgjUserInfoDao = userDao

    fun cityDataDao(): CityDataDao = cityDao

    override fun onCreate(db: SQLiteDatabase) {
        // The UNIQUE triple lets replace overwrite a message stored again with the same
        // client_msg_id; rows with a NULL in any of the three never clash, since SQLite counts
        // NULLs as distinct.
        db.execSQL(
            "CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, c_uid INTEGER NOT NULL, group_id INTEGER," +
                " class_type TEXT, sys_msg_type TEXT, msg_type TEXT, client_msg_id TEXT, msg_id INTEGER, send_time INTEGER," +
                " msg_sender INTEGER, is_auto_msg INTEGER, is_readed INTEGER, is_received INTEGER, msg_state INTEGER," +
                " is_active INTEGER, read_member_count INTEGER, data_json TEXT, UNIQUE (c_uid, group_id, client_msg_id))"
        )
        db.execSQL("CREATE INDEX messages_group ON messages (c_uid, group_id, msg_id)")
        db.execSQL("CREATE TABLE users (cid INTEGER, uid INTEGER, user_name TEXT, head_pic TEXT, PRIMARY KEY (cid, uid))")
        db.execSQL(
            "CREATE TABLE conversations (c_uid INTEGER, group_id INTEGER, role_type INTEGER, last_time INTEGER," +
                " last_msg_id INTEGER, max_msg_id INTEGER, last_msg_json TEXT, group_json TEXT, PRIMARY KEY (c_uid, group_id))"
        )
        // No key, so the same event for a conversation can be stored more than once.
        db.execSQL("CREATE TABLE conversation_events (c_uid INTEGER, group_id INTEGER, event TEXT, time INTEGER)")
        db.execSQL("CREATE TABLE cities (code TEXT PRIMARY KEY, parent_code TEXT, name TEXT)")
        db.execSQL("CREATE TABLE jlg_city_data (city_code TEXT PRIMARY KEY, parent_code TEXT, city_name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Rows of a query whose values are all parameters. */
    fun <T> query(sql: String, args: List<Any?>, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args.map { it?.toString() }.toTypedArray()).use { c ->
            val list = ArrayList<T>()
            // Each argument is passed as its string form, e.g. 42 becomes "42". The cursor is
            // closed once every row is mapped, so row must not keep it.
            while (c.moveToNext()) list.add(row(c))
            list
        }

    /** Runs an UPDATE or DELETE with bound values; the count of rows it changed. */
    fun update(sql: String, args: List<Any?>): Int =
        writableDatabase.compileStatement(sql).use { statement ->
            args.forEachIndexed { i, value ->
                when (value) {
                    // Indexes are 1-based. Only Long and Int bind as integers; anything else binds
                    // as its text, e.g. true as "true" and 1.5 as "1.5".
                    null -> statement.bindNull(i + 1)
                    is Long, is Int -> statement.bindLong(i + 1, (value as Number).toLong())
                    else -> statement.bindString(i + 1, value.toString())
                }
            }
            statement.executeUpdateDelete()
        }

    fun replace(table: String, values: ContentValues) {
        // REPLACE deletes the conflicting row before inserting, so a message row gets a new _id
        // unless values carries one.
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private const val NAME = "jlongg.db"
        private const val VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        /** The database of the running application (a new application, as in each test, opens its own). */
        fun getInstance(): AppDatabase {
            val application = AppGlobal.instance.application
            return instance?.takeIf { it.application === application } ?: synchronized(this) {
                // Checked again under the lock against the volatile field: the instance is reused
                // only while it belongs to the same application object, and otherwise a new one
                // replaces it.
                instance?.takeIf { it.application === application } ?: AppDatabase(application).also { instance = it }
            }
        }

        /** "?,?,?" for a list bound as separate parameters. */
        fun marks(count: Int): String = List(count.coerceAtLeast(1)) { "?" }.joinToString(",")
    }
}

/**
 * getColumnIndex gives -1 for a missing column, so a missing column and an SQL NULL both read as
 * null.
 */
fun Cursor.long(column: String): Long? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

fun Cursor.int(column: String): Int? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getInt(it) }

fun Cursor.text(column: String): String? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }
