/*
 * Static helpers that read and write single string, integer and boolean entries in a named
 * preference file, opened in private mode through MyApp's context. Each setter opens an editor,
 * writes one key and commits. The getters fall back to null, 0 or false when a key is absent.
 */
package com.norrevel.pestwareapp.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    private SharedPreferencesManager() {
    }

    private static SharedPreferences getSharedPreferences(String FILE_PREFERENCE) {
        // MODE_PRIVATE restricts the file to this app, and the same file name always opens the
        // same store.
        return MyApp.getContext().getSharedPreferences(FILE_PREFERENCE, Context.MODE_PRIVATE);
    }


    public static void setSomeStringValue(String dataLabel, String dataValue, String FILE_PREFERENCE) {
        SharedPreferences.Editor editor = getSharedPreferences(FILE_PREFERENCE).edit();
        editor.putString(dataLabel, dataValue);
        // commit writes to disk synchronously on the calling thread and returns a success flag,
        // which is dropped here.
        editor.commit();
    }
    public static void setSomeIntegerValue(String dataLabel, Integer dataValue, String FILE_PREFERENCE) {
        SharedPreferences.Editor editor = getSharedPreferences(FILE_PREFERENCE).edit();
        // The Integer is unboxed, so a null dataValue throws NullPointerException. The same holds
        // for the Boolean setter.
        editor.putInt(dataLabel, dataValue);
        editor.commit();
    }

    public static void setSomeBooleanValue(String dataLabel, Boolean dataValue, String FILE_PREFERENCE) {
        SharedPreferences.Editor editor = getSharedPreferences(FILE_PREFERENCE).edit();
        editor.putBoolean(dataLabel, dataValue);
        editor.commit();
    }

    public static String getSomeStringValue(String dataLabel, String FILE_PREFERENCE) {
        return getSharedPreferences(FILE_PREFERENCE).getString(dataLabel, null);
    }

    public static Integer getSomeIntegerValue(String dataLabel, String FILE_PREFERENCE) {
        // A stored 0 and a missing key both return 0 and cannot be told apart.
        return getSharedPreferences(FILE_PREFERENCE).getInt(dataLabel, 0);
    }

    public static Boolean getSomeBooleanValue(String dataLabel, String FILE_PREFERENCE) {
        return getSharedPreferences(FILE_PREFERENCE).getBoolean(dataLabel, false);
    }
}
