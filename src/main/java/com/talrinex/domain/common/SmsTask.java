/*
 * Requests an SMS verification code for one of five purposes: registration, login, binding a
 * phone, changing a password or the current mobile. A static factory on RequestValues fixes the
 * purpose, and executeUseCase switches on it to call the matching SmsRepository method with only
 * the mobile. The string returned on success is wrapped as the ResponseValue code, and errors are
 * forwarded unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.sms.SmsRemoteDataSource;
import com.talrinex.data.common.sms.SmsRepository;
import com.talrinex.domain.UseCase;

/**
 * 短信验证码
 *
 */
public class SmsTask extends UseCase<SmsTask.RequestValues, SmsTask.ResponseValue> {

    @Override
    protected void executeUseCase(SmsTask.RequestValues requestValues) {
        DataSourceCallbacks.StringCallback callback = new DataSourceCallbacks.StringCallback() {
            @Override
            public void onOk(String code) {
                getUseCaseCallback().onSuccess(new SmsTask.ResponseValue(code));
            }

            @Override
            public void onError(int errorCode, String desc) {
                getUseCaseCallback().onError(errorCode, desc);
            }
        };

        // Every type comes from one of the five factories through the private constructor, so
        // exactly one case runs. A new purpose needs a constant, a factory and a case here.
        switch (requestValues.type) {
            case RequestValues.TYPE_REGISTER:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsRegister(requestValues.mobile, callback);
                break;
            case RequestValues.TYPE_LOGIN:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsLogin(requestValues.mobile, callback);
                break;
            case RequestValues.TYPE_BIND_PHONE:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsBindPhone(requestValues.mobile, callback);
                break;
            case RequestValues.TYPE_MODIFY_PASSWORD:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsModifyPassword(requestValues.mobile, callback);
                break;
            case RequestValues.TYPE_CURRENT_MOBILE:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsCurrentMobile(requestValues.mobile, callback);
                break;
        }
    }


    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Numbering differs from SmsAuthTask's: here 2 is bind phone and 3 is modify password,
         * while there they are 1 and 2. The constants are therefore not interchangeable between
         * the two tasks.
         */
        private static final int TYPE_REGISTER = 0;

        private static final int TYPE_LOGIN = 1;

        private static final int TYPE_BIND_PHONE = 2;

        private static final int TYPE_MODIFY_PASSWORD = 3;

        private static final int TYPE_CURRENT_MOBILE = 4;

        private int type;

        private String mobile;

        public static RequestValues smsRegister(String mobile) {
            return new RequestValues(TYPE_REGISTER, mobile);
        }

        public static RequestValues smsLogin(String mobile) {
            return new RequestValues(TYPE_LOGIN, mobile);
        }

        public static RequestValues smsBindPhone(String mobile) {
            return new RequestValues(TYPE_BIND_PHONE, mobile);
        }

        public static RequestValues smsModifyPassword(String mobile) {
            return new RequestValues(TYPE_MODIFY_PASSWORD, mobile);
        }

        public static RequestValues smsCurrentMobile(String mobile) {
            return new RequestValues(TYPE_CURRENT_MOBILE, mobile);
        }

        /**
         * Private, so a RequestValues can only be created with one of the five type constants; the
         * mobile is stored as given.
         */
        private RequestValues(int type, String mobile) {
            this.type = type;
            this.mobile = mobile;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        /**
         * The string the repository delivers to onOk, unchanged.
         */
        private String code;

        public ResponseValue(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

}
