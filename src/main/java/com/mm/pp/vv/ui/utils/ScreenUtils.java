/*
 * Reports the screen width in pixels from the system display metrics, through a static Companion
 * instance.
 */
package com.mm.pp.vv.ui.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getScreenWidth() {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }
}
