package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks.StringCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.ResultCallback;
import com.talrinex.data.http.response.StringResp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Network-backed source: the API has one send-code call (sendMessage) for every purpose; the code
 * it hands back is kept per mobile for SmsAuthRemoteDataSource to check against.
 */
public class SmsRemoteDataSource implements SmsDataSource {

    /**
     * One shared instance: SmsAuthRemoteDataSource reads codes through getInstance(), so codes
     * kept by any other instance would never be checked.
     */
    private static SmsRemoteDataSource INSTANCE;

    /**
     * mobile -> the last code sent to it.
     */
    private final Map<String, String> mSentCodes = Collections.synchronizedMap(new HashMap<>());

    private SmsRemoteDataSource() {

    }

    public static SmsRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmsRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * The last code sent to this mobile, or null when none was sent.
     */
    public String getSentCode(String mobile) {
        return mSentCodes.get(mobile);
    }

    @Override
    public void smsRegister(String mobile, StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsLogin(String mobile, StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsBindPhone(String mobile, StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsModifyPassword(String mobile, StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsCurrentMobile(String mobile, StringCallback callback) {
        sendMessage(mobile, callback);
    }

    /**
     * Every purpose goes through here, so a later send to the same mobile replaces the stored
     * code, whichever purpose asked for it.
     */
    private void sendMessage(final String mobile, final StringCallback callback) {
        HttpMgr.getApi().sendMessage(mobile).enqueue(new ResultCallback<StringResp>(callback) {
            @Override
            protected void onOk(StringResp data) {
                // The code is stored before the callback runs, so a check started from onOk
                // already finds it. A null data stores null, which getSentCode reports as none
                // sent. Errors leave the stored code as it was.
                mSentCodes.put(mobile, data.getData());
                callback.onOk(data.getData());
            }
        });
    }
}
