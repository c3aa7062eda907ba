// Stand-in for the PictureSelector gallery picker library: mime type constants.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    /** The images mime type. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
