/*
 * Drives the home page under Robolectric: swiping the banner changes the description text, the
 * banner's enter button and each entry button open the matching title's template list, and back
 * returns to the same home instance. It also checks loadTemplateList's filtering by title name,
 * its count cap and a null title, and that shortening the home page's private title list makes the
 * enter button open nothing. Each test starts a fresh MainActivity on the home route.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.KingTemplateListFragment;
import com.talvedor.qiaolixj.ui.ZxFragment;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity activity;
    private ZxFragment home;

    @Before
    public void setUp() {
        activity = Pages.start(null);
        home = (ZxFragment) Pages.top(activity);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Looks views up in the current top page, so after a push it finds the list page's views.
     */
    private <T extends View> T view(int id) {
        return Pages.top(activity).requireView().findViewById(id);
    }

    private void swipe(int page) {
        ViewPager2 pager = this.<Banner>view(R.id.banner).getViewPager2();
        pager.beginFakeDrag();
        // A fake drag over 60% of the pager width settles on the next page: a negative offset
        // moves forward to page 1 and a positive one moves back to page 0.
        pager.fakeDragBy(page == 1 ? -pager.getWidth() * 0.6f : pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Waits for the settle animation to end before the banner text is read.
        Pages.waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
    }

    private static List<String> names(List<TemplateInfo> list) {
        List<String> names = new ArrayList<>();
        list.forEach(t -> names.add(t.getTemplateName()));
        return names;
    }

    @Test
    public void bannerTextFollowsPage() {
        TextView desc = view(R.id.tv_banner_desc);
        swipe(1);
        assertEquals("一键体验古典国潮", desc.getText().toString());
        swipe(0);
        assertEquals("快速感受不同年龄的自己", desc.getText().toString());
    }

    @Test
    public void enterAndEntriesOpenTheirTitlesList() {
        open(R.id.tv_banner_enter, "年龄");
        // The enter button opens the title of the banner page on screen, so it is clicked again
        // after moving to page 1.
        swipe(1);
        open(R.id.tv_banner_enter, "国潮");
        for (int id : new int[]{R.id.tv_entry1, R.id.tv_entry3, R.id.tv_entry4, R.id.tv_entry5}) {
            // Each entry button's own text is the title that its list must show.
            open(id, this.<TextView>view(id).getText().toString());
        }
    }

    private void open(int id, String title) {
        view(id).performClick();
        Pages.idle();
        assertTrue(Pages.top(activity) instanceof KingTemplateListFragment);
        TextView titleView = view(R.id.tv_list_title);
        assertEquals(View.VISIBLE, titleView.getVisibility());
        assertEquals(title, titleView.getText().toString());
        List<String> expected = new ArrayList<>();
        // Expected names are the catalogue's templates with this title, in file order, under a cap
        // of 99, so the check holds while the catalogue has at most 99 templates.
        for (TemplateInfo t : TemplateRepository.loadTemplateList(null, 99, false)) {
            if (t.getTitle().equals(title)) expected.add(t.getTemplateName());
        }
        RecyclerView list = view(R.id.rv_template_list);
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, so the comparison assumes the grid shows every template
        // of the title on screen at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
        activity.onBackPressed();
        Pages.idle();
        // assertSame shows that the hidden home fragment was shown again, not created anew.
        assertSame(home, Pages.top(activity));
        assertTrue(home.isVisible());
    }

    @Test
    public void loadTemplateListMatchesTitleNameCountAndNull() {
        List<TemplateInfo> all = TemplateRepository.loadTemplateList(null, 99, false);
        List<TitleInfo> titles = TemplateRepository.loadTitleList();
        int sum = 0;
        // The per-title counts add up to the total only if every template's title name matches one
        // loaded title.
        for (TitleInfo t : titles) sum += TemplateRepository.loadTemplateList(t, 99, false).size();
        assertEquals(sum, all.size());
        // Id 99 matches no title, yet four templates come back, because only the name is compared.
        List<TemplateInfo> byName = TemplateRepository.loadTemplateList(new TitleInfo(99, "花海"), 99, false);
        assertEquals(4, byName.size());
        for (TemplateInfo t : byName) assertEquals("花海", t.getTitle());
        // Shuffled with a cap of 2: any two of those four templates, all with the same title.
        List<TemplateInfo> two = TemplateRepository.loadTemplateList(new TitleInfo(1, "花海"), 2, true);
        assertEquals(2, two.size());
        assertTrue(names(byName).containsAll(names(two)));
        assertEquals(3, TemplateRepository.loadTemplateList(null, 3, false).size());
        assertTrue(TemplateRepository.loadTemplateList(new TitleInfo(1, "无"), 99, false).isEmpty());
    }

    @Test
    public void indexOutsideTitlesOpensNothing() throws Exception {
        // Reads the home fragment's private titles list by reflection; the test needs a field of
        // that name holding a mutable List.
        Field field = ZxFragment.class.getDeclaredField("titles");
        field.setAccessible(true);
        List<?> titles = (List<?>) field.get(home);
        // Keeps only the first six titles, then expects the enter button on the banner's first
        // page to push no page.
        titles.subList(6, titles.size()).clear();
        view(R.id.tv_banner_enter).performClick();
        Pages.idle();
        assertSame(home, Pages.top(activity));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
