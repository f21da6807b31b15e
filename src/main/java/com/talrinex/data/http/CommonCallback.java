/*
 * Base Retrofit callback that reduces each reply to a BaseResp. It takes the decoded body, and
 * when that is null it falls back to parsing the error body as BaseResp JSON. It broadcasts a
 * local login-expired intent for code -10002. getBaseResp returns whatever the latest onResponse
 * stored, so an override has to call super.onResponse before reading it.
 */
package com.talrinex.data.http;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.common.Config;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.common.util.Ll;
import com.talrinex.data.Constants;
import com.talrinex.data.http.response.BaseResp;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Http接口请求结果回调基类
 */
public abstract class CommonCallback<T extends BaseResp> implements Callback<T> {

    public static final String TAG = "HttpCommonCallback";

    /**
     * Shared by every call this callback instance handles. Each onResponse overwrites it, and
     * onFailure leaves the previous value in place.
     */
    private BaseResp mBaseResp;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Ll.i(TAG, "网络请求成功 " + call.request().toString());
        //如果接口返回值404, 401, 500，这里获取的body为空
        mBaseResp = response.body();
        if (mBaseResp == null) {
            Ll.w(TAG, "response.body() == null，尝试从response.errorBody()中获取");
            //获取错误信息
            try {
                ResponseBody errorBody = response.errorBody();
                // string() reads and consumes the error stream, so it is read only once here. An
                // absent error body yields an empty string instead of a null.
                String errorMsg = (errorBody != null) ? errorBody.string() : "";
                Ll.w(TAG, "response.errorBody().string() == " + errorMsg);
                mBaseResp = GsonUtils.toObject(errorMsg, BaseResp.class);
            } catch (IOException e) {
                Ll.e(TAG, "response.errorBody().string() 转换成 BaseResp时出错: " + e.getMessage());
                e.printStackTrace();
            }
        }

        //如果从 response.errorBody().string() 中获取也没有，则直接返回
        if (mBaseResp == null) {
            Ll.e(TAG, "!!!!!!!!!!!!!!!!!!!!!!! Resp == null !!!!!!!!!!!!!!!!!!!!!!!");
            // Returns with mBaseResp still null, so no broadcast is sent and getBaseResp yields
            // null.
            return;
        }

        Ll.i(TAG, mBaseResp.toString());
        //登录信息失效，发送本地广播
        if (!mBaseResp.isSuccess()) {
            // Only this code triggers the broadcast; other unsuccessful codes are just logged
            // above.
            if (mBaseResp.getCode() == -10002) {
                Ll.w(TAG, "登录过期");
                LocalBroadcastManager
                        .getInstance(Config.getApplicationContext())
                        .sendBroadcast(new Intent(Constants.BROADCAST_LOGIN_EXPIRED));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Ll.w(TAG, "网络请求失败 " + call.request().toString() + " " + t);
    }

    protected BaseResp getBaseResp() {
        return mBaseResp;
    }
}
