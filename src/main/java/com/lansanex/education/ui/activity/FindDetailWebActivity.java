package com.lansanex.education.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.util.http.NetClient;

/**
 * 资讯详情：FindTuijianFragment 传入文章 id（extra "detailId"）
 */
public class FindDetailWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_detail_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ImageView topImgBack = (ImageView) findViewById(R.id.top_img_back);
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        webView = (WebView) findViewById(R.id.web_view);
        topTitle.setText("资讯详情");
        topImgBack.setOnClickListener(v -> onBackPressed());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetClient.withServer("http://app.eduportal.example/index/news/detail/id/" + getIntent().getStringExtra("detailId")));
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
