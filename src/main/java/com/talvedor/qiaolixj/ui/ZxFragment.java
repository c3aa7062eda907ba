/*
 * Home page with a two-image banner and a set of entry buttons, each of which opens the template
 * list page for one entry of the title list loaded from TemplateRepository. The view binding is
 * created in onCreateView and used by the steps of onInit, and titles is refilled on each onInit.
 * The banner's page-change listener keeps currentBannerPosition current, and both the banner
 * caption and the enter button read it. Every navigation goes through navigateToList, which passes
 * the chosen TitleInfo and skips indexes the list doesn't contain.
 */
package com.talvedor.qiaolixj.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.pp.vv.ui.utils.BaseFragment;
import com.mm.pp.vv.ui.utils.Navigator;
import com.talvedor.qiaolixj.R;
import com.talvedor.qiaolixj.databinding.KingHomeFragmentBinding;
import com.talvedor.qiaolixj.databinding.XjlyItemBannerImageBinding;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Route(path = "/module_flavors/home")
public final class ZxFragment extends BaseFragment {
    // 当前选中的Banner位置
    private int currentBannerPosition = 0;
    // 视图绑定对象，用于访问布局中的控件
    private KingHomeFragmentBinding binding;
    // 标题
    private List<TitleInfo> titles = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the repository the application context each time the view is created; onInit later
        // reads titles from the same repository.
        TemplateRepository.init(requireActivity().getApplication());

        // 初始化View Binding
        binding = KingHomeFragmentBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清除缓存
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onInit() {
        super.onInit();

        // 加载标题数据
        this.titles.clear();
        // Added after the clear, so a second onInit leaves one copy of each title rather than two.
        this.titles.addAll(TemplateRepository.loadTitleList());

        initBanner(); // 初始化Banner图
        initViews();    // 绑定入口点击事件
    }

    // 初始化Banner图
    private void initBanner() {
        // 获取Banner图片资源
        List<Integer> imageResources = CollectionsKt.listOf(R.drawable.xjly_banner_image1, R.drawable.xjly_banner_image2);

        Banner banner = binding.banner;
        banner.addBannerLifecycleObserver(requireActivity()); // 添加生命周期观察者
        banner.setPageTransformer(new ScaleInTransformer());  // 设置页面切换效果
        banner.isAutoLoop(false); // 设置禁止轮播
        banner.setAdapter(new CustomBannerImageAdapter(imageResources), false); // 设置适配器
        banner.setBannerGalleryEffect(25,12); // 设置卡片效果

        // 设置Banner切换监听器
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 不需要实现
            }

            // The stored position is what the enter button reads later, so the caption and the
            // navigation target always match the visible page.
            @Override
            public void onPageSelected(int position) {
                // 更新当前Banner位置
                currentBannerPosition = position;

                // 根据位置更新文字
                // Only position 0 gets the first text; any other position gets the second, which
                // covers the two images.
                binding.tvBannerDesc.setText( currentBannerPosition == 0 ? "快速感受不同年龄的自己" : "一键体验古典国潮");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 不需要实现
            }
        });

        // 按当前Banner位置跳转列表
        binding.tvBannerEnter.setOnClickListener((View view)->{
            // Example: on the second image the position is 1, so titles index 2 opens; on the
            // first image index 6 opens, or nothing happens if fewer than seven titles were
            // loaded.
            this.navigateToList( currentBannerPosition == 0 ? 6 : 2);
        });
    }

    private void initViews() {
        // No button on this page opens titles index 0, and index 2 is reached only through the
        // banner.
        binding.tvEntry3.setOnClickListener((View view)->{
            this.navigateToList(3);
        });

        binding.tvEntry4.setOnClickListener((View view)->{
            this.navigateToList(4);
        });

        binding.tvEntry5.setOnClickListener((View view)->{
            this.navigateToList(5);
        });

        binding.tvEntry1.setOnClickListener((View view)->{
            this.navigateToList(1);
        });
    }

    /* 导航到模板列表页(跳转_列表) */
    private void navigateToList(int titleIndex) {
        // An index outside titles is ignored.
        if (titleIndex >= 0 && titleIndex < titles.size()) {
            // Example: with seven titles, navigateToList(6) sends titles.get(6) and isShowTitle
            // true; with six titles the same call does nothing.
            Map<String, Object> args = MapsKt.mapOf(TuplesKt.to("mTitleInfo", titles.get(titleIndex)),
                    TuplesKt.to("isShowTitle", true));
            Navigator.navigate(this.getNavigator(), "/zx_king/list", args,
                    null,false,false,  28, null);
        }
    }

    // 自定义Banner适配器
    public static final class CustomBannerImageAdapter extends BannerAdapter<Integer, CustomBannerImageAdapter.ImageHolder> {
        public CustomBannerImageAdapter(List data) {
            super(data);
        }

        @Override
        public void onBindView(ImageHolder holder, Integer data, int position, int size) {
            this.bindImage(holder, data.intValue(), position, size);
        }

        public void bindImage(ImageHolder holder, int data, int position, int size) {
            holder.getBinding().ivBanner.setImageResource(data);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Mask 2 selects the default for the binding argument, so the holder inflates its own
            // binding from parent.
            return new ImageHolder(parent, null, 2, null);
        }

        // ImageHolder类，用于处理Banner View Holder
        public static final class ImageHolder extends RecyclerView.ViewHolder {
            private final XjlyItemBannerImageBinding binding;

            public ImageHolder(ViewGroup parent, XjlyItemBannerImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            // 带默认参数的构造函数，未传入binding时自行创建
            public ImageHolder(ViewGroup parent, XjlyItemBannerImageBinding binding, int mask, DefaultConstructorMarker marker) {
                // Trace: mask 2 gives 2 & 2 = 2, which is non-zero, so a new binding is inflated
                // with attachToRoot false and the passed binding is ignored; with mask 0 the given
                // binding must be non-null, because the two-argument constructor calls getRoot on
                // it.
                this(parent, (mask & 2) != 0
                        ? XjlyItemBannerImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : binding);
            }

            public XjlyItemBannerImageBinding getBinding() {
                return this.binding;
            }
        }
    }
}
