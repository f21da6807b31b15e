/*
 * Login screen offering phone plus SMS code, WeChat or QQ sign-in, each of which hands off to the
 * presenter. Text watchers enable the login button only while both fields hold non-blank text, and
 * the agreement checkbox must be ticked before a code login is sent. Third-party results arrive by
 * two routes: QQ through onActivityResult and QQLoginManager into onQQLoginSuccess, and WeChat
 * through a local broadcast caught by WXLoginReceiver. Both routes refill socialMap, which the
 * presenter reads through getSocialData during login3rd. The receiver is registered in initView
 * and unregistered in onDestroy.
 */
package com.dalbelor.qa.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarMvpActivity;
import com.dalbelor.qa.qq.QQLoginManager;
import com.dalbelor.qa.web.WebActivity;
import com.dalbelor.qa.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 登录页面
 */

public class LoginActivity extends BaseToolbarMvpActivity<LoginContract.View, LoginContract
        .Presenter> implements LoginContract.View, QQLoginManager.QQLoginListener {
    @BindView(R.id.input_iv_del)
    ImageView inputIvDel;
    @BindView(R.id.input_et_phone)
    EditText inputEtPhone;
    @BindView(R.id.input_et_code)
    EditText inputEtCode;
    @BindView(R.id.input_tv_get_verify_code)
    TextView inputTvGetVerifyCode;
    @BindView(R.id.checkAgree)
    CheckBox checkAgree;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.ivLoginByWx)
    TextView ivLoginByWx;
    @BindView(R.id.ivLoginByQQ)
    TextView ivLoginByQQ;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Holds the code value passed in by onVerifyCodeSent.
     */
    private String mSmsCode;
    /**
     * WXLoginReceiver filters on this action and reads the code from the WX_LOGIN_CODE extra, so
     * any sender must use these same two strings.
     */
    public static String WX_LOGIN_ACTION = "WX_LOGIN_ACTION";
    public static String WX_LOGIN_CODE = "WX_LOGIN_CODE";
    private IWXAPI api;
    private WXLoginReceiver receiver;
    /**
     * Parameters for the next third-party login, rebuilt by each QQ or WeChat result. "sign" is 1
     * for QQ and 2 for WeChat, and whichever of "access_token" or "code" does not apply is set to
     * an empty string.
     */
    private Map<String, Object> socialMap;
    private QQLoginManager qqLoginManager;
    /**
     * Mirrors the agreement checkbox. It starts false, and the login button refuses a code login
     * while it is false.
     */
    private boolean mChecked;

    @Override
    protected void initView() {
        super.initView();

        socialMap = new HashMap<>();
        // The manager reports back to this activity through the QQLoginListener methods below.
        qqLoginManager = new QQLoginManager("YOUR_QQ_APP_ID", this);


        // The WeChat API is created and registered with the same app id before the click handler
        // can send any auth request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        IntentFilter intentFilter = new IntentFilter();//创建IntentFilter对象
        intentFilter.addAction(WX_LOGIN_ACTION);
        receiver = new WXLoginReceiver();
        //注册一个Broadcastreceiver 接收处理微信授权结果的响应: in-app only, so no other app can hand in a code
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);//注册intentFilter
        inputEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a field holding only spaces counts as empty and hides
                // the clear icon.
                String phone = inputEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    inputIvDel.setVisibility(View.VISIBLE);
                } else {
                    inputIvDel.setVisibility(View.GONE);
                }
                // Example: a phone of "12345" with a blank code gives false and the button stays
                // disabled; both non-blank gives true.
                boolean available = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty
                        (inputEtCode.getText().toString().trim());

                onActionAvailable(available);
            }
        });

        inputEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rule when the code changes, so editing either field
                // re-evaluates the button.
                boolean available = !TextUtils.isEmpty(inputEtPhone.getText().toString()
                        .trim()) && !TextUtils.isEmpty(inputEtCode.getText().toString().trim
                        ());

                onActionAvailable(available);
            }
        });

        // Swaps the box image to match its state and records the state for the login check.
        checkAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkAgree.setButtonDrawable(R.mipmap.agree_agreement);
            } else {
                checkAgree.setButtonDrawable(R.mipmap.not_agree_agreement);
            }
            mChecked = isChecked;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initView, so no WeChat result reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);//取消注册
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return getString(R.string.userLogin);
    }

    @Override
    protected LoginContract.Presenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginSuccess() {
        // Both the code login and the third-party login end here by closing the screen.
        finish();
    }

    @Override
    public String getPhone() {
        return inputEtPhone.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return inputEtCode.getText().toString().trim();
    }

    @Override
    public void onVerifyCodeSent(String code) {
        mSmsCode = code;
        // Clearing the text lets the hint show. The button stays unclickable until the countdown
        // reaches zero.
        inputTvGetVerifyCode.setText("");
        inputTvGetVerifyCode.setHint(getString(R.string.get_verify_code));
        inputTvGetVerifyCode.setClickable(false);
    }

    @Override
    public void onVerifyCodeCountdown(int s) {
        inputTvGetVerifyCode.setTextColor(getResources().getColor(R.color.textMain));
        String hint = String.format(getString(R.string.verify_code_countdown), s + "");
        inputTvGetVerifyCode.setText(hint);
        if (s == 0) {
            inputTvGetVerifyCode.setText(R.string.agin_get_verify_code);
            inputTvGetVerifyCode.setClickable(true);
        }
    }

    @Override
    public Map<String, Object> getSocialData() {
        // Returns the field itself, so the presenter sees the values most recently written by the
        // receiver or the QQ callback.
        return socialMap;
    }

    @Override
    public void onSocialLoginCallBack() {
        // The presenter calls this after login3rd finishes, whether it succeeded or failed.
        sendBroadcast(new Intent(WXEntryActivity.WX_LOGIN_FAILED));
    }

    @Override
    public void onActionAvailable(boolean available) {
        // Selected drives the enabled look, and clickable blocks taps while login is unavailable.
        btnLogin.setSelected(available);
        btnLogin.setClickable(available);
    }

    @OnClick({R.id.input_iv_del, R.id.input_tv_get_verify_code, R.id.btnLogin, R.id
            .ivLoginByWx, R.id.ivLoginByQQ, R.id.xieyi, R.id.yinsi})
    public void onViewClicked(View view) {
        // Every bound click target routes here and is told apart by its view id.
        switch (view.getId()) {
            case R.id.input_iv_del:
                inputEtPhone.setText("");
                break;
            case R.id.input_tv_get_verify_code:
                // request verify code
                getPresenter().requestVerifyCode();
                break;
            case R.id.xieyi:
                WebActivity.start(this, "服务协议", "http://www.qa-app" +
                        ".example/Terms/ask_terms_service.html");
                break;
            case R.id.yinsi:
                WebActivity.start(this, "隐私政策", "http://www.qa-app" +
                        ".example/Terms/ask_privacy_policy.html");
                break;
            case R.id.btnLogin:
                //用户编号和验证码都不能为空
                if (TextUtils.isEmpty(getPhone())) {
                    showToast(getString(R.string.input_phone));
                    return;
                } else if (TextUtils.isEmpty(getVerifyCode())) {
                    showToast(getString(R.string.input_code));
                    return;
                } else if (!mChecked) {
                    showToast(getString(R.string.not_agree_agreement));
                    return;
                }
                getPresenter().loginByCode();
                break;
            case R.id.ivLoginByWx:
                // With no WeChat client installed, no auth request is sent. Otherwise the result
                // comes back asynchronously through the broadcast handled by WXLoginReceiver.
                if (!api.isWXAppInstalled()) {
                    showToast("您的设备未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_yhjy";
                    api.sendReq(req);
                }
                break;
            case R.id.ivLoginByQQ:
                // The QQ result returns through onActivityResult below.
                qqLoginManager.launchQQLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ sign-in results come back as an activity result, so each result is forwarded to the
        // manager after the base handling.
        qqLoginManager.onActivityResultData(requestCode, resultCode, data);
    }

    @Override
    public void onQQLoginSuccess(JSONObject data, QQLoginManager.UserAuthInfo
            userAuthInfo) {
        // Clearing first leaves no keys from an earlier WeChat attempt. QQ login sends the access
        // token with sign 1 and an empty code.
        socialMap.clear();
        socialMap.put("access_token", userAuthInfo.accessToken);
        socialMap.put("sign", 1);
        socialMap.put("code", "");
        getPresenter().login3rd();

    }

    @Override
    public void onQQLoginError(UiError uiError) {

    }

    @Override
    public void onQQLoginCancel() {

    }

    /**
     * Handles the local broadcast registered in initView for WeChat authorization results.
     */
    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WX_LOGIN_ACTION)) {
                // If the extra is absent, getStringExtra returns null and the "code" entry is
                // stored as null.
                String code = intent.getStringExtra(WX_LOGIN_CODE);
                socialMap.clear();
                socialMap.put("code", code);
                // Mirror of the QQ entry: WeChat login sends the code with sign 2 and an empty
                // access token.
                socialMap.put("sign", 2);
                socialMap.put("access_token", "");
                getPresenter().login3rd();
            }
        }
    }
}
