/*
 * Hosts every page in android.R.id.content: onCreate adds the first page without a back-stack
 * entry, and Navigator pushes later pages on top of it. The back key goes first to the top page's
 * own onBackPressed and otherwise to Navigator.popBack, which finishes the activity once only the
 * first page remains.
 */
package com.talvedor.qiaolixj;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.pp.vv.ui.utils.BaseFragment;
import com.mm.pp.vv.ui.utils.Navigator;

import java.util.Collections;

/**
 * Shows the home page, or the page routed at the intent's "path" extra, as the first page.
 */
public final class MainActivity extends FragmentActivity {
    public static final String EXTRA_PATH = "path";
    private static final String HOME = "/module_flavors/home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the FragmentManager restores the pages itself; adding
        // again would stack a second first page.
        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra(EXTRA_PATH);
            // An unknown path gives null and leaves the container empty.
            Fragment page = new Navigator(this).createFragment(path == null ? HOME : path, Collections.emptyMap());
            if (page != null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (!(top instanceof BaseFragment && ((BaseFragment) top).onBackPressed())) {
            new Navigator(this).popBack();
        }
    }
}
