// Stand-in for the PictureSelector gallery picker library: a dialog showing a given layout.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;

public class PictureCustomDialog extends Dialog {
    public PictureCustomDialog(Context context, int layout) {
        super(context);
        // Set here so callers can find the layout's views before show().
        setContentView(layout);
    }
}
