package com.talrinex.data.common.sms.auth;

import com.talrinex.data.DataSourceCallbacks.StringCallback;
import com.talrinex.data.common.sms.SmsRemoteDataSource;

/**
 * The API has no verify call, so a code is checked against the one sendMessage handed back for
 * that mobile (kept by SmsRemoteDataSource); it answers at once, with no request.
 */
public class SmsAuthRemoteDataSource implements SmsAuthDataSource {

    /**
     * Error code for a wrong code or none sent (-1 and -2 are the network's).
     */
    public static final int CODE_AUTH_FAILED = -3;

    private static SmsAuthRemoteDataSource INSTANCE;

    private SmsAuthRemoteDataSource() {

    }

    public static SmsAuthRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmsAuthRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void smsRegisterAuth(String mobile, String smsCode, StringCallback callback) {
        auth(mobile, smsCode, callback);
    }

    @Override
    public void smsBindPhoneAuth(String mobile, String smsCode, StringCallback callback) {
        auth(mobile, smsCode, callback);
    }

    @Override
    public void smsModifyPasswordAuth(String mobile, String smsCode, StringCallback callback) {
        auth(mobile, smsCode, callback);
    }

    @Override
    public void smsCurrentMobileAuth(String mobile, String smsCode, StringCallback callback) {
        auth(mobile, smsCode, callback);
    }

    /**
     * Runs on the caller's thread and calls back before returning. Codes are kept per mobile only,
     * so a code sent for one purpose passes another purpose's check.
     */
    private void auth(String mobile, String smsCode, StringCallback callback) {
        // Reads from the shared sender instance, the only one whose sends are stored.
        String sentCode = SmsRemoteDataSource.getInstance().getSentCode(mobile);
        if (sentCode == null) {
            callback.onError(CODE_AUTH_FAILED, "请先获取验证码");
        } else if (sentCode.equals(smsCode)) {
            // The code stays stored after a match, so it can be checked again.
            callback.onOk(sentCode);
        } else {
            callback.onError(CODE_AUTH_FAILED, "验证码错误");
        }
    }
}
