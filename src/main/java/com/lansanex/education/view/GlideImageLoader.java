/*
 * Implements the image picker's loader interface with Glide. Grid thumbnails are center-cropped
 * and, when a positive size is given, decoded at that size. Previews are fitted inside the view
 * with no size override. clearMemoryCache empties Glide's memory cache through the application
 * context.
 */
package com.lansanex.education.view;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lansanex.education.BaseApplication;
import com.lzy.imagepicker.loader.ImageLoader;

/** 图片选择器的图片加载：用 Glide 加载选中的图片（文件路径或 url） */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        // A zero or negative width or height leaves sizing to the ImageView; 192x192, for example,
        // decodes a small bitmap for a 64 dp thumbnail at density 3.
        if (width > 0 && height > 0) options = options.override(width, height);
        Glide.with(activity).load(path).apply(options).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(BaseApplication.getContext()).clearMemory();
    }
}
