// Stand-in for the PictureSelector gallery picker library: one picked file.
package com.luck.picture.lib.entity;

public final class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
