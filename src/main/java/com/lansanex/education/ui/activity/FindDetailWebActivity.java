/*
 * Displays one news article in a WebView. initView enables JavaScript and DOM storage and loads
 * the page for the "detailId" extra after passing the address through NetClient.withServer. Back,
 * from the title bar or the system, walks the page history before closing. onDestroy destroys the
 * WebView before the base class runs.
 */
package com.lansanex.education.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.util.http.NetClient;

/**
 * 资讯详情：FindTuijianFragment 传入文章 id（extra "detailId"）
 */
public class FindDetailWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_detail_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetClient.withServer("http://app.eduportal.example/index/news/detail/id/" + getIntent().getStringExtra("detailId")));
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
        webView.destroy();
        super.onDestroy();
    }
}
