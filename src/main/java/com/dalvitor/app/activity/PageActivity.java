/*
 * Full-screen page that loads one web address inside the app: initView makes the title bar's back
 * button finish the screen and loads the intent's "url" extra, and initData has nothing to load.
 */
package com.dalvitor.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Shows the page at the "url" extra.
 */
public class PageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.mWebView);
        // A plain WebViewClient keeps taps on links inside this WebView instead of opening another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }
}
