/*
 * Shows a home screen with a horizontal strip of template kinds, each backed by a child list
 * fragment, and five shortcut buttons that each start a single-image pick. The kind strip loads
 * its titles from TemplateRepository, builds one routed fragment per title and swaps the selected
 * one into a container. A shortcut button records a kind name, then checks storage permissions: if
 * granted it opens the gallery, if not yet asked it requests them behind a tips dialog, and after
 * an earlier request it offers the system settings page. A picked image's compressed path and the
 * recorded kind are passed on to the cutout page.
 */
package com.talvedor.qiaolixj.ui;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.mm.pp.vv.ui.utils.BaseFragment;
import com.mm.pp.vv.ui.utils.Navigator;
import com.talvedor.qiaolixj.R;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.tips.PermissionTipsDialog;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;
import com.talvedor.qiaolixj.utils.net.utils.CacheDirUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

@Route(path = "/module_flavors/zx_home")
public final class ZxHomeFragment extends BaseFragment {
    /**
     * Set in onViewCreated; the item click handler reads the adapter through this field to move
     * the selection.
     */
    private RecyclerView kindRecycler;
    private ZxHomeFragment.HomeKindAdapter kindAdapter;
    /**
     * Recorded by onKindClicked before the permission check, and read later by the picker callback
     * to build the TitleInfo, so it must be set before any pick starts.
     */
    private String kindName = "";
    private String imagePath = "";
    private List<TitleInfo> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set after any permission result and never cleared, so once a request has been answered,
     * later missing permissions lead to the settings prompt instead of a new system request.
     */
    private boolean permissionRequested;
    /**
     * Kept so onRequestPermissionsResult can close the tips dialog that
     * showPermissionDialogAndRequest opened.
     */
    private PermissionTipsDialog permissionDialog;
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onViewCreated, where the title list is read from the repository.
        TemplateRepository.init(this.requireActivity().getApplication());
        return inflater.inflate(R.layout.king_home_two_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A failure while closing the tips dialog is ignored
        try {
            PermissionTipsDialog dialog = this.permissionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable ignored) {
        }

        // Marked before the grant check, so a denial or a cancelled request both count as asked.
        this.permissionRequested = true;
        // A cancelled request gives an empty array and ends in the toast. Indexes 1 and 2 are the
        // two storage permissions in the array sent by showPermissionDialogAndRequest (index 0,
        // CAMERA, is not needed by the picker).
        if (grantResults.length > 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            // Same gallery setup as in checkPermissionsAndPick: images only, one selection,
            // compressed copies saved in the cache directory, and the result goes to
            // PictureResultCallback.
            PictureSelectionModel model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            model.compressSavePath(CacheDirUtils.getCacheDirPath());
            model.maxSelectNum(1);
            model.qlxjfsHUz(false);
            model.qlxjZLVGO(true);
            model.qlxjVYKIr(true);
            model.forResult(new ZxHomeFragment.PictureResultCallback(requestCode));
        } else {
            Toast.makeText(this.requireActivity(), "请打开存储权限", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps a recreated view from showing the titles and kind fragments twice.
        this.titleList.clear();
        this.fragments.clear();
        this.titleList.addAll(TemplateRepository.loadTitleList());
        this.kindRecycler = view.findViewById(R.id.rv_template_kind);
        // Each title is bound with item_template_kind; the tapped position is passed on to
        // showKindFragment.
        this.kindAdapter = new ZxHomeFragment.HomeKindAdapter(R.layout.item_template_kind);
        this.kindRecycler.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        this.kindRecycler.setAdapter(this.kindAdapter);
        this.kindAdapter.setList(this.titleList);
        this.kindAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            onKindItemClick(this, adapter, itemView, position);
        });

        // Builds fragments in title order, so list position n shows the fragment for title n as
        // long as every title yields one; a null result from the navigator is skipped.
        for (TitleInfo item : this.titleList) {
            Fragment kindFragment = this.getNavigator().createFragment("/zx_king/list", MapsKt.mapOf(TuplesKt.to("mTitleInfo", item)));
            if (kindFragment != null) {
                this.fragments.add(kindFragment);
            }
        }

        // The guard keeps fragments.get(0) from throwing when no titles were loaded; the adapter's
        // default selection of 0 matches this first fragment.
        if (this.fragments.size() > 0) {
            this.showKindFragment(0);
        }

        // Each of the five buttons passes a fixed kind name to onKindClicked, and that name is
        // later used as the TitleInfo title for the template lookup.
        View button = view.findViewById(R.id.btn_flowers);
        button.setOnClickListener((v) -> {
            onFlowersClick(this, v);
        });


        button = view.findViewById(R.id.btn_certificate);
        button.setOnClickListener((v) -> {
            onCertificateClick(this, v);
        });


        button = view.findViewById(R.id.btn_images_border);
        button.setOnClickListener((v) -> {
            onImagesBorderClick(this, v);
        });

        button = view.findViewById(R.id.btn_holiday_bless);
        button.setOnClickListener((v) -> {
            onHolidayBlessClick(this, v);
        });


        button = view.findViewById(R.id.btn_travel);
        button.setOnClickListener((v) -> {
            onTravelClick(this, v);
        });
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Replaces whatever child fragment is in fragment_container, so only one kind list is attached
     * at a time.
     */
    private final void showKindFragment(int position) {
        Fragment kindFragment = this.fragments.get(position);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, kindFragment);
        // Allowing state loss keeps a tap that arrives after the state was saved from throwing; in
        // that case the switch may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both storage permissions must be granted to open the picker directly; with either missing,
     * the permissionRequested flag picks between the settings prompt and a first system request.
     */
    private final void checkPermissionsAndPick(int requestCode) {
        if (PermissionChecker.checkSelfPermission(this.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") && PermissionChecker.checkSelfPermission(this.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureSelectionModel model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            model.compressSavePath(CacheDirUtils.getCacheDirPath());
            model.maxSelectNum(1);
            model.qlxjfsHUz(false);
            model.qlxjZLVGO(true);
            model.qlxjVYKIr(true);
            model.forResult(new ZxHomeFragment.PictureResultCallback(requestCode));
        } else if (this.permissionRequested) {
            this.showPermissionTips(this.getString(R.string.picture_jurisdiction));
        } else {
            this.showPermissionDialogAndRequest(requestCode);
        }

    }

    private final void onKindClicked(String kind) {
        this.kindName = kind;
        // Request code 0 is passed along to the picker or the permission request; it does not
        // change how the result is handled.
        this.checkPermissionsAndPick(0);
    }


    /**
     * Loads the templates for the kind and opens the cutout page with the first one, the local
     * image path and page source 1; a null or empty list, or a null first entry, leaves the screen
     * unchanged.
     */
    private final void openCutoutPage(TitleInfo titleInfo, String filePath) {
        ArrayList<TemplateInfo> templates = TemplateRepository.loadTemplateList(titleInfo, 1, false);
        if (templates != null && templates.size() > 0) {
            TemplateInfo templateInfo = templates.get(0);
            if (templateInfo != null) {
                Navigator.navigate(this.getNavigator(), "/zx_king/cutout_img", MapsKt.mapOf(TuplesKt.to("templateInfo", templateInfo), TuplesKt.to("imgLocalPath", filePath), TuplesKt.to("pageSource", 1)), null, false, false, 28, null);
            }
        }

    }


    /**
     * Builds a dialog that cannot be cancelled: cancel only closes it, while the commit button,
     * relabelled for settings, closes it and opens the app's settings page. Nothing is shown if
     * the activity is finishing.
     */
    protected final void showPermissionTips(String permissionTips) {
        if (!this.requireActivity().isFinishing()) {
            PictureCustomDialog dialog = new PictureCustomDialog(this.getContext(), R.layout.picture_wind_base_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Button cancelButton = dialog.findViewById(R.id.btn_cancel);
            Button commitButton = dialog.findViewById(R.id.btn_commit);
            commitButton.setText(this.getString(R.string.picture_go_setting));
            TextView titleView = dialog.findViewById(R.id.tvTitle);
            TextView contentView = dialog.findViewById(R.id.tv_content);
            titleView.setText(this.getString(R.string.picture_prompt));
            contentView.setText(permissionTips);
            cancelButton.setOnClickListener( (v) -> {
                onTipsCancelClick(this, dialog, v);
            });

            commitButton.setOnClickListener( (v) -> {
                onTipsSettingsClick(this, dialog, v);
            });

            dialog.show();
        }
    }

    /**
     * The tips dialog is shown and stored before the request, so it is on screen while the system
     * prompt is up and is closed in onRequestPermissionsResult. CAMERA is requested together with
     * the storage pair at index 0.
     */
    public final void showPermissionDialogAndRequest(final int requestCode) {
        FragmentActivity activity = this.requireActivity();
        PermissionTipsDialog tipsDialog = new PermissionTipsDialog(activity);
        tipsDialog.show();
        this.permissionDialog = tipsDialog;
        this.requestPermissions( new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the highlight on the previously
     * selected kind as well as setting it on the new one.
     */
    private static void onKindItemClick(ZxHomeFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        fragment.kindAdapter.setSelectedPosition(position);
        fragment.kindAdapter.notifyDataSetChanged();
        fragment.showKindFragment(position);
    }

    private static void onFlowersClick(ZxHomeFragment fragment, View view) {
        fragment.onKindClicked("花海");
    }

    private static void onCertificateClick(ZxHomeFragment fragment, View view) {
        fragment.onKindClicked("证件照");
    }

    private static void onImagesBorderClick(ZxHomeFragment fragment, View view) {
        fragment.onKindClicked("相框");
    }

    private static void onHolidayBlessClick(ZxHomeFragment fragment, View view) {
        fragment.onKindClicked("祝福");
    }

    private static void onTravelClick(ZxHomeFragment fragment, View view) {
        fragment.onKindClicked("旅行");
    }

    /**
     * Dismisses only while the activity is not finishing, but the settings page is launched in
     * either case.
     */
    private static void onTipsSettingsClick(ZxHomeFragment fragment, PictureCustomDialog dialog, View view) {
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }

        PermissionChecker.launchAppDetailsSettings(fragment.getContext());
    }

    private static void onTipsCancelClick(ZxHomeFragment fragment, PictureCustomDialog dialog, View view) {
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }

    }

    /**
     * Keeps one selected index, 0 by default, and highlights the row whose adapter position equals
     * it.
     */
    public static final class HomeKindAdapter extends BaseQuickAdapter<TitleInfo, BaseViewHolder> {
        private int selectedPosition;

        public HomeKindAdapter(int layoutResId) {
            super(layoutResId, null, 2, null);
        }

        public final void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, TitleInfo titleInfo) {
            TextView v = helper.getView(R.id.tv_kind);
            v.setText(titleInfo.getTitle());
            // Uses the selected state of the TextView, so the highlight's look comes from the item
            // layout's resources.
            v.setSelected(helper.getAdapterPosition() == selectedPosition);
        }
    }

    /**
     * Inner class, so results are written to the fragment's imagePath and read its kindName at the
     * time the pick finishes.
     */
    private final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
        public PictureResultCallback(int requestCode) {
        }

        @Override
        @SuppressLint("LogNotTimber")
        public void onResult(List<LocalMedia> result) {
            // With maxSelectNum(1) at most one item is expected; only the first one's compressed
            // path is used, and an empty result does nothing.
            if (result.size() > 0) {
                imagePath = result.get(0).getCompressPath();
                TitleInfo titleInfo = new TitleInfo(0, kindName);
                openCutoutPage(titleInfo, imagePath);
            }

        }

        /**
         * A cancelled pick leaves imagePath and the screen as they were.
         */
        @Override
        public void onCancel() {
        }
    }
}
