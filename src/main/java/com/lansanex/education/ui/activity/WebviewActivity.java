/*
 * Shows a web page from the url extra in a WebView, with the title extra in the header. The header
 * back arrow and the system back key both go through onBackPressed, which steps back through the
 * page history before it closes the activity.
 */
package com.lansanex.education.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.util.http.NetClient;

/**
 * 网页：打开 extras "url"，标题栏显示 "title"
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        topTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on, and wide viewport with overview mode fits
        // pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url loads nothing; otherwise the url goes through NetClient.withServer
        // before loading.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(NetClient.withServer(url));
        }
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked(View view) {
        onBackPressed();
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
        // Frees the WebView before the base activity's teardown.
        webView.destroy();
        super.onDestroy();
    }
}
