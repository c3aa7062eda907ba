/*
 * Inflates one fixed layout resource as this activity's content view on creation, keeping no state
 * and adding no input handling.
 */
package com.talvedor.qiaolixj.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.talvedor.qiaolixj.R;

public class Screen11Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qlxj_com_talvedor_qiaolixj_ui_pvkync2_activity_dytixl11);
    }
}
