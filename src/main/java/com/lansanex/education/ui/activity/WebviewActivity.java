package com.lansanex.education.ui.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.util.http.NetClient;

/**
 * 网页：打开 extras "url"，标题栏显示 "title"
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ImageView topImgBack = (ImageView) findViewById(R.id.top_img_back);
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        webView = (WebView) findViewById(R.id.web_view);
        topTitle.setText(getIntent().getStringExtra("title"));
        topImgBack.setOnClickListener(v -> onBackPressed());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(NetClient.withServer(url));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
