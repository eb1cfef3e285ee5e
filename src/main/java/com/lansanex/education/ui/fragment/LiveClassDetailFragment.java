/*
 * Shows a fixed web page in a WebView, together with a progress bar, a loading dialog and a
 * network-failure panel with a retry button. onCreateView binds the views and calls initView,
 * which sets up the WebView, starts loading url and wires the retry button. The WebViewClient
 * shows the dialog and hides the failure panel when a page starts, dismisses the dialog and
 * resizes images when it finishes, and shows the panel on load errors. The WebChromeClient updates
 * the progress bar and also shows the panel for not-found page titles.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.view.dialog.LoadingDialog;

/**
 * 班级详情
 */
public class LiveClassDetailFragment extends BaseFragment {

    private static final int NET_ERROR =101;
    private static final int NET_LIST_OK =102;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.netErrorTv)
    TextView netErrorTv;
    @BindView(R.id.btn_again_load)
    Button btnAgainLoad;
    @BindView(R.id.ll_network_failed)
    LinearLayout llNetworkFailed;


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    private WebSettings mWebSettings;

    /**
     * Created after loading starts but before the WebViewClient is installed, so the callbacks
     * that use it never see it null.
     */
    private LoadingDialog loadingDialog;

    /*网络错误页面*/
    private View mErrorView;


    /**
     * Loaded at startup and again by the retry button; navigating to other links does not change
     * it, so retry always returns to this page.
     */
    private String url = "http://m.v.huatu.com/wap/?#/other/informationDetail?id=662813&date=20191113";
    private String title = "";

    /**
     * The arguments Bundle stays empty; the page address comes from the url field.
     */
    public static LiveClassDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveClassDetailFragment mainNewFragment = new LiveClassDetailFragment();
        mainNewFragment.setArguments(bundle);
        return mainNewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Binding must come before initView because initView uses the bound WebView and retry
        // button.
        unbinder = ButterKnife.bind(this, view);

        initView(view);

        return view;
    }

    public View initView(View contentView) {
        initWebview();
        initErrorPage(); //初始化页面
        btnAgainLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the starting address; the resulting onPageStarted hides the failure
                // panel.
                webView.loadUrl(url);
            }
        });
        return contentView;
    }

    /**
     * Does nothing because all loading starts in onCreateView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null.
        unbinder.unbind();
    }

    /**
     * 公告资讯
     **/
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        mWebSettings = webView.getSettings();
        //设置是否支持js
        mWebSettings.setJavaScriptEnabled(true);
        //设置js接口方法
        webView.addJavascriptInterface(this, "nativeMethod");

        //缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置缩放
        mWebSettings.setBuiltInZoomControls(false);

        /*JavaScript 可以自动打开窗口*/
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否支持缩放
        mWebSettings.setSupportZoom(false);
        ////将图片调整到适合webview的大小
        mWebSettings.setUseWideViewPort(false);
        //缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        //设置缓存
        mWebSettings.setAppCacheEnabled(false);
        //启用DOM存储
        mWebSettings.setDomStorageEnabled(true);

        //字体设置
        mWebSettings.setTextZoom(100);

        // Loading starts here, before the clients below are set.
        webView.loadUrl(url);

        loadingDialog = new LoadingDialog(getActivity(), "拼命加载中...");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {

                    // Each new page load, including one started by retry, clears any failure panel
                    // left from an earlier load.
                    loadingDialog.show();
                    llNetworkFailed.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {

                    loadingDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs outside the try block, so an exception here is not caught by it.
                imgReset();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    llNetworkFailed.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                try {

                    llNetworkFailed.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //在访问所有内容时，都会有回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of handing it to the system.
                view.loadUrl(url);
                return true;
            }


        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //这里可以拿到H5的标题
                Log.i("webview====", title);
                try {
                    // A title such as "404 Not Found" contains "404" and shows the failure panel,
                    // as does the exact not-found title.
                    if (title.contains("404") || "找不到网页".equals(title)) {
                        //显示报错页面
                        llNetworkFailed.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {

                    progressbar.setProgress(newProgress);
                    // At 100 percent the bar is hidden and the inherited lodingDismiss is called.
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.INVISIBLE);
                        lodingDismiss();

                    }

                    String process = "";
                    if (newProgress < 100) {
                        process = newProgress + "%";
                    } else if (newProgress == 100) {
                        process = newProgress + "%";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });

    }


    /**
     * Limits each img in the page to the view width and keeps its aspect ratio, by running a
     * script once the page has finished loading.
     */
    private void imgReset() {
        //让网页中的图片自适应大小
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
                + "}" +
                "})()");
    }



    /**
     * 初始化网络错误界面
     */
    private void initErrorPage() {
        // Inflates the layout only on the first call; later calls keep the same view.
        if (mErrorView == null) {
            mErrorView = View.inflate(getActivity(), R.layout.layout_load_network_failed, null);

        }
    }





}
