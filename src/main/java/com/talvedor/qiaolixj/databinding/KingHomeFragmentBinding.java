/*
 * Inflates the home page layout and looks up its banner and text views once, so the page reads
 * them as fields. inflate never lets the inflater attach the view and adds the root itself only
 * when asked; a root that is not a LinearLayout makes the cast throw.
 */
package com.talvedor.qiaolixj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedor.qiaolixj.R;
import com.youth.banner.Banner;

/**
 * View binding of layout king_home_fragment.
 */
public final class KingHomeFragmentBinding {
    private final LinearLayout rootView;
    public final Banner banner;
    public final TextView tvBannerDesc;
    public final TextView tvBannerEnter;
    public final TextView tvEntry1;
    public final TextView tvEntry3;
    public final TextView tvEntry4;
    public final TextView tvEntry5;

    private KingHomeFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not in the layout, and that null is kept in
        // the field.
        this.banner = rootView.findViewById(R.id.banner);
        this.tvBannerDesc = rootView.findViewById(R.id.tv_banner_desc);
        this.tvBannerEnter = rootView.findViewById(R.id.tv_banner_enter);
        this.tvEntry1 = rootView.findViewById(R.id.tv_entry1);
        this.tvEntry3 = rootView.findViewById(R.id.tv_entry3);
        this.tvEntry4 = rootView.findViewById(R.id.tv_entry4);
        this.tvEntry5 = rootView.findViewById(R.id.tv_entry5);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static KingHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, never the parent; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.king_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KingHomeFragmentBinding((LinearLayout) root);
    }
}
