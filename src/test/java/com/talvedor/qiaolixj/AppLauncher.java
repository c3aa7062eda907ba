/*
 * Launches MainActivity under Robolectric with an optional route extra, lets queued main-thread
 * work run, then prints the window's view tree and writes a PNG screenshot. The route is put in
 * the extra only when non-empty, so an empty one lets MainActivity fall back to its home page.
 */
package com.talvedor.qiaolixj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (see README): prints the shown page's views and writes a PNG
 * of the window into target/. The route comes from -Droute=..., the home page by default.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            intent.putExtra(MainActivity.EXTRA_PATH, route);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Twenty idle passes with short sleeps give posted work, such as image loads that finish
        // off the main thread, time to reach the views; a single idle can miss work posted after
        // it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Route /zx_king/list gives target/screen_zx_king_list.png and no route gives
        // target/screen.png; FileOutputStream throws if target/ does not exist.
        String file = "target/screen" + route.replace('/', '_') + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + file);
    }

    private static void print(View view, String indent) {
        // Ids not above 0xffffff, which include View.NO_ID and ids from View.generateViewId, have
        // no resource entry, so no name is looked up for them.
        String id = view.getId() <= 0xffffff ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
