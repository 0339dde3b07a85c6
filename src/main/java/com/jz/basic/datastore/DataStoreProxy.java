/*
 * Wraps named SharedPreferences files behind one shared instance that holds the application
 * context given to init. Any read or write before init throws IllegalStateException. putValue
 * picks the typed editor call by the value's class. getValue reads the raw stored object and
 * converts it toward the class of the default, so the default decides what comes back.
 */
package com.jz.basic.datastore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.jz.basic.json.JsonProxy;

/**
 * Key/value store by name, kept in SharedPreferences. Strings, booleans and numbers are stored as
 * they are; any other value as JSON, read back as the class of the default value.
 */
public class DataStoreProxy {

    public static final String DEFAULT_STORE = "jz_data_store";

    @SuppressLint("StaticFieldLeak")
    private static final DataStoreProxy INSTANCE = new DataStoreProxy();
    private Context context;

    public static DataStoreProxy instance() {
        return INSTANCE;
    }

    /** Called once by the application. */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    private SharedPreferences store(String storeName) {
        if (context == null) {
            throw new IllegalStateException("DataStoreProxy.init(context) was not called");
        }
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public <T> T getValue(String key, T defaultValue) {
        return getValue(key, defaultValue, DEFAULT_STORE);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue, String storeName) {
        Object stored = store(storeName).getAll().get(key);
        // With nothing stored, the default is returned. With a null default there is no class to
        // convert to, so the stored object comes back unchecked.
        if (stored == null || defaultValue == null) {
            return stored == null ? defaultValue : (T) stored;
        }
        // Numbers are converted to the default's type. For example, an int 5 read with default 0L
        // gives 5L, and a stored float read with a double default gives its double value.
        if (defaultValue instanceof Number && stored instanceof Number) {
            Number n = (Number) stored;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
            if (defaultValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            if (defaultValue instanceof Short) return (T) Short.valueOf(n.shortValue());
            if (defaultValue instanceof Byte) return (T) Byte.valueOf(n.byteValue());
            return (T) stored;
        }
        // Doubles are stored as strings, so "1.5" read with default 0.0 gives 1.5. Text that
        // doesn't parse gives the default.
        if (defaultValue instanceof Double && stored instanceof String) {
            try {
                return (T) Double.valueOf((String) stored);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        // A stored value of another type, such as a string read with a Boolean default, yields the
        // default.
        if (defaultValue instanceof String || defaultValue instanceof Boolean || defaultValue instanceof Number) {
            return defaultValue.getClass().isInstance(stored) ? (T) stored : defaultValue;
        }
        // Any other default is read as JSON into the default's runtime class. Bad JSON or a null
        // result yields the default.
        if (stored instanceof String) {
            try {
                Object value = JsonProxy.instance().fromJson((String) stored, defaultValue.getClass());
                return value == null ? defaultValue : (T) value;
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public void putValue(String key, Object value) {
        putValue(key, value, DEFAULT_STORE);
    }

    public void putValue(String key, Object value, String storeName) {
        SharedPreferences.Editor editor = store(storeName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putString(key, value.toString());
        } else {
            editor.putString(key, JsonProxy.instance().toJson(value));
        }
        editor.apply();
    }
}
