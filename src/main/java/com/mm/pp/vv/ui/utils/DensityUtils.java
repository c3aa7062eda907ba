/*
 * Converts dp to pixels with the system display metrics, through a static Companion instance.
 */
package com.mm.pp.vv.ui.utils;

import android.content.res.Resources;

public final class DensityUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * dp to whole pixels at the screen's density.
         */
        public int dp2px(float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
    }
}
