/*
 * Renders HTML into a TextView, with images in it loaded through ImageGetterUtils. The two public
 * entry points differ only in the fitWidth flag they pass to the shared helper, which hands that
 * flag on to the image getter.
 */
package com.lansanex.education.view.widget.textViewImg;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lansanex.education.util.ImageGetterUtils;

/**
 * 把 Html 设置到 TextView，其中的 &lt;img&gt; 图片用 Glide 加载（见 ImageGetterUtils）
 */
public class HtmlFromUtils {

    /** 题干、材料、解析：图片铺满文字宽度 */
    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        setHtml(activity, textView, html, true);
    }

    /** 标题和选项文字：图片保持原尺寸，比文字宽时才缩小 */
    public static void setTextFromHtmlOption(Activity activity, TextView textView, String html) {
        setHtml(activity, textView, html, false);
    }

    private static void setHtml(Activity activity, TextView textView, String html, boolean fitWidth) {
        // A null TextView is a silent no-op, so callers need not check before calling.
        if (textView == null) return;
        // Null or empty HTML clears the old text instead of reaching Html.fromHtml, so a reused
        // TextView shows nothing stale.
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        // No tag handler is passed, so tags Html.fromHtml does not handle itself are ignored.
        textView.setText(Html.fromHtml(html, new ImageGetterUtils.MyImageGetter(activity, textView, fitWidth), null));
    }
}
