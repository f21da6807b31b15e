/*
 * Shared preferences store behind one eagerly built instance. Every read and write looks up the
 * file named by NAME through Config's application context.
 */
package com.talrinex.data.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.common.Config;

/**
 * Key-value storage in the shared preferences of the app's context.
 */
public class PreferencesRepository {

    private static final String NAME = "preferences";

    private static final PreferencesRepository INSTANCE = new PreferencesRepository();

    public static PreferencesRepository getDefaultInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // This looks up the file on each call; Android caches SharedPreferences per name, so
        // repeat lookups return the same object.
        return Config.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
