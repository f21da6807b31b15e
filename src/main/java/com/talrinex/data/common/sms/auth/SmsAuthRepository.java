/*
 * Passes SMS code checks for register, phone binding, password change and the current mobile to
 * one SmsAuthDataSource, fixed by the first getInstance call. Arguments pass through unchanged, so
 * whether a code is accepted, and what reaches the callback, is decided wholly by that source.
 */
package com.talrinex.data.common.sms.auth;

import com.talrinex.data.DataSourceCallbacks.StringCallback;

import java.util.Objects;

/**
 * Delegates every call unchanged to the wrapped source, like CommonRepository.
 */
public class SmsAuthRepository implements SmsAuthDataSource {

    private static SmsAuthRepository INSTANCE;
    /**
     * Every check goes to this source, which stays fixed once INSTANCE is set because later
     * getInstance calls ignore their argument.
     */
    private final SmsAuthDataSource mDataSource;

    private SmsAuthRepository(SmsAuthDataSource dataSource) {
        // A null source is rejected here with a NullPointerException instead of failing on the
        // first check.
        mDataSource = Objects.requireNonNull(dataSource);
    }

    /**
     * The source is used only on the first call; later calls return the existing instance.
     */
    public static SmsAuthRepository getInstance(SmsAuthDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new SmsAuthRepository(dataSource);
        }
        return INSTANCE;
    }

    @Override
    public void smsRegisterAuth(String mobile, String smsCode, StringCallback callback) {
        mDataSource.smsRegisterAuth(mobile, smsCode, callback);
    }

    @Override
    public void smsBindPhoneAuth(String mobile, String smsCode, StringCallback callback) {
        mDataSource.smsBindPhoneAuth(mobile, smsCode, callback);
    }

    @Override
    public void smsModifyPasswordAuth(String mobile, String smsCode, StringCallback callback) {
        mDataSource.smsModifyPasswordAuth(mobile, smsCode, callback);
    }

    @Override
    public void smsCurrentMobileAuth(String mobile, String smsCode, StringCallback callback) {
        mDataSource.smsCurrentMobileAuth(mobile, smsCode, callback);
    }
}
