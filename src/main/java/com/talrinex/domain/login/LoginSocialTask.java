/*
 * Logs a user in through a third-party account by posting a map of sign, access_token and code to
 * HttpMgr's loginSocial endpoint. Failures reach the UseCase callback through ResultCallback's
 * error lambda. On success the response's data is saved as JSON in the default preferences before
 * onSuccess fires, so listeners find the login already stored.
 */
package com.talrinex.domain.login;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.ResultCallback;
import com.talrinex.data.http.response.LoginResp;
import com.talrinex.domain.UseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录 (sign 1 QQ with access_token, 2 WeChat with code); the LoginData is kept under
 * PREFERENCE_LOGIN_DATA.
 */
public class LoginSocialTask extends UseCase<LoginSocialTask.RequestValues, LoginSocialTask.ResponseValue> {

    @Override
    protected void executeUseCase(LoginSocialTask.RequestValues requestValues) {
        // All three keys are always put, even when a value is null, since HashMap accepts null
        // values. The task does not choose the credential by sign.
        Map<String, Object> map = new HashMap<>();
        map.put("sign", requestValues.sign);
        map.put("access_token", requestValues.accessToken);
        map.put("code", requestValues.code);
        HttpMgr.getApi().loginSocial(map).enqueue(new ResultCallback<LoginResp>(
                (errorCode, desc) -> getUseCaseCallback().onError(errorCode, desc)) {
            @Override
            protected void onOk(LoginResp data) {
                PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA,
                        GsonUtils.fromObject(data.getData()));
                getUseCaseCallback().onSuccess(new LoginSocialTask.ResponseValue());
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Boxed, so it may be null, and it is then put into the map as null.
         */
        private Integer sign;

        private String accessToken;

        private String code;

        public RequestValues(Integer sign, String accessToken, String code) {
            this.sign = sign;
            this.accessToken = accessToken;
            this.code = code;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
    }
}
