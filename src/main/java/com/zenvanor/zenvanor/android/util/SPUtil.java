package com.zenvanor.zenvanor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app (tokens, login name, flags) in one SharedPreferences file.
 * A value is a String or a Boolean; get returns it typed like the default.
 */
public class SPUtil {
    private static final String FILE_NAME = "zenvanor_sp";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Any non-Boolean is cast to String, so an Integer throws ClassCastException. A null value
        // passed to putString removes the key.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        // apply writes to disk in the background. The new value is visible to get at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        // The default's type decides which getter runs. Reading a key stored with the other type
        // throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
