/*
 * Keeps a static handle to the application, passes the context to the shared Config and
 * initialises it, and listens on the local broadcast bus for the login-expired action. Login state
 * is parsed from a JSON string preference on each call, so isLogin, isVip and getLoginUserId
 * always reflect the latest saved value. Setting that string to empty is what logs the user out.
 */
package com.dalbelor.qa;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbelor.qa.login.LoginActivity;
import com.talrinex.common.Config;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.data.LoginData;

/**
 * The app: sets up the configuration and answers who is logged in; a login that the server calls
 * expired is dropped and the login screen opens.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate before any activity runs.
     */
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Config.setApplicationContext(this);
        Config.initConfig();
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An empty string makes getLoginData return null, so isLogin is already false when
                // the login screen opens.
                PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA, "");
                // FLAG_ACTIVITY_NEW_TASK is needed because this start comes from the application
                // context, not from an activity.
                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter(Constants.BROADCAST_LOGIN_EXPIRED));
    }

    /**
     * The saved login, or null when nobody is logged in.
     */
    public LoginData getLoginData() {
        String loginData = PreferencesRepository.getDefaultInstance().getString(Constants.PREFERENCE_LOGIN_DATA, "");
        // Parsed again on every call, not cached.
        return TextUtils.isEmpty(loginData) ? null : GsonUtils.toObject(loginData, LoginData.class);
    }

    public boolean isLogin() {
        return getLoginData() != null;
    }

    public boolean isVip() {
        LoginData loginData = getLoginData();
        return loginData != null && loginData.getIsVip();
    }

    public String getLoginUserId() {
        LoginData loginData = getLoginData();
        // Returns an empty string, not null, when nobody is logged in.
        return loginData == null ? "" : loginData.getUserinfoId();
    }
}
