/*
 * A Robolectric test that sends one real OkHttp call to the stub server through
 * CommonParamsInterceptor and LogInterceptor. It checks that the added headers reach the server,
 * which then returns the user matching the token, and that the logged request shows the token
 * masked.
 */
package com.sydebex.icer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dalbelor.qa.Stub;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.http.data.LoginData;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CommonParamsInterceptor and LogInterceptor in a client built as HttpMgr builds it, against the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    @Test
    public void headersAddedAndTokenMaskedInLog() throws Exception {
        // The token is derived from the stub's login JSON in the same way the app derives it from
        // a real login.
        String token = LoginData.getAuthorization(GsonUtils.toObject(
                Stub.server().loginJson("13900000000"), LoginData.class));
        // As a network interceptor, LogInterceptor runs after the application interceptor has
        // added its headers, so the logged request includes them.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new LogInterceptor())
                .addInterceptor(new CommonParamsInterceptor() {
                    @NotNull
                    @Override
                    public String getAuthorization() {
                        return token;
                    }
                }).build();

        // The query parameter sets this URL apart from other requests logged under the same tag.
        String url = "https://api.example:8085/applogininfo/flushuserinfo?from=InterceptorsTest";
        String body;
        // try-with-resources closes the response, and with it the connection.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            body = response.body().string();
            assertEquals("Android", response.request().header("equipment"));
        }
        // the server knew the user by the token header
        assertTrue(body, body.contains("\"code\":200") && body.contains("学霸小明"));

        // only this call's lines: the request, then the response
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogInterceptor").stream()
                .filter(item -> item.msg.contains(url)).collect(Collectors.toList());
        // Exactly two matching lines are expected: the request, then the response.
        assertEquals(2, logs.size());
        String sent = logs.get(0).msg;
        assertEquals(Log.INFO, logs.get(0).type);
        assertTrue(sent, sent.contains("equipment: Android") && sent.contains("token: ***"));
        // Alongside the "***" check, the raw token must not appear anywhere in the logged request.
        assertFalse(sent, sent.contains(token));
        assertTrue(logs.get(1).msg, logs.get(1).msg.contains("学霸小明"));
    }
}
