package com.talrinex.data.common.sms.auth;

import com.talrinex.data.DataSourceCallbacks.StringCallback;

/**
 * Checks an SMS verify code for a mobile; onOk gets the code when it is right.
 */
public interface SmsAuthDataSource {

    /**
     * All four purposes share one contract. Unlike SmsDataSource, there is no login variant.
     */
    void smsRegisterAuth(String mobile, String smsCode, StringCallback callback);

    void smsBindPhoneAuth(String mobile, String smsCode, StringCallback callback);

    void smsModifyPasswordAuth(String mobile, String smsCode, StringCallback callback);

    void smsCurrentMobileAuth(String mobile, String smsCode, StringCallback callback);
}
