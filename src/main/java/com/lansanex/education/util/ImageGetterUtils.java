/*
 * Gives Html.fromHtml images that arrive later. getDrawable returns an empty UrlDrawable at once
 * while Glide loads the bitmap in the background. The callback then sizes the bitmap, stores it
 * inside that same placeholder and resets the TextView's text so the spans are laid out again. The
 * shared placeholder is how the loaded image reaches the text.
 */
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
 * Html 图片加载：每个 &lt;img&gt; 先得到一个占位 drawable，Glide 加载完图片后填入占位
 * （按 TextView 宽度缩放），再重新排版文字
 */
public class ImageGetterUtils {

    public static class MyImageGetter implements Html.ImageGetter {
        private final Context context;
        private final TextView textView;
        private final boolean fitWidth;

        public MyImageGetter(Context context, TextView textView) {
            this(context, textView, false);
        }

        /** fitWidth：所有图片都缩放到满宽，而不只是比宽度大的图片 */
        public MyImageGetter(Context context, TextView textView, boolean fitWidth) {
            this.context = context;
            this.textView = textView;
            this.fitWidth = fitWidth;
        }

        @Override
        public Drawable getDrawable(String source) {
            final UrlDrawable urlDrawable = new UrlDrawable();
            // With no source or context the placeholder stays empty with zero bounds, so the image
            // takes no space.
            if (source == null || context == null) return urlDrawable;
            Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                    float density = textView.getResources().getDisplayMetrics().density;
                    // Bitmap pixels are scaled by screen density; a width of 300 at density 2
                    // gives 600.
                    int width = Math.round(resource.getWidth() * density);
                    int height = Math.round(resource.getHeight() * density);
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    // Scaling happens only once the TextView has been measured. For example,
                    // 600×400 with maxWidth 500 becomes 500×333 (400×500/600, rounded). With
                    // fitWidth, a 200×100 image is enlarged to 500×250.
                    if (maxWidth > 0 && (fitWidth || width > maxWidth)) {
                        height = Math.round(height * (float) maxWidth / width);
                        width = maxWidth;
                    }
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = drawable;
                    // The placeholder's own bounds must change too, because the span sizes the
                    // line from them.
                    urlDrawable.setBounds(0, 0, width, height);
                    textView.setText(textView.getText());
                }
            });
            return urlDrawable;
        }
    }

    /** 占位 drawable，图片加载完成后绘制该图片 */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
