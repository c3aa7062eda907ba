/*
 * Robolectric tests of the save page. setUp starts on home and navigates to the cutout page. It
 * then saves a 40×30 white bitmap with a red square through ImageSaver and navigates to the save
 * page with that file's name, keeping the template grid and its adapter. The tests check the shown
 * picture and grid, a template tap that picks a photo into a new cutout page, and the ways back.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.pp.vv.ui.utils.Navigator;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.KingCutOutFragment;
import com.talvedor.qiaolixj.ui.KingSavePictureFragment;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.utils.ImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavePageTest {
    private MainActivity activity;
    /**
     * Kept so back navigation can be checked by identity against these exact page instances.
     */
    private Fragment home, cutout;
    private View page;
    private KingSavePictureFragment.TemplateAdapter adapter;
    private RecyclerView grid;

    @Before
    public void setUp() {
        activity = Pages.start(null);
        home = Pages.top(activity);
        new Navigator(activity).navigate("/zx_king/cutout_img", Map.of("imgLocalPath", "",
                "templateInfo", TemplateRepository.loadTemplateList(null, 1, false).get(0)));
        Pages.idle();
        cutout = Pages.top(activity);
        openSavePage();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void openSavePage() {
        // Saving must come first, because getSavedFileName then gives the name of the file just
        // written, which is passed as fileName.
        ImageSaver.INSTANCE.saveBitmap(photo(), activity);
        new Navigator(activity).navigate("/zx_king/save_img", Map.of("fileName", ImageSaver.INSTANCE.getSavedFileName()));
        Pages.idle();
        assertTrue(Pages.top(activity) instanceof KingSavePictureFragment);
        page = Pages.top(activity).requireView();
        grid = page.findViewById(R.id.rv_template);
        adapter = (KingSavePictureFragment.TemplateAdapter) grid.getAdapter();
    }

    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The red square covers x 15 to 24 and y 10 to 19, so (20,15) is red and (0,0) is white.
        for (int x = 15; x < 25; x++) for (int y = 10; y < 20; y++) bitmap.setPixel(x, y, Color.RED);
        return bitmap;
    }

    /**
     * Checks identity, that the page isn't merely hidden behind another, and the back-stack depth.
     * Home is depth 0 and the cutout page is depth 1.
     */
    private void assertTop(Fragment expected, int depth) {
        assertSame(expected, Pages.top(activity));
        assertFalse(expected.isHidden());
        assertEquals(depth, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void showsSavedPictureAndTenTemplatesInTwoColumns() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_example)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(20, 15));
        assertEquals(Color.WHITE, shown.getPixel(0, 0));
        assertEquals(10, adapter.getItemCount());
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        // The same top edge and a gap between the items show that the first two sit side by side.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        for (View item : new View[] {first, second}) {
            assertEquals(adapter.getItem(grid.getChildAdapterPosition(item)).getTemplateName(),
                    ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
            // Thumbnails arrive asynchronously, so this polls until each image view has a
            // drawable.
            Pages.waitFor(() -> ((ImageView) item.findViewById(R.id.img_template)).getDrawable() != null);
        }
    }

    @Test
    public void templateOpensPickerAndPickedPhotoOpensCutoutWithThatTemplate() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // me.png goes into public Pictures so the picker that a template tap opens lists it first.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TemplateInfo chosen = adapter.getItem(1);
        grid.getChildAt(1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("me.png", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(0);
        Pages.idle();
        KingCutOutFragment next = (KingCutOutFragment) Pages.top(activity);
        assertEquals(chosen.getId(), next.templateInfo.getId());
        Bitmap picked = BitmapFactory.decodeFile(next.imgLocalPath);
        assertEquals(40, picked.getWidth());
        // The save page stays on the stack: the entries are the cutout page, the save page and the
        // new cutout page.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
        View busy = next.requireView().findViewById(R.id.rel_cutout);
        // Polls until rel_cutout, the view held as busy, is gone.
        Pages.waitFor(() -> busy.getVisibility() == View.GONE);
    }

    @Test
    public void arrowAndBackKeyGoOneStepBack() {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child, so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Pages.idle();
        assertTop(cutout, 1);
        // Reopens the save page so the back key is tested from the same starting depth.
        openSavePage();
        activity.onBackPressed();
        Pages.idle();
        assertTop(cutout, 1);
    }

    @Test
    public void continueMakingReturnsToHome() {
        // Continue making pops everything back to home at depth 0 without finishing the activity.
        page.findViewById(R.id.btn_goon_make).performClick();
        Pages.idle();
        assertTop(home, 0);
        assertFalse(activity.isFinishing());
    }
}
