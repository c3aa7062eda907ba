/*
 * Two separate checks. Each of twenty Screen<i>Activity classes, loaded by name, shows a visible
 * TextView labelled "Screen i" as the first child of its content view. FormattedKeyTreeMap refuses
 * a second put of a key already present and keeps the old value.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.FormattedKeyTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenShowsItsLayout() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Class.forName throws if any of the twenty classes is absent, which fails the test.
            Class<? extends Activity> type = Class.forName("com.talvedor.qiaolixj.ui.screens.Screen" + i + "Activity")
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            TextView label = (TextView) content.getChildAt(0);
            assertTrue(label.isShown());
            assertEquals("Screen " + i, label.getText().toString());
        }
    }

    @Test
    public void formattedKeyTreeMapRejectsAKeyThatComparesEqual() {
        FormattedKeyTreeMap<String, Integer> map = new FormattedKeyTreeMap<>("duplicate key <%s>");
        map.put("a", 1);
        map.put("b", 2);
        assertEquals(2, map.size());
        RuntimeException error = assertThrows(RuntimeException.class, () -> map.put("a", 3));
        // The message is the pattern formatted with the key, so key a gives "duplicate key <a>".
        assertEquals("duplicate key <a>", error.getMessage());
        assertEquals(Integer.valueOf(1), map.get("a"));
    }
}
