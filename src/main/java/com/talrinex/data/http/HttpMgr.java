/*
 * Builds on first use one OkHttp client, one Retrofit instance and the Api implementation, and
 * hands out that Api through getApi. The client adds a logging network interceptor and a
 * common-parameters interceptor whose authorization comes from the stored login data. It uses
 * Config.HTTP_TIMEOUT_SECONDS for connect, read and write, and the Retrofit instance decodes
 * replies with Gson.
 */
package com.talrinex.data.http;

import android.text.TextUtils;

import com.sydebex.icer.http.CommonParamsInterceptor;
import com.sydebex.icer.http.LogInterceptor;
import com.talrinex.common.Config;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.data.LoginData;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http请求
 *
 */
public class HttpMgr {

    private static HttpMgr INSTANCE;

    private Retrofit mRetrofit;

    private Api mApi;

    private OkHttpClient mOkHttpClient;

    private HttpMgr() throws Exception {
        // Config.sApiUrl must be set before the first getApi call. Otherwise this throws,
        // getInstance rethrows it as IllegalStateException, and INSTANCE stays null so the next
        // call tries again.
        if (TextUtils.isEmpty(Config.sApiUrl)) {
            throw new Exception("Base url is null!");
        }
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .addNetworkInterceptor(new LogInterceptor())
                .addInterceptor(new CommonParamsInterceptor() {
                    @NotNull
                    @Override
                    public String getAuthorization() {
                        // The saved login JSON is read each time this method is called rather than
                        // captured once, so a later login or logout applies without rebuilding the
                        // client.
                        String loginInfoStr = PreferencesRepository.getDefaultInstance().getString(Constants.PREFERENCE_LOGIN_DATA, "");
                        // When nothing is saved, a null LoginData is passed on to
                        // LoginData.getAuthorization as is.
                        LoginData loginData = "".equals(loginInfoStr) ? null : GsonUtils.toObject(loginInfoStr, LoginData.class);
                        return LoginData.getAuthorization(loginData);
                    }
                });

        mOkHttpClient = builder
                .connectTimeout(Config.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(Config.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(Config.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();


        mRetrofit = new Retrofit
                .Builder()
                .client(mOkHttpClient)
                .baseUrl(Config.sApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mApi = mRetrofit.create(Api.class);
    }

    private static HttpMgr getInstance() {
        if (INSTANCE == null) {
            try {
                INSTANCE = new HttpMgr();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }
        return INSTANCE;
    }

    public static Api getApi() {
        return Objects.requireNonNull(getInstance()).mApi;
    }


}
