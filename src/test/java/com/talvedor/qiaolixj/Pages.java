/*
 * Shared Robolectric helpers. start builds MainActivity with an optional route extra and drains
 * the main looper. idle runs the main-looper tasks now due, waitFor alternates idling with polling
 * a condition, and top reads the page in the content container.
 */
package com.talvedor.qiaolixj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the app as the launcher does and runs its main looper.
 */
public final class Pages {
    private Pages() {
    }

    /** Starts MainActivity on route (null: the home page). */
    public static MainActivity start(String route) {
        Intent intent = new Intent();
        if (route != null) {
            intent.putExtra(MainActivity.EXTRA_PATH, route);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs fragment transactions and other work posted during setup before the caller looks at
        // pages.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (other threads and Glide post to it); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // Short real sleeps let background threads post their results between polls; the
                // deadline also counts real time.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The page on top. */
    public static Fragment top(MainActivity activity) {
        // findFragmentById returns the fragment most recently added to that container, which is
        // the page on top.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
