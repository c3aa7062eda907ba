/*
 * Shows a tips layout in a dialog pinned to the top of the screen. onCreate sets the content view
 * and then calls setupWindow, which clears the window background, sizes the window to 90% of
 * screen width with wrapped height and removes the dim behind it. The class wires no click
 * handlers and keeps no result.
 */
package com.talvedor.qiaolixj.ui.tips;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mm.pp.vv.ui.utils.ScreenUtils;
import com.talvedor.qiaolixj.R;

public final class PermissionTipsDialog extends Dialog {

    public PermissionTipsDialog(Activity context) {
        super(context);
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            // On a 1080-pixel-wide screen this gives 1080 * 0.9 = 972.0, cast down to 972.
            params.width = (int) (ScreenUtils.Companion.getScreenWidth() * 0.9);
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (params != null) {
            params.gravity = Gravity.TOP;
        }
        if (window != null) {
            window.setAttributes(params);
            // A dim amount of zero leaves the content behind the dialog undarkened.
            window.setDimAmount(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_dialog_permissions_tips);
        setupWindow();
    }
}
