/*
 * Shows one title's templates in a two-column grid, with the title as an optional heading. The
 * title and the heading flag arrive as route arguments injected before onCreateView; onInit, which
 * BaseFragment calls once the view exists, fills the views and loads every template of that title
 * from the repository.
 */
package com.talvedor.qiaolixj.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.pp.vv.ui.utils.BaseFragment;
import com.talvedor.qiaolixj.R;
import com.talvedor.qiaolixj.data.source.local.TemplateRepository;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;

/**
 * 模板列表: the templates of one title.
 */
@Route(path = "/zx_king/list")
public final class KingTemplateListFragment extends BaseFragment {
    @Autowired
    public TitleInfo mTitleInfo;
    @Autowired
    public boolean isShowTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads the template catalogue if it is not yet loaded; after the first call init returns
        // at once.
        TemplateRepository.init(requireActivity().getApplication());
        return inflater.inflate(R.layout.king_fragment_template_list, container, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        TextView titleView = requireView().findViewById(R.id.tv_list_title);
        // mTitleInfo must be passed as an argument; a route without it leaves the field null and
        // this line throws.
        titleView.setText(mTitleInfo.getTitle());
        titleView.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        KingSavePictureFragment.TemplateAdapter adapter =
                new KingSavePictureFragment.TemplateAdapter(R.layout.king_item_template_view);
        RecyclerView recyclerView = requireView().findViewById(R.id.rv_template_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // Integer.MAX_VALUE removes the count cap, and false keeps the file order.
        adapter.setList(TemplateRepository.loadTemplateList(mTitleInfo, Integer.MAX_VALUE, false));
    }
}
