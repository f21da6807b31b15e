/*
 * Settings screen. initView shows the current cache size and a fixed version label, and hides the
 * logout button when logged out. OnViewClick clears the cache and re-reads its size, opens the
 * privacy or service web page, logs out by emptying the stored login data, or checks for a new
 * version. The version check fetches JSON with OkHttp off the UI thread, then moves to the UI
 * thread to parse it and either open an app store or show a toast that the app is current.
 */
package com.dalbelor.qa.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrinex.common.util.CommonUtils;
import com.talrinex.common.util.Tt;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.google.gson.Gson;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarActivity;
import com.dalbelor.qa.util.CleanDataUtils;
import com.dalbelor.qa.web.WebActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//设置页面
public class SettingActivity extends BaseToolbarActivity  {
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_clear)
    RelativeLayout tvClear;
    @BindView(R.id.btnOutLogin)
    View btnOutLogin;

    @Override
    protected void initView() {
        super.initView();
        // If reading the size throws, this stays null and setText shows empty text.
        String totalCacheSize = null;
        try {
            totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(totalCacheSize);
        tvVersion.setText("1.3.0");

        // Logged-out users never see the logout button; logging out below hides it without leaving
        // the screen.
        if (!MyApplication.getInstance().isLogin()) {
            btnOutLogin.setVisibility(View.GONE);
        }

    }

    @Override
    protected String toolbarTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }


    /**
     * to_score is bound but has no case, so taps on it do nothing.
     */
    @OnClick({R.id.tv_clear, R.id.to_score, R.id.tv_privacy, R.id.btnOutLogin, R.id.tv_agreement, R.id.llVersion})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear: {
                try {
                    // The size is read again after clearing so the label shows what remains. If
                    // either call throws, the label keeps its old value and the stack trace is
                    // printed.
                    CleanDataUtils.clearAllCache(this);
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
                    tvCacheSize.setText(totalCacheSize);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.tv_privacy: {//用户隐私
                WebActivity.start(this, "隐私政策", "http://www.app-terms.example/Terms/ask_privacy_policy.html");
                break;
            }
            case R.id.btnOutLogin: {//退出登录

                // Writes an empty string over the login JSON that MyFragment caches under the same
                // key, then hides the button; the screen stays open.
                PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA, "");//清空首选项本次登录基本数据
                btnOutLogin.setVisibility(View.GONE);

                break;
            }
            case R.id.tv_agreement: {//用户协议
                WebActivity.start(this, "服务协议", "http://www.app-terms.example/Terms/ask_terms_service.html");
                break;
            }
            case R.id.llVersion: {//检查新版本
                getNewVersion();
                break;
            }

        }
    }

    //获取最新版本apk版本号
    private void getNewVersion() {
        // The call is enqueued, so this method returns at once and results arrive in the callbacks
        // below.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://api.app-market.example:8086/marketinfo/viewapps?sign=2&appid=3")
                .get().build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp runs enqueued callbacks off the UI thread, so the toast is posted with
                // runOnUiThread.
                runOnUiThread(() -> Tt.show(SettingActivity.this, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here because string() blocks on I/O; only the finished string
                // is handed to the UI thread.
                final String result = response.body().string();

                runOnUiThread(() -> {
                    // Parsing is a chain: non-empty body, a "status" of 200, a non-empty "data"
                    // string, then a VersionModel from Gson. Any other shape ends with nothing
                    // shown; for example, {"status":500} does nothing, and a missing "status" ends
                    // in the caught JSONException.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            if (status == 200) {
                                String data = object.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    VersionModel versionModel = new Gson().fromJson(data, VersionModel.class);
                                    if (versionModel != null) {
                                        // isDownLoad decides between sending the user to a store
                                        // page and saying the version is current.
                                        if (versionModel.isDownLoad()) {
                                            startMarket(versionModel.getAppmarkAddress());
                                        } else {
                                            Tt.show(SettingActivity.this, "当前为最新版本");

                                        }


                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    //进入应用市场
    final void startMarket(String marketUrl) {
        // If CommonUtils.isAvilible reports this package installed, that app opens the detail page
        // for this app's package. Otherwise the address from the server is opened with
        // ACTION_VIEW, and the system picks a handler.
        String pkgName = "com.tencent.android.qqdownloader";
        if (CommonUtils.isAvilible(this, pkgName)) {
            CommonUtils.launchAppDetail(getApplicationContext(), "com.dalbelor.qa", pkgName);
        } else {
            Uri uri = Uri.parse(marketUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


}
