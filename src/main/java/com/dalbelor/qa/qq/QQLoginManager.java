/*
 * Wraps the Tencent SDK's QQ login for one activity, which must also implement QQLoginListener
 * because the constructor casts the listener to Activity. launchQQLogin opens the login screen.
 * The activity must forward its onActivityResult arguments to onActivityResultData, so the SDK can
 * deliver the outcome to mUiListener, which turns it into a success, error or cancel callback.
 */
package com.dalbelor.qa.qq;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for an activity that listens for its outcome.
 */
public class QQLoginManager {

    private final Tencent mTencent;

    private final QQLoginListener mListener;

    private final IUiListener mUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK's success response is cast to JSONObject. Only the access token is copied
            // into UserAuthInfo, while the full object is also passed to the listener.
            JSONObject data = (JSONObject) response;
            UserAuthInfo userAuthInfo = new UserAuthInfo();
            // optString returns an empty string, not null, when the key is absent.
            userAuthInfo.accessToken = data.optString("access_token");
            mListener.onQQLoginSuccess(data, userAuthInfo);
        }

        @Override
        public void onError(UiError error) {
            mListener.onQQLoginError(error);
        }

        @Override
        public void onCancel() {
            mListener.onQQLoginCancel();
        }
    };

    /**
     * The listener is the activity that signs in.
     */
    public QQLoginManager(String appId, QQLoginListener listener) {
        mListener = listener;
        mTencent = Tencent.createInstance(appId, (Activity) listener);
    }

    public void launchQQLogin() {
        // "all" is the scope string passed to the SDK.
        mTencent.login((Activity) mListener, "all", mUiListener);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mUiListener);
    }

    public interface QQLoginListener {
        void onQQLoginSuccess(JSONObject data, UserAuthInfo userAuthInfo);

        void onQQLoginError(UiError uiError);

        void onQQLoginCancel();
    }

    public static class UserAuthInfo {
        public String accessToken;
    }
}
