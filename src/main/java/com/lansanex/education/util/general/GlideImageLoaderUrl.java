/*
 * Loads each banner image with Glide into its ImageView, scaled to fill the view and cropped at
 * the center.
 */
package com.lansanex.education.util.general;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** Banner 图片加载：用 Glide 加载 banner 图片地址 */
public class GlideImageLoaderUrl extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The scale type is set on the view itself, because no crop option is passed to Glide.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
