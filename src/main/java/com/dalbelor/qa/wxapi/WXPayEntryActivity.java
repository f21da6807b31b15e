/*
 * Receives WeChat payment callbacks. The SDK object routes each intent to onReq or onResp, a
 * successful payment is announced to VIPActivity as an extra-less local broadcast, and the
 * activity then closes.
 */
package com.dalbelor.qa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbelor.qa.vip.VIPActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat SDK callback: a paid order becomes a WXPAY_BROAD broadcast for VIPActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent first keeps getIntent in step with what is being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a PayResp with ERR_OK is reported; a failed or cancelled payment just closes this
        // screen.
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(VIPActivity.WXPAY_BROAD));
        }
        // This runs for every response, so the screen never stays open after a callback.
        finish();
    }
}
