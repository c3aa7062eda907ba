/*
 * Loads a URL into an ImageView with Glide, tying the request to the view's lifecycle, and shows a
 * placeholder resource while the image loads.
 */
package com.talvedor.qiaolixj.utils.net.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

// 图片加载
public final class ImageLoader {
    /**
     * Kotlin default-argument form: mask and marker come from the compiler and are not used. The
     * placeholder is applied only when non-zero.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, int mask, Object marker) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
        // Zero means no placeholder, since 0 is never a valid resource id.
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }
}
