/*
 * Contract between the login screen and its presenter. The view supplies the phone, the code and
 * the social-login parameters and displays results. The presenter requests codes and runs both
 * kinds of login.
 */
package com.dalbelor.qa.login;

import com.dalbelor.qa.base.CommonContract;
import com.dalbelor.qa.base.IMvpView;
import com.dalbelor.qa.base.IPresenter;

import java.util.Map;

public interface LoginContract {

    // View

    interface View extends IMvpView, CommonContract.ActionButtonView {
        String getPhone();

        String getVerifyCode();

        void onVerifyCodeSent(String code);

        /**
         * Receives the whole seconds remaining; zero means the countdown has ended.
         */
        void onVerifyCodeCountdown(int s);

        void onLoginSuccess();

        /**
         * Map holding the "sign", "access_token" and "code" entries that the presenter reads in
         * login3rd.
         */
        Map<String, Object> getSocialData();

        void onSocialLoginCallBack();
    }

    // Presenter

    interface Presenter extends IPresenter<View>,
            CommonContract.ActionButtonPresenter {
        void requestVerifyCode();

        void loginByCode();

        void login3rd();
    }
}
