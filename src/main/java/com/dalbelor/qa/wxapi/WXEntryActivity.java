/*
 * Receives WeChat SDK callbacks in a short-lived activity. The SDK object built in onCreate, and
 * again in onNewIntent, routes each incoming intent to onReq or onResp. A successful login
 * authorisation is passed on to the login screen as a local broadcast carrying its code. Every
 * response, whether it succeeded or not, ends with finish.
 */
package com.dalbelor.qa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbelor.qa.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat SDK callback: an authorised login becomes a WX_LOGIN_ACTION broadcast with its code for
 * LoginActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Sent by LoginActivity when a social login ends.
     */
    public static final String WX_LOGIN_FAILED = "WX_LOGIN_FAILED";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // This dispatches the launching intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This makes getIntent return the newest intent before it is dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a login authorisation that ended with ERR_OK is broadcast; cancelled, denied or
        // other responses send nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A LocalBroadcastManager broadcast stays within this app's process, so only receivers
            // registered with it, such as LoginActivity, see it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(LoginActivity.WX_LOGIN_ACTION)
                    .putExtra(LoginActivity.WX_LOGIN_CODE, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
