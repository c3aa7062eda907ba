// Stands in for the online person-segmentation service the real app calls from
// TemplateRepository.cutout: the "person" is every pixel that differs from the photo's border colour.
package com.sdks.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PersonSegmenter {
    // JPEG copies are lossy, so a channel must differ by more than this to count
    private static final int TOLERANCE = 40;

    /** The person on a transparent ground (same size), or null when the photo has none. */
    public static Bitmap segment(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int border = pixels[0];
        boolean found = false;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            if (Math.abs(Color.red(c) - Color.red(border)) > TOLERANCE
                    || Math.abs(Color.green(c) - Color.green(border)) > TOLERANCE
                    || Math.abs(Color.blue(c) - Color.blue(border)) > TOLERANCE) {
                found = true;
            } else {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        if (!found) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
