/*
 * Inflates the banner item layout and exposes its single ImageView both as the root and as
 * ivBanner, one object under two names. inflate adds the view to the parent only when asked, and a
 * root that is not an ImageView makes the cast throw.
 */
package com.talvedor.qiaolixj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvedor.qiaolixj.R;

/**
 * View binding of layout xjly_item_banner_image, whose root is the image.
 */
public final class XjlyItemBannerImageBinding {
    private final ImageView rootView;
    public final ImageView ivBanner;

    private XjlyItemBannerImageBinding(ImageView rootView) {
        this.rootView = rootView;
        this.ivBanner = rootView;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static XjlyItemBannerImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xjly_item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new XjlyItemBannerImageBinding((ImageView) root);
    }
}
