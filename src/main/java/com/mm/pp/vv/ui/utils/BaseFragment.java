/*
 * Gives every routed page the same hooks, so a subclass only overrides onInit, onBackPressed or
 * clearViewCache. MainActivity asks the top page's onBackPressed before popping, and getNavigator
 * lets a page open further pages in its host activity.
 */
package com.mm.pp.vv.ui.utils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A routed page: its @Autowired fields are filled from its arguments before the view exists,
 * and onInit runs once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so the injected fields are already set when a
        // subclass builds its views.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit();
    }

    public void onInit() {
    }

    /**
     * True when the page handled the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void clearViewCache() {
    }

    public Navigator getNavigator() {
        // A new Navigator on each call holds only the activity, and requireActivity throws if the
        // page is detached.
        return new Navigator(requireActivity());
    }
}
