/*
 * Verifies an SMS code for one of four purposes: registration, binding a phone, changing a
 * password or the current mobile. A RequestValues factory fixes the purpose, and executeUseCase
 * switches on it to call the matching SmsAuthRepository method with the mobile and code. One
 * shared callback wraps the returned string as the ResponseValue authCode or forwards the error.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.sms.auth.SmsAuthRemoteDataSource;
import com.talrinex.data.common.sms.auth.SmsAuthRepository;
import com.talrinex.domain.UseCase;

/**
 * 短信验证码 - 验证
 *
 */
public class SmsAuthTask extends UseCase<SmsAuthTask.RequestValues, SmsAuthTask.ResponseValue> {

    @Override
    protected void executeUseCase(SmsAuthTask.RequestValues requestValues) {
        // Built once per execution and given to whichever repository method the switch picks, so
        // every purpose reports through the same path.
        DataSourceCallbacks.StringCallback callback = new DataSourceCallbacks.StringCallback() {
            @Override
            public void onOk(String data) {
                getUseCaseCallback().onSuccess(new SmsAuthTask.ResponseValue(data));
            }

            @Override
            public void onError(int errorCode, String desc) {
                getUseCaseCallback().onError(errorCode, desc);
            }
        };

        // The private constructor is only reached through the four factories, so type is always
        // one of these four cases and the switch needs no default.
        switch (requestValues.type) {
            case RequestValues.TYPE_REGISTER:
                SmsAuthRepository.getInstance(SmsAuthRemoteDataSource.getInstance())
                        .smsRegisterAuth(requestValues.mobile, requestValues.smsCode, callback);
                break;
            case RequestValues.TYPE_BIND_PHONE:
                SmsAuthRepository.getInstance(SmsAuthRemoteDataSource.getInstance())
                        .smsBindPhoneAuth(requestValues.mobile, requestValues.smsCode, callback);
                break;
            case RequestValues.TYPE_MODIFY_PASSWORD:
                SmsAuthRepository.getInstance(SmsAuthRemoteDataSource.getInstance())
                        .smsModifyPasswordAuth(requestValues.mobile, requestValues.smsCode, callback);
                break;
            case RequestValues.TYPE_CURRENT_MOBILE:
                SmsAuthRepository.getInstance(SmsAuthRemoteDataSource.getInstance())
                        .smsCurrentMobileAuth(requestValues.mobile, requestValues.smsCode, callback);
                break;
        }
    }


    public static class RequestValues implements UseCase.RequestValues {

        /**
         * These values only select a branch in executeUseCase. They are numbered independently of
         * SmsTask, where 1 means login rather than bind phone.
         */
        private static final int TYPE_REGISTER = 0;

        private static final int TYPE_BIND_PHONE = 1;

        private static final int TYPE_MODIFY_PASSWORD = 2;

        private static final int TYPE_CURRENT_MOBILE = 3;

        private int type;

        private String mobile;

        private String smsCode;

        /**
         * Private, so callers must pick a purpose through a factory; mobile and smsCode are stored
         * without validation.
         */
        private RequestValues(int type, String mobile, String smsCode) {
            this.type = type;
            this.mobile = mobile;
            this.smsCode = smsCode;
        }

        public static SmsAuthTask.RequestValues register(String mobile, String smsCode) {
            return new SmsAuthTask.RequestValues(TYPE_REGISTER, mobile, smsCode);
        }

        public static SmsAuthTask.RequestValues bindPhone(String mobile, String smsCode) {
            return new SmsAuthTask.RequestValues(TYPE_BIND_PHONE, mobile, smsCode);
        }

        public static SmsAuthTask.RequestValues modifyPassword(String mobile, String smsCode) {
            return new SmsAuthTask.RequestValues(TYPE_MODIFY_PASSWORD, mobile, smsCode);
        }

        public static SmsAuthTask.RequestValues currentMobile(String mobile, String smsCode) {
            return new SmsAuthTask.RequestValues(TYPE_CURRENT_MOBILE, mobile, smsCode);
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        /**
         * The string passed to onOk, kept as received.
         */
        private String authCode;

        public ResponseValue(String authCode) {
            this.authCode = authCode;
        }

        public String getAuthCode() {
            return authCode;
        }
    }
}
