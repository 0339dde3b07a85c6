/*
 * put writes through apply, so a get right after it in the same process already sees the new value
 * from SharedPreferences' in-memory map. get asks for the type of its default and falls back when
 * the stored value has another type.
 */
package com.hcs.uclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in a named SharedPreferences file, typed by the default (get) or the value (put). */
public class SPUtils {

    public static void put(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Any other type, null included, is stored as String.valueOf text, so null becomes the
        // text "null" and reads back only with a String default.
        if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, String.valueOf(value));
        // apply returns at once and writes to disk in the background, without reporting whether
        // the write succeeded.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            // Each typed getter throws ClassCastException when the key holds another type, which
            // the catch below handles.
            if (defaultValue instanceof String) return sp.getString(key, (String) defaultValue);
            if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
            if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
            if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
            if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        } catch (ClassCastException e) {
            // A stored String or a String default gives the stored value as text; for example, a
            // stored int 5 read with default "" returns "5". Other mismatches give the default.
            Object stored = sp.getAll().get(key);
            return stored instanceof String || defaultValue instanceof String ? String.valueOf(stored) : defaultValue;
        }
        // A default of any other type, or null, is returned without reading the file.
        return defaultValue;
    }
}
