/*
 * Shows a centred tips dialog and records which of its three controls closed it. show resets
 * result to -1, onCreate inflates the layout, and initViews wires the handlers and sizes the
 * window. Each handler stores its code and then dismisses, so the result is set before any dismiss
 * handling runs and can be read through getResult.
 */
package com.talvedor.qiaolixj.ui.tips;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mm.pp.vv.ui.utils.ScreenUtils;
import com.talvedor.qiaolixj.R;

public final class TipsDialog extends Dialog {

    // -1 from each showing until dismissed by a button: 0 close, 1 sure, 2 close icon
    private int result = -1;

    public TipsDialog(Activity context) {
        super(context);
    }

    private void initViews() {
        findViewById(R.id.btn_close).setOnClickListener(view -> onCloseClicked(this, view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> onSureClicked(this, view));
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseIconClicked(this, view));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside touches do not cancel, but the back key still can, which leaves result at -1.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            // Truncated to whole pixels: a 720-pixel-wide screen gives 648.
            params.width = (int) (ScreenUtils.Companion.getScreenWidth() * 0.9);
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        if (window != null) {
            window.setAttributes(params);
        }
    }

    private static final void onCloseIconClicked(TipsDialog dialog, View view) {
        dialog.result = 2;
        dialog.dismiss();
    }

    private static final void onCloseClicked(TipsDialog dialog, View view) {
        dialog.result = 0;
        dialog.dismiss();
    }

    private static final void onSureClicked(TipsDialog dialog, View view) {
        dialog.result = 1;
        dialog.dismiss();
    }

    @Override
    public void show() {
        // Reset first so that a reused dialog does not report the button from its previous
        // showing.
        result = -1;
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_dialog_tips);
        // Must follow setContentView, otherwise findViewById returns null.
        initViews();
    }

    /**
     * Gives -1 while showing or after closing without a button, otherwise 0, 1 or 2.
     */
    public final int getResult() {
        return this.result;
    }
}
