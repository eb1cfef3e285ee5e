/*
 * Two Glide shortcuts that load a url into an ImageView: GlideHeade crops the image to a circle,
 * and loadImageView shows it without any transformation.
 */
package com.lansanex.education.util.general;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /** 头像，裁剪为圆形 */
    public static void GlideHeade(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
