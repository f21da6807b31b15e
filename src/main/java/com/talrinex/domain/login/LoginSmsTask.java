/*
 * Logs a user in by phone through HttpMgr's API and stores the returned login data before
 * reporting success. The request is enqueued asynchronously. Failures reach the UseCase callback
 * through ResultCallback's error lambda. onOk first saves the response's data as JSON in the
 * default preferences and only then signals onSuccess.
 */
package com.talrinex.domain.login;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.ResultCallback;
import com.talrinex.data.http.response.LoginResp;
import com.talrinex.domain.UseCase;

/**
 * 短信验证码登录: the server takes only the phone; the LoginData is kept under
 * PREFERENCE_LOGIN_DATA.
 */
public class LoginSmsTask extends UseCase<LoginSmsTask.RequestValues, LoginSmsTask.ResponseValue> {

    @Override
    protected void executeUseCase(LoginSmsTask.RequestValues requestValues) {
        HttpMgr.getApi().loginSms(requestValues.phone).enqueue(new ResultCallback<LoginResp>(
                (errorCode, desc) -> getUseCaseCallback().onError(errorCode, desc)) {
            @Override
            protected void onOk(LoginResp data) {
                // Saving before onSuccess means listeners can already read the new login from
                // preferences, which they must, because the empty ResponseValue carries none. Any
                // earlier login under this key is overwritten.
                PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA,
                        GsonUtils.fromObject(data.getData()));
                getUseCaseCallback().onSuccess(new LoginSmsTask.ResponseValue());
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String phone;

        private String verifyCode;

        public RequestValues(String phone, String verifyCode) {
            this.phone = phone;
            this.verifyCode = verifyCode;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
    }
}
