/*
 * Robolectric tests of the home page. setUp writes a 24×16 PNG into public Pictures so photo
 * pickers list it, and start opens MainActivity on the home route. The tests cover the kind tabs
 * and their list, the kind buttons that pick a photo into the cutout page, and the
 * storage-permission flow. In that flow, answer replays the last request with each permission's
 * current state, so a test grants permissions first to choose the outcome.
 */
package com.talvedor.qiaolixj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.KingCutOutFragment;
import com.talvedor.qiaolixj.ui.ZxHomeFragment;
import com.talvedor.qiaolixj.ui.tips.PermissionTipsDialog;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZxHomeFragmentTest {
    /**
     * The storage pair, granted together; the home page requests these after CAMERA, write before
     * read.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    private MainActivity a;
    private View home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void start() {
        a = Pages.start("/module_flavors/zx_home");
        home = Pages.top(a).requireView();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        Pages.idle();
    }

    private TextView tab(RecyclerView rv, int i) {
        // Scrolling then idling lays the row out; findViewHolderForAdapterPosition gives null for
        // an off-screen position.
        rv.scrollToPosition(i);
        Pages.idle();
        return (TextView) rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private String listTitle() {
        // Reads the title inside fragment_container, the list shown under the tabs.
        return ((TextView) home.findViewById(R.id.fragment_container).findViewById(R.id.tv_list_title)).getText().toString();
    }

    private AlertDialog picker() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless a picker dialog was created and is still showing.
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** Answers the last request with each permission's granted state. */
    private void answer() {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] res = new int[r.requestedPermissions.length];
        for (int i = 0; i < res.length; i++) {
            // checkSelfPermission yields PERMISSION_GRANTED or PERMISSION_DENIED. With only CAMERA
            // granted, a request for CAMERA, write and read is answered granted, denied, denied.
            res[i] = a.checkSelfPermission(r.requestedPermissions[i]);
        }
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
        Pages.idle();
        // Drops queued started activities, so getNextStartedActivity later sees only what the test
        // triggers next.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void tabsShowTitlesAndSwitchSelectionAndList() {
        start();
        List<TitleInfo> titles = TemplateRepository.loadTitleList();
        RecyclerView rv = home.findViewById(R.id.rv_template_kind);
        assertEquals(titles.size(), rv.getAdapter().getItemCount());
        for (int i = titles.size() - 1; i >= 0; i--) {
            TextView t = tab(rv, i);
            assertEquals(titles.get(i).getTitle(), t.getText().toString());
            // Only the first tab starts selected.
            assertEquals(i == 0, t.isSelected());
        }
        assertEquals(titles.get(0).getTitle(), listTitle());
        // Tapping tab 2 moves the selection and switches the list title.
        tab(rv, 2).performClick();
        Pages.idle();
        assertTrue(tab(rv, 2).isSelected());
        assertFalse(tab(rv, 0).isSelected());
        assertEquals(titles.get(2).getTitle(), listTitle());
    }

    @Test
    public void kindButtonsPickPhotoIntoCutoutPage() {
        // Granting storage up front makes the first tap open the picker directly, with no tips
        // dialog.
        shadowOf(app).grantPermissions(STORAGE);
        start();
        tap(R.id.btn_flowers);
        // Cancelling the picker leaves home on top.
        picker().cancel();
        Pages.idle();
        assertTrue(Pages.top(a) instanceof ZxHomeFragment);
        int[] ids = {R.id.btn_flowers, R.id.btn_certificate, R.id.btn_images_border, R.id.btn_holiday_bless, R.id.btn_travel};
        String[] kinds = {"花海", "证件照", "相框", "祝福", "旅行"};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            shadowOf(picker()).clickOnItem(0);
            Pages.idle();
            KingCutOutFragment c = (KingCutOutFragment) Pages.top(a);
            // The expected template is the first one at level 1 for a TitleInfo with that kind.
            String first = TemplateRepository.loadTemplateList(new TitleInfo(0, kinds[i]), 1, false).get(0).getTemplateName();
            assertEquals(kinds[i], c.templateInfo.getTitle());
            assertEquals(first, c.templateInfo.getTemplateName());
            // The picked photo is stored as a .jpg in the cache dir; decoding only the bounds
            // checks that it is really JPEG and kept the 24-pixel source width.
            assertTrue(c.imgLocalPath.startsWith(app.getCacheDir().getAbsolutePath()) && c.imgLocalPath.endsWith(".jpg"));
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(c.imgLocalPath, o);
            assertEquals("image/jpeg", o.outMimeType);
            assertEquals(24, o.outWidth);
            // Returns to home so the next button is tapped in the same home view.
            a.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void grantedAnswerClosesTipsAndOpensPicker() {
        start();
        tap(R.id.btn_flowers);
        Dialog tips = ShadowDialog.getLatestDialog();
        // Without permission the tap shows a PermissionTipsDialog and requests CAMERA, write and
        // read in that order.
        assertTrue(tips instanceof PermissionTipsDialog && tips.isShowing());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, STORAGE[1], STORAGE[0]),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Only storage is granted, so camera stays denied; the tips still close and the picker
        // opens.
        shadowOf(app).grantPermissions(STORAGE);
        answer();
        assertFalse(tips.isShowing());
        picker();
    }

    @Test
    public void deniedAnswerToastsThenSettingsDialog() {
        start();
        tap(R.id.btn_flowers);
        // Only camera is granted, so storage is denied: a toast appears and no picker is created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer();
        assertEquals("请打开存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_commit}) {
            tap(R.id.btn_flowers);
            Dialog d = ShadowDialog.getLatestDialog();
            // Each later tap shows a PictureCustomDialog with the picture_jurisdiction text.
            assertTrue(d instanceof PictureCustomDialog && d.isShowing());
            assertEquals(app.getString(R.string.picture_jurisdiction), ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
            d.findViewById(id).performClick();
            Pages.idle();
            assertFalse(d.isShowing());
            Intent next = shadowOf(app).getNextStartedActivity();
            // Cancel closes the dialog and starts nothing; commit closes it and opens the
            // app-details settings screen for this package.
            if (id == R.id.btn_cancel) {
                assertNull(next);
            } else {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
                assertEquals("package:" + app.getPackageName(), next.getDataString());
            }
        }
    }
}
