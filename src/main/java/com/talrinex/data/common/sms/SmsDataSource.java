package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks.StringCallback;

/**
 * Sends an SMS verify code to a mobile; onOk gets the code the server sent.
 */
public interface SmsDataSource {

    /**
     * 注册验证码
     */
    void smsRegister(String mobile, StringCallback callback);

    /**
     * 登录验证码
     */
    void smsLogin(String mobile, StringCallback callback);

    /**
     * 绑定手机验证码
     */
    void smsBindPhone(String mobile, StringCallback callback);

    /**
     * 修改密码验证码
     */
    void smsModifyPassword(String mobile, StringCallback callback);

    /**
     * 当前手机号验证码
     */
    void smsCurrentMobile(String mobile, StringCallback callback);
}
