/*
 * Shows a centered privacy notice that stays open on outside taps. Its confirm and decline buttons
 * both report to the one callback given in the constructor, and its tv_yinsi link opens the
 * agreement page in WebviewActivity. Views are bound in onCreate before initview sets up the
 * window and listeners. The private helpers turn HTML into text whose links show their URL as a
 * toast.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.util.general.ToastUtil;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_bt_no)
    TextView tvBtNo;
    @BindView(R.id.tv_bt_ok)
    TextView tvBtOk;
    Context context;

    /**
     * Receives the clicks of both buttons; the caller tells them apart by the view's id.
     */
    private OnBtOkClickListener onBtOkClick;

    public interface OnBtOkClickListener {
        void onClick(View view);
    }

    @Override
    public void onClick(View view) {
        onBtOkClick.onClick(view);
    }

    public PrivacyDialog(Context context, OnBtOkClickListener onBtOkClick) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.onBtOkClick = onBtOkClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);//去除边框
        this.setCanceledOnTouchOutside(false);

        // Consumes the search key so it has no effect while the notice is open; every other key,
        // back included, gets default handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                return true;
            } else {
                return false;
            }
        });

        tvTitle.setText("温馨提示");
        // LinkMovementMethod makes the clickable spans in the content text respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons share this dialog's onClick, which forwards the tapped view unchanged.
        tvBtOk.setOnClickListener(this::onClick);
        tvBtNo.setOnClickListener(this::onClick);

    }


    @OnClick(R.id.tv_yinsi)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_yinsi) {
            Intent intent = new Intent();
            // Passes the agreement page address and its title as extras to the web view screen.
            intent.putExtra("url", "http://www.course-platform.example/Index/index/userAgreement.html");
            intent.putExtra("title", "用户隐私协议");
            intent.setClass(context, WebviewActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Copies the start, end and flags of the URLSpan onto a new ClickableSpan over the same range,
     * so tapping the link toasts its URL. The URLSpan itself is not removed.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                ToastUtil.showToast(urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects every URLSpan across the whole converted text. For example, one anchor over
        // "协议" yields a single span covering those two characters, and each span gets a toast
        // handler.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }
}
