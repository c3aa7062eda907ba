/*
 * Singleton that writes bitmaps as lossless PNGs under the app's external files folder and
 * remembers the last file name, so a later screen can find the saved result; it also gives the
 * selfie photo's file name.
 */
package com.talvedor.qiaolixj.utils.net.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

// 图片保存: 生成结果保存在 <外部文件目录>/generate_result_img
public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();
    private String savedFileName = "";

    private ImageSaver() {
    }

    /** The selfie photo's name inside <external files>/self_camera_path. */
    public String getCameraFileName() {
        return "self_camera.jpg";
    }

    public void saveBitmap(Bitmap bitmap, Context context) {
        File dir = new File(context.getExternalFilesDir(""), "generate_result_img");
        dir.mkdirs();
        // Millisecond timestamps keep names apart unless two saves fall in the same millisecond,
        // in which case the later one overwrites the earlier.
        String name = "result_" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Updated only after a successful write, so a failed save keeps the previous name.
        savedFileName = name;
    }

    /** The name of the last saved file inside generate_result_img. */
    public String getSavedFileName() {
        return savedFileName;
    }
}
