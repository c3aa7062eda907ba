/*
 * Initialises ARouter and the cache-directory helper at process start, before any activity routes
 * pages or asks for the cache path.
 */
package com.talvedor.qiaolixj;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvedor.qiaolixj.utils.net.utils.CacheDirUtils;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        CacheDirUtils.init(this);
    }
}
