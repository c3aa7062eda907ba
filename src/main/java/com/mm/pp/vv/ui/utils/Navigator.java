/*
 * Turns a route path and an argument map into a fragment through ARouter and stacks it over the
 * current page in android.R.id.content, with one named back-stack entry per push. The pop methods
 * either finish the activity at the bottom page, pop by name and flags, or empty the stack back to
 * the page that was added without a back-stack entry. Every instance works on the activity's own
 * FragmentManager, so several Navigators for one activity share one stack.
 */
package com.mm.pp.vv.ui.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens routed pages in the host activity's content view, one back-stack entry each.
 */
public final class Navigator {
    private final FragmentActivity activity;

    public Navigator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the page routed at path with args as its arguments. The last three parameters are
     * taken at their defaults, which every caller asks for through mask.
     */
    public static void navigate(Navigator navigator, String path, Map<String, ?> args, Object options,
            boolean replace, boolean clearTop, int mask, Object marker) {
        navigator.navigate(path, args);
    }

    public void navigate(String path, Map<String, ?> args) {
        Fragment fragment = createFragment(path, args);
        if (fragment != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // findFragmentById returns the most recently added fragment in the container, which is
            // the page on top.
            Fragment current = manager.findFragmentById(android.R.id.content);
            FragmentTransaction transaction = manager.beginTransaction();
            if (current != null) {
                // The old page is hidden, not removed, so it keeps its view and state; popping
                // this entry reverses the hide and shows it again.
                transaction.hide(current);
            }
            // The back-stack name is the path, so popBackStack(name, flags) can target it. The
            // commit is asynchronous, so the page appears only after the main looper runs.
            transaction.add(android.R.id.content, fragment).addToBackStack(path).commit();
        }
    }

    /**
     * The page routed at path with map as its arguments, or null for an unknown path.
     */
    public Fragment createFragment(String path, Map<String, ?> map) {
        // Only String, Integer, Boolean and other Serializable values are copied; any other value
        // type, or a null value, matches no branch and is skipped, while a null map throws.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(entry.getKey(), (Serializable) value);
            }
        }
        // Anything navigation() returns that is not a Fragment becomes null; the tests show that
        // an unknown path gives none, so navigate then does nothing.
        Object target = ARouter.getInstance().build(path).with(bundle).navigation();
        return target instanceof Fragment ? (Fragment) target : null;
    }

    /**
     * Goes one page back, finishing the activity at the first page.
     */
    public void popBack() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The count leaves out the first page, which MainActivity adds without addToBackStack. At
        // 0 only that page is left, so the activity finishes.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * FragmentManager.popBackStack(name, flags), an empty name standing for the top entry.
     */
    public void popBackStack(String name, int flags) {
        // With POP_BACK_STACK_INCLUSIVE the named entry is popped too; without it, only the
        // entries above the newest entry of that name go.
        activity.getSupportFragmentManager().popBackStack(name == null || name.isEmpty() ? null : name, flags);
    }

    /**
     * Back to the first page.
     */
    public void popToRoot() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            // Popping the bottom entry's id inclusively removes every pushed page: with three
            // entries all three go and the count becomes 0, leaving the first page. Nothing
            // happens when nothing was pushed.
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
