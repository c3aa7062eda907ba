/*
 * Shows a photo, cuts a person out of it on a background thread through TemplateRepository.cutout,
 * and layers the cutout between a template's foreground and background images in a
 * LayeredImageViewContainer. onInit first binds the views. It then builds the adapters, picks the
 * sub-templates and starts the cutout in initData, and wires the listeners, in that order.
 * bindSubData fills a horizontal subtitle list and a horizontal template list, and it loads the
 * first template's layers. Tapping a template reloads the layers and moves the subtitle highlight
 * to match. The cutoutBitmap field is shared state: it decides whether back opens the tips dialog
 * and whether saving proceeds. Saving renders the layered result, writes it with ImageSaver and
 * routes to the save page.
 */
package com.talvedor.qiaolixj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.mm.pp.vv.ui.utils.BaseFragment;
import com.mm.pp.vv.ui.utils.Navigator;
import com.sdks.layeredimageview.LayeredImageViewContainer;
import com.talvedor.qiaolixj.R;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.ui.tips.TipsDialog;
import com.talvedor.qiaolixj.utils.net.bean.SubTitleInfo;
import com.talvedor.qiaolixj.utils.net.bean.TemplateDetailInfo;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.utils.ImageSaver;
import com.talvedor.qiaolixj.utils.net.utils.ImageLoader;
import com.talvedor.qiaolixj.utils.net.utils.CacheDirUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * 抠图
 */
@Route(path = "/zx_king/cutout_img")
public final class KingCutOutFragment extends BaseFragment {
    
    // 抠图后的图片
    private Bitmap cutoutBitmap;
    private RelativeLayout cutoutLayout;
    private LinearLayout noPersonLayout;
    private RecyclerView subTemplateRecycler;
    private ImageView addPersonButton;
    
    /**
     * Injected from the "templateInfo" argument. Its firstLevelId selects the entry mode in
     * initData, and a template tap later replaces it with the tapped item.
     */
    @Autowired
    public TemplateInfo templateInfo;
    /**
     * Injected from the "imgLocalPath" argument. It is read in both non-selfie branches of
     * initData to locate the photo to cut out.
     */
    @Autowired
    public String imgLocalPath = "";
    
    private TipsDialog kingTipsDialog;
    private RecyclerView subTitleRecycler;
    private SubTemplateAdapter subTemplateAdapter;
    private SubTitleAdapter subTitleAdapter;
    private LayeredImageViewContainer resultView;
    private ImageView waitCutoutView;
    /**
     * Holds subTitleList and templateList. It is set once in initData and is read by bindSubData
     * and findSubTitlePosition, so both must run after initData.
     */
    private TemplateRepository.SubInfo subInfo;
    /**
     * Source of the foreground and background URLs. It must be set before loadTemplateImages is
     * called, which dereferences it without a null check.
     */
    private TemplateDetailInfo templateDetailInfo;
    
    /**
     * Emptied through clearViewCache whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        return inflater.inflate(R.layout.king_fragment_cutout, container, false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    /**
     * Consumes back (returns true) while a cutout exists and shows the tips dialog instead. The
     * dialog's dismiss listener then either saves or pops.
     */
    @Override
    public boolean onBackPressed() {
        if (cutoutBitmap != null) {
            kingTipsDialog.show();
            return true;
        }
        return super.onBackPressed();
    }
    
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
    
    @Override
    public void onInit() {
        super.onInit();
        
        // Each lookup checks getView() for null, so a field stays null instead of throwing; all
        // later uses of these fields are null-checked.
        this.noPersonLayout = getView()==null?null:getView().findViewById(R.id.ll_no_person);
        this.resultView = getView()==null?null:getView().findViewById(R.id.iv_cutout_result);
        this.subTitleRecycler = getView()==null?null:getView().findViewById(R.id.rv_sub_title);
        this.subTemplateRecycler = getView()==null?null:getView().findViewById(R.id.rv_sub_templates);
        this.addPersonButton = getView()==null?null:getView().findViewById(R.id.iv_add_person);
        this.cutoutLayout = getView()==null?null:getView().findViewById(R.id.rel_cutout);
        this.waitCutoutView = getView()==null?null:getView().findViewById(R.id.iv_wait_cutout);
        
        // The order matters: initData calls bindSubData, which calls setList on the adapters, and
        // initListeners attaches listeners to the adapters and the dialog, so initAdapters must
        // run first.
        initAdapters();
        initData();
        initListeners();
    }
    
