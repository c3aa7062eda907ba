// Stand-in for the ARouter router library: a path with its arguments, turned into the routed object.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        this.extras = bundle;
        return this;
    }

    /**
     * A new instance of the class routed at the path, a Fragment getting the arguments; null for an unknown path.
     */
    public Object navigation() {
        // Only constructs the routed class; ARouter instead starts an Activity route and returns
        // null.
        Object target = ARouter.getInstance().newInstance(path);
        if (target instanceof Fragment) {
            ((Fragment) target).setArguments(extras);
        }
        return target;
    }
}
