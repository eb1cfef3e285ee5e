package com.lansanex.education.view.widget.textViewImg;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lansanex.education.util.ImageGetterUtils;

/**
 * Sets Html into a TextView, its &lt;img&gt; pictures loaded with Glide (see ImageGetterUtils).
 */
public class HtmlFromUtils {

    /** Question text, material, analysis: pictures fill the text's width. */
    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        setHtml(activity, textView, html, true);
    }

    /** Title and option text: pictures keep their own size, shrunk only when wider than the text. */
    public static void setTextFromHtmlOption(Activity activity, TextView textView, String html) {
        setHtml(activity, textView, html, false);
    }

    private static void setHtml(Activity activity, TextView textView, String html, boolean fitWidth) {
        if (textView == null) return;
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(html, new ImageGetterUtils.MyImageGetter(activity, textView, fitWidth), null));
    }
}