    @SuppressLint("SuspiciousIndentation")
    private void initData() {
        
        File file;
        String localImgPath;
        // firstLevelId acts as a mode flag. Integer.MAX_VALUE is the selfie entry and
        // Integer.MIN_VALUE is a picked image shown with the generic sub-info list. Any other
        // value takes the else branch, including a null templateInfo, which maps to 0 here.
        if (Integer.MAX_VALUE == (this.templateInfo == null ? 0 : this.templateInfo.getFirstLevelId())) {
            
            // 自拍入口：照片保存在 self_camera_path 目录下
            this.subInfo = TemplateRepository.getSubInfos(null, 6);
            localImgPath = "";
            // localImgPath keeps its empty start value when there is no context or
            // getExternalFilesDir returns null.
            if (getContext() != null) {
                File filesDir = getContext().getExternalFilesDir("");
                if (filesDir != null) {
                    localImgPath = filesDir.toString();
                }
            }
            
            file = new File(localImgPath, "self_camera_path");
            // Only the self_camera_path directory's existence is checked. The camera file name
            // inside it comes from ImageSaver, and that file is handed to startCutout unchecked.
            if (file.exists()) {
                localImgPath = file.toString();
                localImgPath = new File(localImgPath, ImageSaver.INSTANCE.getCameraFileName()).getAbsolutePath();
                startCutout(localImgPath);
            }
            
        } else if (Integer.MIN_VALUE == (this.templateInfo == null ? 0 : this.templateInfo.getFirstLevelId())) {
            
            this.subInfo = TemplateRepository.getSubInfos(null, 6);
            // If the file is missing no cutout starts, but bindSubData below still fills the
            // lists.
            file = new File(this.imgLocalPath);
            if (file.exists()) {
                localImgPath = file.getAbsolutePath();
                startCutout(localImgPath);
            }
            
        } else {
            
            // The only branch that passes the current template to getSubInfos, so the sub-lists
            // follow that template.
            this.subInfo = TemplateRepository.getSubInfos(this.templateInfo, 7);
            file = new File(this.imgLocalPath);
            if (file.exists()) {
                localImgPath = file.getAbsolutePath();
                startCutout(localImgPath);
            }
        }
        // Runs in every branch, even when no cutout started, so the template lists are always
        // populated.
        bindSubData();
    }
    
    private void initAdapters() {
        
        // Both adapters are created even if their RecyclerViews are missing from the layout. This
        // is needed because bindSubData and initListeners use them unconditionally.
        subTitleAdapter = new SubTitleAdapter(R.layout.king_item_sub_title);
        subTemplateAdapter = new SubTemplateAdapter(R.layout.king_item_cutout);
        
        if (subTitleRecycler != null) {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
            subTitleRecycler.setLayoutManager(linearLayoutManager);
            subTitleRecycler.setAdapter(subTitleAdapter);
        }
        if (subTemplateRecycler != null) {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
            subTemplateRecycler.setLayoutManager(linearLayoutManager);
            subTemplateRecycler.setAdapter(subTemplateAdapter);
        }
        
        // Built here so that onBackPressed and the back button can show it; its dismiss handling
        // is attached in initListeners.
        kingTipsDialog = new TipsDialog(requireActivity());
    }
    
    /**
     * Each adapter's selectedPosition starts at 0, so loading templateList.get(0) here keeps the
     * shown layers in step with the highlighted first item. With an empty templateList, no detail
     * is loaded and resultView gets no template layers.
     */
    private void bindSubData() {
        subTitleAdapter.setList(this.subInfo.subTitleList);
        subTemplateAdapter.setList(this.subInfo.templateList);
        if (this.subInfo.templateList.size() > 0) {
            this.templateDetailInfo = TemplateRepository.loadTemplateDetailInfo(this.subInfo.templateList.get(0));
            loadTemplateImages();
        }
    }
    
