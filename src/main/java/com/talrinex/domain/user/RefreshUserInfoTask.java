/*
 * Fetches fresh login data for a user id through CommonRepository.refreshUserInfo and delivers it
 * to the UseCase callback. Unlike the two login tasks, it writes nothing to preferences: the
 * LoginData is only wrapped in a ResponseValue, and storing it, if needed, is up to whoever
 * handles onSuccess. Errors pass through with their original code and description.
 */
package com.talrinex.domain.user;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.domain.UseCase;

/**
 * 刷新用户信息: fetches the user's current LoginData by user id.
 */
public class RefreshUserInfoTask extends UseCase<RefreshUserInfoTask.RequestValues, RefreshUserInfoTask.ResponseValue> {

    @Override
    protected void executeUseCase(RefreshUserInfoTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .refreshUserInfo(requestValues.userId, new DataSourceCallbacks.LoginDataCallback() {
                    @Override
                    public void onOk(LoginData data) {
                        getUseCaseCallback().onSuccess(new RefreshUserInfoTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Sent unchanged, with no null or empty check.
         */
        private String userId;

        public RequestValues(String userId) {
            this.userId = userId;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * This is the LoginData object the repository delivered, not a copy.
         */
        LoginData data;

        public ResponseValue(LoginData data) {
            this.data = data;
        }

        public LoginData getData() {
            return data;
        }
    }
}
