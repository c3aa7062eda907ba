// Stand-in for the PictureSelector gallery picker library: lists the images in the shared
// Pictures folder in a dialog and hands back a compressed JPEG copy of the one tapped.
package com.luck.picture.lib;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public final class PictureSelectionModel {
    private final Fragment fragment;
    private String compressFolder;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The folder the compressed copy is written to. */
    public PictureSelectionModel compressSavePath(String folder) {
        compressFolder = folder;
        return this;
    }

    // The max count and the display options below mean nothing to the plain single-choice list.
    public PictureSelectionModel maxSelectNum(int max) {
        return this;
    }

    public PictureSelectionModel qlxjfsHUz(boolean value) {
        return this;
    }

    public PictureSelectionModel qlxjVYKIr(boolean value) {
        return this;
    }

    public PictureSelectionModel qlxjZLVGO(boolean value) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        // With no image here this stub cancels at once, while the library still opens its picker
        // page.
        if (files == null || files.length == 0) {
            listener.onCancel();
            return;
        }
        Arrays.sort(files, Collections.reverseOrder(Comparator.comparingLong(File::lastModified)));
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        // A plain list dialog replaces the library's full-screen picker page, so at most one image
        // comes back.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle("选择图片")
                .setItems(names, (dialog, which) -> pick(files[which], listener))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    private void pick(File file, OnResultCallbackListener<LocalMedia> listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            listener.onCancel();
            return;
        }
        File folder = new File(compressFolder);
        folder.mkdirs();
        File copy = new File(folder, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            listener.onCancel();
            return;
        }
        listener.onResult(Collections.singletonList(new LocalMedia(copy.getAbsolutePath())));
    }
}