    private void initListeners() {
        if (getView() != null) {
            ImageView ivBack = getView().findViewById(R.id.iv_back);
            if (ivBack != null) {
                // Same rule as onBackPressed: it asks before leaving only while a cutout exists.
                ivBack.setOnClickListener(view -> {
                    if (cutoutBitmap != null) {
                        kingTipsDialog.show();
                    } else {
                        getNavigator().popBack();
                    }
                });
            }
        }
        if (getView() != null) {
            ImageView ivBackHomeBtn = getView().findViewById(R.id.btn_back_home);
            if (ivBackHomeBtn != null) {
                ivBackHomeBtn.setOnClickListener(view -> {
                    getNavigator().popBackStack("", 0);
                });
            }
        }
        
        if (getView() != null) {
            ImageView ivAddPersonTop = getView().findViewById(R.id.iv_add_person);
            if (ivAddPersonTop != null) {
                ivAddPersonTop.setOnClickListener(view -> openPictureSelector());
            }
        }
        
        if (getView() != null) {
            TextView btnAddPerson = getView().findViewById(R.id.btn_add_person);
            if (btnAddPerson != null) {
                // Hides the no-person overlay before reopening the gallery, so a new result can
                // replace it; the retry button does the same.
                btnAddPerson.setOnClickListener(view -> {
                    if (noPersonLayout != null) {
                        noPersonLayout.setVisibility(View.GONE);
                    }
                    openPictureSelector();
                });
            }
        }
        
        if (getView() != null) {
            TextView btnRetry = getView().findViewById(R.id.btn_retry);
            if (btnRetry != null) {
                btnRetry.setOnClickListener(view -> {
                    if (noPersonLayout != null) {
                        noPersonLayout.setVisibility(View.GONE);
                    }
                    openPictureSelector();
                });
            }
        }
        
        if (getView() != null) {
            TextView btnSave = getView().findViewById(R.id.btn_save);
            if (btnSave != null) {
                // The save and download buttons both go through saveCutout and share its checks.
                btnSave.setOnClickListener(view -> saveCutout());
            }
        }
        
        if (getView() != null) {
            TextView btnDownload = getView().findViewById(R.id.btn_download);
            if (btnDownload != null) {
                btnDownload.setOnClickListener(view -> saveCutout());
            }
        }
        
        // A template tap updates the highlight, makes the item the current templateInfo, reloads
        // its detail and layers, and then moves the subtitle list to the item's subtitle group.
        subTemplateAdapter.setOnItemClickListener((adapter, view, position) -> {
            TemplateInfo item = subTemplateAdapter.getItem(position);
            subTemplateAdapter.setSelectedPosition(position);
            
            this.templateInfo = item;
            this.templateDetailInfo = TemplateRepository.loadTemplateDetailInfo(this.templateInfo);
            
            loadTemplateImages();
            
            String subTitle = this.templateInfo.getSubTitle();
            // Returns 0 when the subtitle is not found, so the first group is highlighted in that
            // case.
            int subTitleIndex = findSubTitlePosition(subTitle);
            if (subTitleRecycler != null) {
                subTitleRecycler.smoothScrollToPosition(subTitleIndex);
            }
            subTitleAdapter.setSelectedPosition(subTitleIndex);
        });
        
        subTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubTitleInfo item = subTitleAdapter.getItem(position);
            subTitleAdapter.setSelectedPosition(position);
            
            if (subTemplateRecycler != null) {
                // Scrolls to three items past the group's first template. For example, startIndex
                // 10 scrolls to position 13, which only needs to come into view.
                subTemplateRecycler.smoothScrollToPosition(item.getStartIndex() + 3);
            }
        });
        
        // A result of 1 saves and a result of 0 leaves the page. Any other result keeps the user
        // on the page with the cutout intact.
        kingTipsDialog.setOnDismissListener(dialogInterface -> {
            if (kingTipsDialog.getResult() == 1) {
                saveCutout();
            } else if (kingTipsDialog.getResult() == 0) {
                getNavigator().popBack();
            }
        });
    }
    
    /**
     * Linear scan returning the index of the first matching subtitle. For example, with groups [A,
     * B, C], "B" gives 1 and "Z" falls through to 0.
     */
    private int findSubTitlePosition(String subTitle) {
        int subTitleIndex = 0;
        int i = 0;
        for (SubTitleInfo templateSubTitle : this.subInfo.subTitleList) {
            if (subTitle.equals(templateSubTitle.getSubTitle())) {
                subTitleIndex = i;
                break;
            }
            i++;
        }
        return subTitleIndex;
    }
    
    /**
     * Picks one of three cases by which URLs are non-empty. Both URLs set loads both layers. Only
     * the foreground set clears the background first, and only the background set clears the
     * foreground first, so a previous template's other layer does not linger. With both URLs empty
     * nothing changes and the old layers stay.
     */
    private void loadTemplateImages() {
        if (!TextUtils.isEmpty(this.templateDetailInfo.getBgUrl()) && !TextUtils.isEmpty(
                this.templateDetailInfo.getFgUrl())) {
            // Glide decodes asynchronously, so each layer is applied in its own onResourceReady
            // when ready; the two layers may arrive in either order.
            RequestBuilder<Bitmap> foregroundRequest =
                    Glide.with(requireActivity()).asBitmap();
            foregroundRequest.load(this.templateDetailInfo.getFgUrl());
            foregroundRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        Transition<? super Bitmap> transition) {
                    if (resultView != null) {
                        resultView.setForegroundBitmap(resource);
                    }
                }
            });
            RequestBuilder<Bitmap> backgroundRequest =
                    Glide.with(requireActivity()).asBitmap();
            backgroundRequest.load(this.templateDetailInfo.getBgUrl());
            backgroundRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        Transition<? super Bitmap> transition) {
                    if (resultView != null) {
                        resultView.setBackgroundBitmap(resource);
                    }
                }
            });
            
        }
        
        if (!TextUtils.isEmpty(this.templateDetailInfo.getFgUrl()) && TextUtils.isEmpty(
                this.templateDetailInfo.getBgUrl())) {
            // The background is cleared at once, while the new foreground appears only after its
            // load completes.
            if (resultView != null) {
                resultView.setBackgroundBitmap(null);
            }
            RequestBuilder<Bitmap> foregroundRequest =
                    Glide.with(requireActivity()).asBitmap();
            foregroundRequest.load(this.templateDetailInfo.getFgUrl());
            foregroundRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        Transition<? super Bitmap> transition) {
                    if (resultView != null) {
                        resultView.setForegroundBitmap(resource);
                    }
                }
            });
        }
        
        if (TextUtils.isEmpty(this.templateDetailInfo.getFgUrl()) && !TextUtils.isEmpty(
                this.templateDetailInfo.getBgUrl())) {
            // The foreground is cleared before the background load starts, for the same reason as
            // the case above.
            if (resultView != null) {
                resultView.setForegroundBitmap(null);
            }
            RequestBuilder<Bitmap> backgroundRequest =
                    Glide.with(requireActivity()).asBitmap();
            backgroundRequest.load(this.templateDetailInfo.getBgUrl());
            backgroundRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        Transition<? super Bitmap> transition) {
                    if (resultView != null) {
                        resultView.setBackgroundBitmap(resource);
                    }
                }
            });
        }
    }
    
    /**
     * Proceeds only when a cutout exists and resultView holds at least one role. Otherwise a toast
     * asks for a photo containing a person, including when the cutout returned a null bitmap.
     */
    private void saveCutout() {
        if (cutoutBitmap != null) {
            if (resultView.getRoles().length > 0) {
                // Renders the combined foreground, roles and background from resultView, passing
                // 1.0f.
                Bitmap saveBitmap = resultView.getResultBitmap(1.0f);
                
                ImageSaver imageSaver = ImageSaver.INSTANCE;
                // The saved file name is read after saveBitmap returns, so the save page receives
                // the name recorded by this save.
                imageSaver.saveBitmap(saveBitmap, requireContext());
                
                // Routes to the save page with fileName and pageSource 1; the return below skips
                // the fallback toast.
                Navigator.navigate(getNavigator(), "/zx_king/save_img", MapsKt.mapOf(
                        TuplesKt.to("fileName", imageSaver.getSavedFileName()),
                        TuplesKt.to("pageSource", 1)), null, false, false, 28,
                        null);
                return;
            }
        }
        Toast.makeText(requireActivity(), "请选择含有人像的图片", Toast.LENGTH_SHORT).show();

    }
    
    /**
     * Opens the gallery limited to images, with at most one selection and compressed copies
     * written to the cache directory. The choice is delivered to PictureSelectCallback.
     */
    private void openPictureSelector() {
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        selectionModel.compressSavePath(CacheDirUtils.getCacheDirPath());
        selectionModel.maxSelectNum(1);
        selectionModel.qlxjfsHUz(false);
        selectionModel.qlxjVYKIr(true);
        selectionModel.qlxjZLVGO(true);
        selectionModel.forResult(new PictureSelectCallback());
    }
    
    /**
     * Hides the add-person button and shows the progress layout before any check, so an empty path
     * leaves the progress layout visible with no cutout started.
     */
    private void startCutout(String path) {
        if (addPersonButton != null) {
            addPersonButton.setVisibility(View.GONE);
        }
        if (cutoutLayout != null) {
            cutoutLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(path)) {
            if (waitCutoutView != null) {
                // Previews the source photo in the waiting view while the cutout runs.
                waitCutoutView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            // 抠图在后台线程中进行
            new Thread(() -> TemplateRepository.cutout(path,
                    new TemplateRepository.CutoutCallback() {
                        @Override
                        public void onResult(
                                int requestId, int code, Bitmap data) {
                            // Code 0 means success: the progress layout is hidden and the returned
                            // bitmap becomes the current cutout. Any other code shows the
                            // no-person overlay instead.
                            if (code == 0) {
                                if (cutoutLayout != null) {
                                    cutoutLayout.setVisibility(View.GONE);
                                }
                                
                                // Assigned before the null check, so a null bitmap leaves
                                // cutoutBitmap null; back then skips the dialog and save shows the
                                // toast.
                                KingCutOutFragment.this.cutoutBitmap = data;
                                
                                if (data != null) {
                                    if (resultView != null) {
                                        resultView.addRole(
                                                data, true);
                                    }
                                }
                            } else {
                                if (noPersonLayout != null) {
                                    noPersonLayout.setVisibility(View.VISIBLE);
                                }
                                
                                if (cutoutLayout != null) {
                                    cutoutLayout.setVisibility(View.GONE);
                                    
                                }
                            }
                        }
                        
                        @Override
                        public void onError(int requestId, Throwable error) {
                            if (noPersonLayout != null) {
                                noPersonLayout.setVisibility(View.VISIBLE);
                            }
                            
                            if (cutoutLayout != null) {
                                cutoutLayout.setVisibility(View.GONE);
                            }
                            
                            if (error != null) {
                                error.printStackTrace();
                            }
                        }
                    })).start();
        }
    }
    
    @SuppressLint("LogNotTimber")
    private final class PictureSelectCallback implements OnResultCallbackListener<LocalMedia> {
        public PictureSelectCallback() {
        }
        
        @Override
        public void onResult(List<LocalMedia> result) {
            if (result.size() > 0) {
                String path = result.get(0).getCompressPath();
                startCutout(path);
            }
        }
        
        @Override
        public void onCancel() {
        }
    }
    
    /**
     * Template strip whose bg_select marker is visible only on the row equal to selectedPosition,
     * which starts at 0. setSelectedPosition redraws every row with notifyDataSetChanged, so the
     * previously marked row is cleared too.
     */
    public static final class SubTemplateAdapter extends
            BaseQuickAdapter<TemplateInfo, BaseViewHolder> {
        private int selectedPosition;
        
        public SubTemplateAdapter(int layoutResId) {
            super(layoutResId, null, 2, null);
        }
        
        @Override
        protected void convert(BaseViewHolder helper,
                TemplateInfo item) {
            ImageView cutoutResult = helper.getView(R.id.img_cutout_template);
            ImageLoader.loadImage(cutoutResult, item.getResultUrl(), 0, 2,
                    null);
            // The marker's visibility is set in both directions because recycled rows keep the
            // state from their previous binding.
            helper.getView(R.id.bg_select).setVisibility(
                    helper.getAdapterPosition() == this.selectedPosition ? View.VISIBLE
                            : View.GONE);
        }
        
        public final void setSelectedPosition(int pos) {
            this.selectedPosition = pos;
            notifyDataSetChanged();
        }
        
    }
    
    /**
     * Subtitle strip that marks the selected row with setSelected(true) and a bold typeface. Every
     * other row is reset to unselected and the default typeface, because rows are recycled.
     * selectedPosition starts at 0.
     */
    public static final class SubTitleAdapter extends
            BaseQuickAdapter<SubTitleInfo, BaseViewHolder> {
        private int selectedPosition;
        
        public SubTitleAdapter(int layoutResId) {
            super(layoutResId, null, 2, null);
        }
        
        @Override
        protected void convert(BaseViewHolder helper,
                SubTitleInfo item) {
            TextView subTitle = helper.getView(R.id.tv_sub_title);
            helper.setText(R.id.tv_sub_title, item.getSubTitle());
            if (helper.getAdapterPosition() == selectedPosition) {
                subTitle.setSelected(true);
                subTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                subTitle.setSelected(false);
                subTitle.setTypeface(Typeface.DEFAULT);
            }
            
        }
        
        /**
         * Redraws every row so the old highlight is removed along with applying the new one.
         */
        public final void setSelectedPosition(int i) {
            this.selectedPosition = i;
            notifyDataSetChanged();
        }
        
    }
    
}
