/*
 * Keeps the application context from init so getCacheDirPath can return the app's cache folder;
 * calling getCacheDirPath before init throws a NullPointerException.
 */
package com.talvedor.qiaolixj.utils.net.utils;

import android.content.Context;

// 缓存目录: 相册选图后压缩的副本写在这里
public final class CacheDirUtils {
    private static Context appContext;

    /** Called by the application class at start. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getCacheDirPath() {
        return appContext.getCacheDir().getAbsolutePath();
    }
}
