/*
 * Screen that shows one web page whose title and address come from Intent extras. start packs both
 * extras; initData reads them back into fields; initView loads the address into the WebView; and
 * toolbarTitle hands the title to the base toolbar.
 */
package com.dalbelor.qa.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarActivity;

/**
 * Shows a web page (terms, privacy policy) in a WebView under a toolbar with its title.
 */
public class WebActivity extends BaseToolbarActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_URL = "EXTRA_URL";

    private String mTitle;
    private String mUrl;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // An activity cannot be started from a non-activity context, such as the application,
        // without a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Either value is null when its extra is missing; toolbarTitle then returns null, and
        // loadUrl gets null.
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void initView() {
        super.initView();
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, the WebView hands link navigation to another app; the default
        // client keeps pages loading inside this view.
        webView.setWebViewClient(new WebViewClient());
        // This reads mUrl, so it relies on initData having already filled it.
        webView.loadUrl(mUrl);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected String toolbarTitle() {
        return mTitle;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
