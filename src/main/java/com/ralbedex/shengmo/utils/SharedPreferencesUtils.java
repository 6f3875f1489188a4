/*
 * Every call opens the same private file through the application context. setParam picks the
 * editor method by the runtime type of the value. getParam picks the getter by the type of the
 * default, so a key must be read with a default of the type it was written with, or
 * SharedPreferences throws ClassCastException.
 */
package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file: the session (uid, token, ...), the filters and the settings that
 * the screens keep. setParam stores a value under the type it has; getParam reads it back by the
 * type of the default.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as text, so a Double 1.5 becomes "1.5" and must be read
            // back with a String default; null is stored as "".
            editor.putString(key, object == null ? "" : object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getParam right after this already sees the new value.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default gives null for a missing key; a default of another type is used through
        // its toString.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * The same as getParam with a String default, but it needs no cast.
     */
    public static String geParam(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void clear(Context context) {
        // Removes every key, the session included. commit writes synchronously, unlike setParam's
        // apply.
        getPreferences(context).edit().clear().commit();
    }
}
