/*
 * Starts a payment for a given price through either WeChat Pay or Alipay. Builder does the work:
 * each pay method posts a JSON order through HttpMgr and, on a good reply, hands the returned data
 * to the matching SDK. WeChat gets a PayReq. Alipay runs PayTask on a worker thread, and its
 * result comes back through a static Handler. Progress and outcome go to one static
 * IAlipayListener, so the last listener set applies to every Builder.
 */
package com.dalbelor.qa.vip;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.talrinex.common.Config;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.common.util.Ll;
import com.talrinex.common.util.Tt;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.response.StringResp;
import com.talrinex.data.http.response.WxPayResp;
import com.talrinex.data.model.WxPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbelor.qa.MyApplication;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PayUtil {


    /**
     * Only the activity is copied from the builder; the pay methods live on Builder itself.
     */
    private Activity mActivity;

    public PayUtil(Builder builder) {
        this.mActivity = builder.activity;
    }

    public static class Builder {
        private Activity activity;
        private static final int SDK_PAY_FLAG = 101;
        private static final int WXPAY = 1;
        private static final int ALIPAY = 2;
        /**
         * Static, so it is shared by every Builder and read by the static mHandler; a new
         * setListener call replaces it for all instances.
         */
        static IAlipayListener mListener;

        public void setListener(IAlipayListener listener) {
            mListener = listener;
        }

        /**
         * Made with the no-argument Handler constructor in static initialization, so it binds to
         * the looper of the thread that first initializes Builder.
         */
        private static Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        Map<String, String> payResult = (Map<String, String>) msg.obj;
                        String resultStatus = payResult.get("resultStatus");
                        // Only a resultStatus of "9000" is acted on; any other status ends here
                        // without calling the listener.
                        if ("9000".equals(resultStatus)) {
                            Ll.i("PAY", payResult.toString());
                            Tt.show(Config.getApplicationContext(), "支付成功");
                            if (mListener != null) {
                                mListener.paySuccess();
                            }
                        }
                        break;
                }
            }
        };

        public Builder(Activity activity) {
            this.activity = activity;
        }


        public void wxPay(float price) {
            if (mListener != null) {
                mListener.startRequest();
            }
            // The stored user id string is parsed to int here, so a non-numeric id throws
            // NumberFormatException before any request goes out.
            PayJson payJson=new PayJson(Integer.parseInt(MyApplication.getInstance().getLoginData().getUserinfoId()),
                    price, 2, "Android");
            String json = GsonUtils.fromObject(payJson);
            RequestBody body =
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), json);

            HttpMgr.getApi().pay(body).enqueue(new CommonCallback<WxPayResp>() {
                @Override
                public void onResponse(Call<WxPayResp> call, Response<WxPayResp> response) {
                    // endRequest fires for every HTTP response, error codes included, before the
                    // body is checked; only a body with code 200 reaches the WeChat SDK.
                    super.onResponse(call, response);
                    if (mListener != null) {
                        mListener.endRequest();
                    }
                    WxPayResp resp = response.body();
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            Ll.i("微信支付",resp.toString());
                            startWxPay(resp.getData());
                        }
                    }

                }

                @Override
                public void onFailure(Call<WxPayResp> call, Throwable t) {
                    super.onFailure(call, t);
                    // Network or conversion failures report requestError instead of endRequest.
                    if (mListener != null) {
                        mListener.requestError();
                    }
                }
            });
        }

        private void startWxPay(WxPayModel model) {
            // Copies the fields returned by the server, including its sign, into a PayReq and
            // sends it through the WeChat API.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = model.getAppId();
            request.partnerId = model.getPartnerId();
            request.prepayId = model.getPrepayId();
            request.nonceStr = model.getNonceStr();
            request.timeStamp = model.getTimestamp();
            request.packageValue = model.getPackageValue();
            request.sign = model.getSign();
            wxapi.sendReq(request);
        }


        public void aliPay(float price) {
            if (mListener != null) {
                mListener.startRequest();
            }
            // Same flow as wxPay, except that the user id stays a string and the id is sent as the
            // string "2".
            AliPayJson payJson=new AliPayJson( MyApplication.getInstance().getLoginData().getUserinfoId(),
                    price, "Android", "2");
            String json = GsonUtils.fromObject(payJson);
            RequestBody body =
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), json);
            HttpMgr.getApi().aliPay(body).enqueue(new CommonCallback<StringResp>() {
                @Override
                public void onResponse(Call<StringResp> call, Response<StringResp> response) {
                    super.onResponse(call, response);
                    if (mListener != null) {
                        mListener.endRequest();
                    }
                    StringResp resp = response.body();
                    if (resp != null) {
                        // The data of a successful response is the order string that is passed to
                        // payV2.
                        if (resp.isSuccess()) {
                            String str = resp.getData();
                            startAliPay(str);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StringResp> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mListener != null) {
                        mListener.requestError();
                    }
                }
            });
        }

        private void startAliPay(String info) {
            // PayTask.payV2 blocks, so it runs off the main thread
            Runnable payRunnable=()->{
                Log.i("info", info);
                PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(info, true);
                    // Posting the result to mHandler moves the status check and listener calls off
                    // this worker thread onto the handler's thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        /**
         * Pay-flow callbacks: startRequest comes before the order request and endRequest or
         * requestError when it returns. paySuccess comes only after an Alipay result with status
         * "9000".
         */
        public interface IAlipayListener {
            void startRequest();

            void endRequest();

            void requestError();

            void paySuccess();
        }
    }
}
