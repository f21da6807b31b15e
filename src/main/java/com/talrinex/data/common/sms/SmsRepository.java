/*
 * Passes SMS send-code requests for register, login, phone binding, password change and the
 * current mobile straight through to one SmsDataSource, fixed by the first getInstance call.
 * Results reach the caller only through the StringCallback that the source invokes, and the
 * repository adds no caching or checks of its own.
 */
package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks.StringCallback;

import java.util.Objects;

/**
 * Delegates every call unchanged to the wrapped source, like CommonRepository.
 */
public class SmsRepository implements SmsDataSource {

    private static SmsRepository INSTANCE;
    /**
     * Every override forwards to this source with the same arguments, so each call's outcome and
     * callback come only from it.
     */
    private final SmsDataSource mDataSource;

    private SmsRepository(SmsDataSource dataSource) {
        // A null source fails here at construction with a NullPointerException, not later on the
        // first forwarded call.
        mDataSource = Objects.requireNonNull(dataSource);
    }

    /**
     * The source is used only on the first call; later calls return the existing instance.
     */
    public static SmsRepository getInstance(SmsDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new SmsRepository(dataSource);
        }
        return INSTANCE;
    }

    @Override
    public void smsRegister(String mobile, StringCallback callback) {
        mDataSource.smsRegister(mobile, callback);
    }

    @Override
    public void smsLogin(String mobile, StringCallback callback) {
        mDataSource.smsLogin(mobile, callback);
    }

    @Override
    public void smsBindPhone(String mobile, StringCallback callback) {
        mDataSource.smsBindPhone(mobile, callback);
    }

    @Override
    public void smsModifyPassword(String mobile, StringCallback callback) {
        mDataSource.smsModifyPassword(mobile, callback);
    }

    @Override
    public void smsCurrentMobile(String mobile, StringCallback callback) {
        mDataSource.smsCurrentMobile(mobile, callback);
    }
}
