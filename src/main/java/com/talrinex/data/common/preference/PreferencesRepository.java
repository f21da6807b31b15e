package com.talrinex.data.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.common.Config;

/**
 * Key-value storage in the app's shared preferences.
 */
public class PreferencesRepository {

    private static final String NAME = "preferences";

    private static PreferencesRepository INSTANCE;

    private final SharedPreferences mPreferences;

    private PreferencesRepository(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesRepository getDefaultInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreferencesRepository(Config.getApplicationContext());
        }
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
