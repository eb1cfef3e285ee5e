// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), not served here: only the members the app calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/** Resolves <img src="name"> to the drawable resource of that name (the app's, else Android's). */
public class HtmlResImageGetter implements Html.ImageGetter {
    private final Context mContext;

    public HtmlResImageGetter(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
        if (id == 0) {
            id = mContext.getResources().getIdentifier(source, "drawable", "android");
        }
        // An unfound name gives null without a log line; HtmlTextView also logs an error.
        if (id == 0) {
            return null;
        }
        Drawable d = ContextCompat.getDrawable(mContext, id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
