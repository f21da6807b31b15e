package com.talrinex.data.http;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.http.response.BaseResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Maps a call's outcome as CommonRemoteDataSource does: a successful body to onOk, otherwise the
 * server's code and message, the error body's, -2 with no readable body, or -1 on failure.
 */
public abstract class ResultCallback<T extends BaseResp> extends CommonCallback<T> {

    private final DataSourceCallbacks.ErrorCallback mErrorCallback;

    public ResultCallback(DataSourceCallbacks.ErrorCallback errorCallback) {
        mErrorCallback = errorCallback;
    }

    /**
     * The body of a response whose code is 200.
     */
    protected abstract void onOk(T data);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // getBaseResp is read below only after super has handled the response. Keep this order.
        super.onResponse(call, response);
        final T data = response.body();
        // Retrofit gives no parsed body for a non-2xx status, so such replies fall through to the
        // error-body branch.
        if (data != null) {
            // A parsed body whose code is not 200 goes to onError. onOk sees only successful
            // bodies.
            if (data.isSuccess()) {
                onOk(data);
            } else {
                mErrorCallback.onError(data.getCode(), data.getMessage());
            }
        } else {
            final BaseResp baseResp = getBaseResp();
            if (baseResp != null) {
                mErrorCallback.onError(baseResp.getCode(), baseResp.getMessage());
            } else {
                // -1 and -2 are reserved for network outcomes. SmsAuthRemoteDataSource uses -3, so
                // new codes must avoid all three.
                mErrorCallback.onError(-2, "Response Failed");
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        super.onFailure(call, t);
        mErrorCallback.onError(-1, "Network Failed");
    }
}
