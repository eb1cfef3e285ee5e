/*
 * Loads each banner image with Glide: it is first center-cropped to fill the ImageView, then given
 * rounded corners of 8 dp.
 */
package com.lansanex.education.util.general;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/** Banner 图片加载：用 Glide 加载 banner 图片地址，带圆角 */
public class GlideImageLoaderRoundUrl extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The radius is converted to pixels, so on a density 3 screen 8 dp becomes 24 px.
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image.
        int radius = UiUtils.dip2px(context, 8);
        Glide.with(context).load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
