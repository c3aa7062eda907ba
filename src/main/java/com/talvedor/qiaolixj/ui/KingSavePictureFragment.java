/*
 * Shows a result picture saved under the app's external files directory, with a two-column grid of
 * templates below it. onInit must run its three steps in order: initViews creates the adapter that
 * loadTemplates fills and bindListeners hooks up. Tapping a template stores it in selectedTemplate
 * and opens a gallery picker for one image. The picker's callback then reads that field and
 * navigates to the cutout page with the chosen image. Back and the toolbar arrow pop the
 * navigator's stack, and the continue button returns to its root.
 */
package com.talvedor.qiaolixj.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureMimeType;
import com.mm.pp.vv.ui.utils.BaseFragment;
import com.mm.pp.vv.ui.utils.DensityUtils;
import com.mm.pp.vv.ui.utils.Navigator;
import com.talvedor.qiaolixj.R;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.utils.CacheDirUtils;
import com.talvedor.qiaolixj.utils.net.utils.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

// 保存图片页面
@Route(path = "/zx_king/save_img")
public final class KingSavePictureFragment extends BaseFragment {
    // 模板适配器
    private TemplateAdapter templateAdapter;
    // 生成结果图片的文件名
    @Autowired
    public String fileName = "";
    // 选择的模板
    private TemplateInfo selectedTemplate;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.king_fragment_save_pic, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache(); // 清除缓存
    }

    @Override // BaseFragment
    public boolean onBackPressed() {
        // Uses the same pop as the toolbar arrow, so both exits behave alike; returning true
        // reports the press as handled.
        getNavigator().popBackStack("", 0);
        return true;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Order matters: loadTemplates and bindListeners dereference templateAdapter, which only
        // initViews assigns, so calling either one first would throw a NullPointerException.
        initViews(); // 初始化视图
        loadTemplates(); // 模板设置
        bindListeners(); // 绑定监听器和适配器
    }

    // ===================== 初始化视图 =====================
    private void initViews() {
        // 加载示例图片
        Context context = getContext();
        // Stays empty when there is no context or when getExternalFilesDir returns null because
        // shared storage is unavailable.
        String filesDir = "";
        if (context != null) {
            File externalFilesDir = context.getExternalFilesDir("");
            if (externalFilesDir != null) {
                filesDir = externalFilesDir.toString();
            }
        }
        File file = new File(filesDir, "generate_result_img");
        // Only the directory is checked; if fileName is absent inside it, decodeFile returns null
        // and the example view is left with no image.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile((new File(file.toString(), fileName)).getAbsolutePath());
            View view = getView();
            if (view != null) {
                ImageView exampleView = view.findViewById(R.id.iv_example);
                if (exampleView != null) {
                    exampleView.setImageBitmap(bitmap);
                }
            }
        }

        // 模板适配器
        templateAdapter = new TemplateAdapter(R.layout.king_item_template_view);

        View view = getView();
        if (view != null) {
            RecyclerView rv = view.findViewById(R.id.rv_template);
            if (rv != null) {
                // Two columns, and the decoration below is given the same span count so that the
                // spacing lines up.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(rv.getContext(), 2);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(templateAdapter);

                // 间距
                int spacing = DensityUtils.Companion.dp2px(10f);
                // 10 dp is converted to pixels and applied between cells only, since includeEdge
                // is false.
                rv.addItemDecoration(new GridSpacingItemDecoration(2,spacing, false));
            }
        }
    }

    private void loadTemplates() {
        List<TemplateInfo> templates = TemplateRepository.loadTemplateList(null,10,true);
        // Replaces whatever the adapter held with the repository's list.
        templateAdapter.setList(templates);
    }

    // ===================== 绑定监听器 =====================
    private void bindListeners() {
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Must be stored before the picker opens, because PictureResultListener reads
            // selectedTemplate only when the picker returns.
            selectedTemplate = templateAdapter.getItem(position);
            openPictureSelector();
        });

        // 返回按钮
        View view = getView();
        if (view != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener((View v) -> {
                    KingSavePictureFragment.this.getNavigator().popBackStack("", 0);
                });
            }
        }

        // 继续制作按钮
        if (view != null) {
            TextView button = view.findViewById(R.id.btn_goon_make);
            if (button != null) {
                // Unlike back, this goes to the navigator's root rather than the previous page.
                button.setOnClickListener((View v) -> {
                    // 处理点击事件
                    KingSavePictureFragment.this.getNavigator().popToRoot();
                });
            }
        }
    }

    // ===================== 适配器 =====================
    public static final class TemplateAdapter extends BaseQuickAdapter<TemplateInfo, BaseViewHolder> {
        public TemplateAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateInfo item) {
            ImageView imageView = helper.getView(R.id.img_template);
            CardView cardView = helper.getView(R.id.card_view);
            // Set on every bind so that each recycled cell ends up with the card hidden.
            cardView.setVisibility(View.GONE);
            ImageLoader.loadImage(imageView, item.getResultUrl(), 0, 2, null);
            helper.setText(R.id.tv_title, item.getTemplateName());
        }
    }

    // ===================== Fragment跳转_打开相册 =====================
    private void openPictureSelector() {
        // 进入相册
        PictureSelectionModel selector = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        // Compressed copies go to the app cache directory, and onResult passes on the compressed
        // path.
        selector.compressSavePath(CacheDirUtils.getCacheDirPath());
        // At most one image can be picked, so onResult needs only the first list entry.
        selector.maxSelectNum(1);
        selector.qlxjfsHUz(false);
        selector.qlxjZLVGO(true);
        selector.qlxjVYKIr(true);
        selector.forResult(new KingSavePictureFragment.PictureResultListener());
    }

    /**
     * Non-static so that, when the result arrives, it can read selectedTemplate and getNavigator
     * from the enclosing fragment.
     */
    private final class PictureResultListener implements com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia> {
        /**
         * Cancelling leaves the page and selectedTemplate unchanged.
         */
        @Override
        public void onCancel() {
        }

        @SuppressLint("LogNotTimber")
        @Override
        public void onResult(List<LocalMedia> result) {
            // An empty result does nothing; otherwise only the first item is used.
            if (result.size() > 0) {
                LocalMedia media = result.get(0);
                String imgPath = media.getCompressPath();

                Map<String, Object> args = MapsKt.mapOf(
                        TuplesKt.to("templateInfo", selectedTemplate),
                        TuplesKt.to("imgLocalPath", imgPath), // 用户选择图片
                        TuplesKt.to("pageSource", 4) // 页面来源: 保存图片页
                );

                Navigator.navigate(getNavigator(), "/zx_king/cutout_img", args, null,
                        false,false, 28, null);
            }
        }
    }
}
