/*
 * Runs the login use cases for the phone-and-code flow and for third-party sign-in, reading input
 * from the view and reporting results back through it. A verify-code request is validated locally,
 * shows loading, and on success starts a 60-second countdown that ticks the view once per second.
 * Each callback checks attachment before touching the view, so results that arrive after the
 * screen is gone are ignored. start does nothing, so work begins only when the view calls in.
 */
package com.dalbelor.qa.login;

import android.text.TextUtils;

import com.talrinex.common.util.TextValidator;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.SmsTask;
import com.talrinex.domain.common.TimeCountTask;
import com.talrinex.domain.login.LoginSmsTask;
import com.talrinex.domain.login.LoginSocialTask;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BasePresenter;

/**
 * <p>
 * 登录
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements
        LoginContract.Presenter {


    @Override
    public void start() {

    }

    @Override
    public void checkActionAvailable() {
        // Stricter than the activity's text watchers: the phone and the code must also pass
        // TextValidator's format checks, not merely be non-blank.
        boolean available = !TextUtils.isEmpty(getMvpView()
                .getPhone()) && TextValidator.isMobilePhone(getMvpView().getPhone()) &&
                !TextUtils.isEmpty(getMvpView().getVerifyCode()) && TextValidator.isVerifyCode
                (getMvpView().getVerifyCode());

        getMvpView().onActionAvailable(available);
    }

    @Override
    public void requestVerifyCode() {
        String phone = getMvpView().getPhone();
        // An empty phone and a malformed phone each stop here with their own toast, before any
        // request is made.
        if (TextUtils.isEmpty(phone)) {
            getMvpView().showToast(MyApplication.getInstance().getString(R.string.input_phone));
            return;
        }
        if (!TextValidator.isMobilePhone(phone)) {
            getMvpView().showToast(MyApplication.getInstance().getString(R.string
                    .phone_pattern_hint));
            return;
        }
        // Loading stays visible until a callback hides it. If the view detaches first, hideLoading
        // is skipped along with the rest of the callback.
        getMvpView().showLoading(false);
        UseCaseHandler.getInstance().execute(new SmsTask(), SmsTask.RequestValues.smsLogin
                (phone), new UseCase.UseCaseCallback<SmsTask.ResponseValue>() {
            @Override
            public void onSuccess(SmsTask.ResponseValue responseValue) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    // The view is told the code was sent before the countdown starts, so the
                    // button becomes unclickable before the first tick.
                    getMvpView().onVerifyCodeSent(responseValue.getCode());
                    countDown();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().showToast(error);
                }
            }
        });
    }

    private void countDown() {
        // 60 000 ms in total. Each tick's getNow value is divided by 1000 and cast to int, which
        // truncates, so 42 999 becomes 42.
        long total = 1000 * 60;
        UseCaseHandler.getInstance().execute(new TimeCountTask(), new TimeCountTask
                        .RequestValues(total, 0, 1000, true),
                new UseCase.UseCaseCallback<TimeCountTask.ResponseValue>() {
                    @Override
                    public void onSuccess(TimeCountTask.ResponseValue responseValue) {
                        if (isAttached2View()) {
                            getMvpView().onVerifyCodeCountdown((int) (responseValue.getNow() /
                                    1000));
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        if (isAttached2View()) {
                            getMvpView().showToast(error);
                        }
                    }
                });
    }

    @Override
    public void loginByCode() {
        // No validation happens here. The activity checks for non-empty fields and the agreement
        // before calling this method.
        getMvpView().showLoading(false);
        String phone = getMvpView().getPhone();
        String verifyCode = getMvpView().getVerifyCode();
        UseCaseHandler.getInstance().execute(new LoginSmsTask(), new LoginSmsTask
                .RequestValues(phone, verifyCode), new UseCase
                .UseCaseCallback<LoginSmsTask.ResponseValue>() {
            @Override
            public void onSuccess(LoginSmsTask.ResponseValue responseValue) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().onLoginSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().showToast(error);
                }
            }
        });
    }

    @Override
    public void login3rd() {
        getMvpView().showLoading(false);
        // Reads sign, access_token and code from the view's map when the call is made. The casts
        // require sign to be an Integer and the other two to be Strings or null.
        UseCaseHandler.getInstance().execute(new LoginSocialTask(), new LoginSocialTask
                .RequestValues((Integer) getMvpView().getSocialData().get("sign"),
                (String) getMvpView().getSocialData().get("access_token"),
                (String) getMvpView().getSocialData().get("code")), new UseCase.UseCaseCallback<LoginSocialTask.ResponseValue>() {
            @Override
            public void onSuccess(LoginSocialTask.ResponseValue responseValue) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    // On success the screen finishes and then the social callback is sent. On
                    // error only the callback runs, with no toast.
                    getMvpView().onLoginSuccess();
                    getMvpView().onSocialLoginCallBack();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isAttached2View()) {
                    getMvpView().onSocialLoginCallBack();
                    getMvpView().hideLoading();
                }
            }
        });

    }
}
