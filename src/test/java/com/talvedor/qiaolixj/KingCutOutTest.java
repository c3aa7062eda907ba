/*
 * Robolectric tests of the cutout page. setUp starts MainActivity on the home route and writes two
 * 40×40 PNGs into the cache dir: one has a blue square in the middle, the other is plain white.
 * Each test opens the page with a template and a photo, then polls with Pages.waitFor until the
 * layered view holds one role whose composed pixels match the expected colours. Every click helper
 * idles the main looper, so posted work has run before anything is asserted.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.mm.pp.vv.ui.utils.Navigator;
import com.sdks.layeredimageview.LayeredImageViewContainer;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.KingCutOutFragment;
import com.talvedor.qiaolixj.ui.KingSavePictureFragment;
import com.talvedor.qiaolixj.ui.tips.TipsDialog;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.utils.ImageSaver;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KingCutOutTest {
    /**
     * Color.rgb sets alpha to 255 and looks compares with ==, so a result pixel matches only when
     * it is fully opaque with exactly these channels.
     */
    private static final int PINK = Color.rgb(255, 192, 203), WHITE = Color.rgb(250, 250, 250),
            GREEN = Color.rgb(144, 200, 120), GOLD = Color.rgb(212, 175, 55);
    private MainActivity a;
    private Fragment home;
    private File person, plain;

    @Before
    public void setUp() throws Exception {
        a = Pages.start("/module_flavors/zx_home");
        // Kept so assertSame can show that leaving the cutout page returns to this very home
        // instance.
        home = Pages.top(a);
        person = photo(new File(a.getCacheDir(), "p.png"), true);
        plain = photo(new File(a.getCacheDir(), "n.png"), false);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Writes a 40×40 white PNG, with a blue square when withPerson is set. An existing file is
     * overwritten, which lets a test change a picked photo in place.
     */
    private static File photo(File f, boolean withPerson) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        if (withPerson) new Canvas(b).drawRect(10, 10, 30, 30, p);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private TemplateInfo first(int level) {
        // The first entry of the template list that getSubInfos builds for the level when no
        // template is given.
        return TemplateRepository.getSubInfos(null, level).templateList.get(0);
    }

    private View open(TemplateInfo t, File photo) {
        new Navigator(a).navigate("/zx_king/cutout_img",
                Map.of("templateInfo", t, "imgLocalPath", photo.getPath(), "pageSource", 1));
        Pages.idle();
        return Pages.top(a).getView();
    }

    private LayeredImageViewContainer layers() {
        // Reads the current top page on each call, so waitFor lambdas follow whatever page is
        // shown now.
        return Pages.top(a).getView().findViewById(R.id.iv_cutout_result);
    }

    /** Background above the person, foreground at the top border, the blue person in the middle. */
    private boolean looks(Bitmap b, int bg, int fg) {
        int w = b.getWidth(), h = b.getHeight();
        // Samples the vertical centre line: row h/8 must be the background, row 2 the top-border
        // foreground and row h/2 the blue person. For a 400-pixel-high result those are rows 50, 2
        // and 200.
        return b.getPixel(w / 2, h / 8) == bg && b.getPixel(w / 2, 2) == fg && b.getPixel(w / 2, h / 2) == Color.BLUE;
    }

    private View cutout(int level, int bg, int fg) {
        View v = open(first(level), person);
        // Polls until there is exactly one role and the bitmap at index 1 looks right; fails after
        // 10 s.
        Pages.waitFor(() -> layers().getRoles().length == 1 && looks(layers().getResultBitmap(1), bg, fg));
        return v;
    }

    private View row(View v, int strip, int pos) {
        Pages.idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // strip is idled first, and pos must be on screen or this throws.
        return ((RecyclerView) v.findViewById(strip)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private int count(View v, int strip) {
        return ((RecyclerView) v.findViewById(strip)).getAdapter().getItemCount();
    }

    private boolean picked(View v, int pos) {
        return row(v, R.id.rv_sub_templates, pos).findViewById(R.id.bg_select).getVisibility() == View.VISIBLE;
    }

    private void tap(View v, int id) {
        v.findViewById(id).performClick();
        Pages.idle();
    }

    private void answer(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TipsDialog && d.isShowing());
        d.findViewById(id).performClick();
        Pages.idle();
    }

    @Test
    public void photoWithPersonIsCutOutBetweenFirstTemplatesLayers() {
        // A background of 0 is fully transparent, so the level-4 template is expected to leave the
        // area above the person clear under a gold border.
        View v = cutout(4, 0, GOLD);
        assertEquals(2, count(v, R.id.rv_sub_title));
        assertEquals(3, count(v, R.id.rv_sub_templates));
        assertEquals("喜庆", ((TextView) row(v, R.id.rv_sub_title, 1)).getText().toString());
        assertTrue(row(v, R.id.rv_sub_title, 0).isSelected());
        assertTrue(picked(v, 0));
        assertFalse(picked(v, 1));
        assertEquals(40, ((BitmapDrawable) ((ImageView) v.findViewById(R.id.iv_wait_cutout)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, v.findViewById(R.id.rel_cutout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.iv_add_person).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_no_person).getVisibility());
    }

    @Test
    public void photoWithoutPersonShowsNoPersonAndItsButtonsPickAnother() throws Exception {
        View v = open(first(1), plain);
        View none = v.findViewById(R.id.ll_no_person);
        Pages.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Written plain into public Pictures so the picker that retry opens lists it as item 0.
        File pic = photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png"), false);
        tap(v, R.id.btn_retry);
        assertEquals(View.GONE, none.getVisibility());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Pages.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Rewritten with a person before add person reopens the picker, so the same item now
        // yields a cutout.
        photo(pic, true);
        tap(v, R.id.btn_add_person);
        assertEquals(View.GONE, none.getVisibility());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Pages.waitFor(() -> layers().getRoles().length == 1);
    }

    @Test
    public void templateTapHighlightsItLoadsItsLayersAndSelectsItsSubtitle() {
        View v = cutout(1, PINK, WHITE);
        // Template 2 sits under subtitle 1 and templates 0 and 1 under subtitle 0, so the subtitle
        // selection follows each template tap.
        row(v, R.id.rv_sub_templates, 2).performClick();
        Pages.waitFor(() -> looks(layers().getResultBitmap(1), GREEN, GOLD));
        assertTrue(picked(v, 2));
        assertFalse(picked(v, 0));
        assertTrue(row(v, R.id.rv_sub_title, 1).isSelected());
        assertFalse(row(v, R.id.rv_sub_title, 0).isSelected());
        row(v, R.id.rv_sub_templates, 1).performClick();
        Pages.waitFor(() -> looks(layers().getResultBitmap(1), PINK, PINK));
        assertTrue(row(v, R.id.rv_sub_title, 0).isSelected());
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void subtitleTapSelectsItAndScrollsTemplates() {
        View v = cutout(1, PINK, WHITE);
        RecyclerView templates = v.findViewById(R.id.rv_sub_templates);
        LinearLayoutManager lm = (LinearLayoutManager) templates.getLayoutManager();
        assertEquals(1, lm.findLastCompletelyVisibleItemPosition());
        row(v, R.id.rv_sub_title, 1).performClick();
        // Advances the looper clock by two seconds so the smooth scroll's delayed frames run; idle
        // alone runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(row(v, R.id.rv_sub_title, 1).isSelected());
        assertFalse(row(v, R.id.rv_sub_title, 0).isSelected());
        assertEquals(3, lm.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void saveComposesLayersIntoFileAndOpensSavePage() {
        View v = cutout(1, PINK, WHITE);
        LayeredImageViewContainer l = layers();
        tap(v, R.id.btn_download);
        String name = ((KingSavePictureFragment) Pages.top(a)).fileName;
        Bitmap b = BitmapFactory.decodeFile(new File(a.getExternalFilesDir(""), "generate_result_img/" + name).getPath());
        assertEquals(l.getWidth(), b.getWidth());
        assertEquals(l.getHeight(), b.getHeight());
        assertTrue(looks(b, PINK, WHITE));
    }

    @Test
    public void withoutCutoutSaveToastsAndBackLeaves() {
        View v = open(first(1), plain);
        Pages.waitFor(() -> v.findViewById(R.id.ll_no_person).getVisibility() == View.VISIBLE);
        // Without a cutout, save only shows a toast and the page stays; back then leaves straight
        // to home.
        tap(v, R.id.btn_save);
        assertEquals("请选择含有人像的图片", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.top(a) instanceof KingCutOutFragment);
        tap(v, R.id.iv_back);
        assertSame(home, Pages.top(a));
    }

    @Test
    public void backWithCutoutAsksAndEachAnswerActs() {
        View v = cutout(1, PINK, WHITE);
        Fragment page = Pages.top(a);
        // Back with a cutout shows a TipsDialog; iv_close dismisses it and keeps the page.
        a.onBackPressed();
        Pages.idle();
        answer(R.id.iv_close);
        assertSame(page, Pages.top(a));
        tap(v, R.id.iv_back);
        // btn_sure saves and opens the save page; back from there returns to this same cutout
        // instance.
        answer(R.id.btn_sure);
        assertTrue(Pages.top(a) instanceof KingSavePictureFragment);
        a.onBackPressed();
        Pages.idle();
        assertSame(page, Pages.top(a));
        File saved = new File(a.getExternalFilesDir(""), "generate_result_img");
        // The folder exists because btn_sure saved there. Emptying it lets the final count prove
        // that the dialog's back key saved nothing.
        for (File f : saved.listFiles()) f.delete();
        tap(v, R.id.iv_back);
        ShadowDialog.getLatestDialog().onBackPressed();
        Pages.idle();
        assertSame(page, Pages.top(a));
        assertEquals(0, saved.listFiles().length);
        tap(v, R.id.iv_back);
        answer(R.id.btn_close);
        assertSame(home, Pages.top(a));
    }

    @Test
    public void selfieCutsOutCameraPhotoAndMinValueThePathWithoutTemplate() throws Exception {
        photo(new File(a.getExternalFilesDir(""), "self_camera_path/" + ImageSaver.INSTANCE.getCameraFileName()), true);
        for (int level : new int[] {Integer.MAX_VALUE, Integer.MIN_VALUE}) {
            // MAX_VALUE passes the plain photo yet still expects a cutout, taken from the camera
            // file written above; MIN_VALUE uses the person photo at the given path. Both get the
            // same first subtitle and four templates.
            View v = open(new TemplateInfo(0, "", "", level, "", "", "", ""), level == Integer.MAX_VALUE ? plain : person);
            Pages.waitFor(() -> layers().getRoles().length == 1);
            assertEquals("海岛", ((TextView) row(v, R.id.rv_sub_title, 0)).getText().toString());
            assertEquals(4, count(v, R.id.rv_sub_templates));
            tap(v, R.id.btn_back_home);
            assertSame(home, Pages.top(a));
        }
    }

    @Test
    public void subInfosGroupTitlesTemplatesBySubtitleWithStartIndexes() {
        // Each entry is subtitle@startIndex, where startIndex is the index in templateList of that
        // subtitle's first template. With 3 templates, [x@0, y@2] puts templates 0 and 1 under x
        // and template 2 under y; level 99 gives no subtitles.
        assertEquals("[古风@0, 宫廷@2]", subs(TemplateRepository.getSubInfos(first(3), 7)));
        assertEquals("[少年@0, 老年@2]", subs(TemplateRepository.getSubInfos(null, 7)));
        assertEquals("[]", subs(TemplateRepository.getSubInfos(null, 99)));
        assertEquals(3, TemplateRepository.getSubInfos(first(3), 7).templateList.size());
    }

    private static String subs(TemplateRepository.SubInfo s) {
        return s.subTitleList.stream().map(t -> t.getSubTitle() + "@" + t.getStartIndex()).collect(Collectors.toList()).toString();
    }
}
