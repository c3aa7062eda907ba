/*
 * Checks MainActivity's start-up and Navigator's routing under Robolectric: the first page follows
 * the path extra, an unknown route adds nothing, and arguments given to navigate reach a page's
 * @Autowired fields. The last test also walks the back key from a pushed page to the home page and
 * then to finishing the activity. Glide is torn down after each test so its state does not carry
 * over between activity instances.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.pp.vv.ui.utils.Navigator;
import com.talvedor.qiaolixj.ui.KingTemplateListFragment;
import com.talvedor.qiaolixj.ui.ZxFragment;
import com.talvedor.qiaolixj.ui.ZxHomeFragment;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void startsOnTheHomeRouteOrTheGivenOne() {
        MainActivity home = Pages.start(null);
        assertTrue(Pages.top(home) instanceof ZxFragment);
        assertTrue(home.findViewById(R.id.banner).isShown());

        MainActivity kinds = Pages.start("/module_flavors/zx_home");
        assertTrue(Pages.top(kinds) instanceof ZxHomeFragment);
        assertEquals(7, ((RecyclerView) kinds.findViewById(R.id.rv_template_kind)).getAdapter().getItemCount());
    }

    @Test
    public void unknownRouteOpensNothing() {
        MainActivity activity = Pages.start("/no/such/page");
        // An unknown start path leaves the content container empty, so no page is on top.
        assertNull(Pages.top(activity));
        new Navigator(activity).navigate("/no/such/page", Map.of());
        // navigate commits asynchronously; idling lets the transaction run before the back stack
        // is counted.
        Pages.idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void autowiredArgumentsReachThePageAndBackPopsOneStepThenFinishes() {
        MainActivity activity = Pages.start(null);
        new Navigator(activity).navigate("/zx_king/list",
                Map.of("mTitleInfo", new TitleInfo(4, "相框"), "isShowTitle", true));
        // The Serializable TitleInfo and the Boolean take the Serializable and Boolean branches of
        // createFragment's Bundle copy.
        Pages.idle();
        KingTemplateListFragment list = (KingTemplateListFragment) Pages.top(activity);
        assertEquals("相框", list.mTitleInfo.getTitle());
        assertTrue(list.isShowTitle);
        assertEquals("相框", ((TextView) list.requireView().findViewById(R.id.tv_list_title)).getText().toString());

        activity.onBackPressed();
        Pages.idle();
        // The pop shows the hidden home page again instead of creating it anew.
        assertTrue(Pages.top(activity) instanceof ZxFragment);
        assertEquals(View.VISIBLE, Pages.top(activity).requireView().getVisibility());
        assertFalse(activity.isFinishing());

        // With no entries left, popBack finishes the activity; no idle is needed because finish
        // sets the flag at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
