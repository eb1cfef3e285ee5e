package com.lansanex.education.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html image getter: each &lt;img&gt; gets a placeholder drawable at once; Glide loads the picture, which then
 * fills the placeholder (scaled to fit the TextView's width) and the text is laid out again.
 */
public class ImageGetterUtils {

    public static class MyImageGetter implements Html.ImageGetter {
        private final Context context;
        private final TextView textView;
        private final boolean fitWidth;

        public MyImageGetter(Context context, TextView textView) {
            this(context, textView, false);
        }

        /** fitWidth: scale every picture to the full width, not only the ones wider than it. */
        public MyImageGetter(Context context, TextView textView, boolean fitWidth) {
            this.context = context;
            this.textView = textView;
            this.fitWidth = fitWidth;
        }

        @Override
        public Drawable getDrawable(String source) {
            final UrlDrawable urlDrawable = new UrlDrawable();
            if (source == null || context == null) return urlDrawable;
            Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                    float density = textView.getResources().getDisplayMetrics().density;
                    int width = Math.round(resource.getWidth() * density);
                    int height = Math.round(resource.getHeight() * density);
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth > 0 && (fitWidth || width > maxWidth)) {
                        height = Math.round(height * (float) maxWidth / width);
                        width = maxWidth;
                    }
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = drawable;
                    urlDrawable.setBounds(0, 0, width, height);
                    textView.setText(textView.getText());
                }
            });
            return urlDrawable;
        }
    }

    /** Placeholder drawable that draws the loaded picture once it is there. */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
