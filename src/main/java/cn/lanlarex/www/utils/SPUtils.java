/*
 * Stores and reads single values in a named private SharedPreferences file. put picks the typed
 * setter from the value's runtime class and get picks the typed getter from the default's class;
 * other types are kept as their toString text. Callers cast get's result to the type of their
 * default.
 */
package cn.lanlarex.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name; the value's (or default's) type picks the typed getter/setter.
 */
public class SPUtils {

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value removes the key instead of storing anything.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but a following get in the same process already
        // sees the value.
        editor.apply();
    }

    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default, or one of any other type, reads the key as a String; if the key holds
        // another type, SharedPreferences throws a ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
