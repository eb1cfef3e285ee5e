/*
 * Loads and shows one course's details. initData reads "course_id" from the host activity's intent
 * and passes it to getData, which posts it to the course-details endpoint. The network callback
 * hands the result to a Handler: the raw JSON as message 1002, or NET_ERROR on failure. The
 * handler parses the JSON into CourceDetail with Gson, then either fills the bound views through
 * initView or shows the empty-state layout. Views are bound in onCreateView and released in
 * onDestroyView, so they must be bound before any response is handled.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.CourceDetail;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 班级详情
 */
public class LiveClassCourseFragment extends BaseFragment {

    /*直播课程*/
    @BindView(R.id.tv_couse_title)
    TextView tvCouseTitle;
    @BindView(R.id.tv_couse_stitle)
    TextView tvCouseStitle;
    @BindView(R.id.tv_couse_price)
    TextView tvCousePrice;
    @BindView(R.id.tv_couse_lesson)
    TextView tvCouseLesson;
    @BindView(R.id.tv_couse_buynum)
    TextView tvCouseBuynum;

    @BindView(R.id.tv_couse_detaile)
    HtmlTextView tvCouseDetaile;

    @BindView(R.id.webView)
    WebView webView;

    /*内容为空视图*/
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is the only
     * handle for clearing the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.scll_cl)
    ScrollView scllCl;
    /**
     * Read from the activity intent in initData; it is the only request parameter getData sends.
     */
    private String course_id;

    /**
     * NET_ERROR is the message code posted when the request fails; the success path posts the
     * literal 1002 instead.
     */
    private static final int NET_ERROR =101;
    private static final int NET_LIST_OK =102;

    private WebSettings mWebSettings;

    /**
     * The Bundle stays empty, so nothing is passed through fragment arguments; the course id comes
     * from the activity intent instead.
     */
    public static LiveClassCourseFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveClassCourseFragment mainNewFragment = new LiveClassCourseFragment();
        mainNewFragment.setArguments(bundle);
        return mainNewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_course, container, false);
        // Fills every @BindView field from the inflated view; initView and the handler depend on
        // these being set.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Fills the header views from one parsed course and loads its HTML description into the
     * WebView; the handler ignores the returned view.
     */
    public View initView(CourceDetail.DataBean bean) {

        /*标题*/
        tvCouseTitle.setText(bean.title);
        tvCouseStitle.setText(bean.introductio);

        // A max_price above zero shows a price: min "99" and max "199" gives "99-199", equal
        // strings give one value, and max "0" shows the free label. parseDouble throws on a null
        // or non-numeric value, and the handler's catch then skips the rest of this method.
        if (Double.parseDouble(bean.max_price) > 0) {
            // The check compares strings, not numbers, so "99" and "99.00" count as different and
            // produce a range.
            if (bean.min_price.equals(bean.max_price)) {
                tvCousePrice.setText(bean.max_price);
            } else {
                tvCousePrice.setText(bean.min_price + "-" + bean.max_price);
            }
        } else {
            tvCousePrice.setText("免费");
        }

        // The date range is shown only when both timestamps are above zero; otherwise only the
        // lesson count appears, for example course_num 12 gives "  共12课时".
        Double start = Double.parseDouble(bean.start_time);
        Double end = Double.parseDouble(bean.end_time);
        String tim = "";
        if (start > 0 && end > 0) {
            tim = bean.start_time_format + " - " + bean.end_time_format + "  共" + bean.course_num + "课时";
        } else {
            tim = "  共" + bean.course_num + "课时";
        }

        tvCouseLesson.setText(tim);
        tvCouseBuynum.setText("已有" + bean.buy_count + "人报名");

        initWebview(bean.desc);


        // Resets the scroll position after the header text changes height.
        scllCl.scrollTo(0,0);

        return mContentView;
    }

    @Override
    public void initData() {
        // getActivity() must be non-null here, and the request starts as soon as the id is read.
        course_id = getActivity().getIntent().getStringExtra("course_id");
        getData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; if a response arrives after this, initView throws and the
        // handler's catch absorbs it.
        unbinder.unbind();
    }


    /**
     * 课程详情
     **/
    @SuppressLint("JavascriptInterface")
    private void initWebview(String def) {
        // Sets up the WebView that shows the course description HTML; this runs once for each
        // successful response.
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

        // With a null base URL, the HTML string from desc is rendered with no origin to resolve
        // relative links against.
        webView.loadDataWithBaseURL(null, def, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {

                    // Image widths change once the page has loaded, which changes the content
                    // height, so the ScrollView is moved back to the top afterwards.
                    imgReset();
                    scllCl.scrollTo(0,0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            //在访问所有内容时，都会有回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every navigation inside this same WebView, and returning true stops the
                // system from handling the URL.
                view.loadUrl(url);
                return true;
            }


        });


    }

    /**
     * Runs a script in the loaded page that caps each img at the view width and keeps its aspect
     * ratio with height auto.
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
     * 课程详情
     **/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {

        // Runs on the looper of the thread that built the fragment. Only message 1002 does any
        // work; a NET_ERROR message falls through without changing the UI.
        @Override
        public boolean handleMessage(Message msg) {

            try {
                Gson gson = new Gson();
                switch (msg.what) {
                    case NET_ERROR:

                        break;
                    case 1002:
                        CourceDetail history = gson.fromJson((String) msg.obj, CourceDetail.class);
                        // A code of 1 means success; any other code shows the server's desc text
                        // as a toast.
                        if (history.code == 1) {

                            // Data that is present but empty shows the no-data layout instead of
                            // filling the views.
                            if (!ObjectisEmpty.isEmpty(history.data)) {
                                layoutNodata.setVisibility(View.GONE);
                                initView(history.data);
                            } else {
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showToast(history.desc);
                        }
                        break;

                }
            } catch (Exception e) {
                // Catches JSON errors, number-parse failures in initView and access to unbound
                // views, so a bad response never crashes the app.
                e.printStackTrace();
            }
            // Returning false lets the Handler fall back to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    /**
     * 课程详情
     **/
    private void getData() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("course_id", course_id);

        NetClient.getNetClient().Post("http://app.example/api/course/getCourseDetails", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String response) {
                // Wraps the raw response string so the handler can parse it on its own thread.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }
}
