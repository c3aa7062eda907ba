/*
 * Copies the "mTitleInfo" and "isShowTitle" arguments into the fragment's public fields when
 * BaseFragment.onCreate calls ARouter inject. A missing boolean keeps the field's current value,
 * and a missing title leaves mTitleInfo null.
 */
package com.talvedor.qiaolixj.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;

public class KingTemplateListFragment$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        KingTemplateListFragment substitute = (KingTemplateListFragment) target;
        substitute.mTitleInfo = (TitleInfo) substitute.getArguments().getSerializable("mTitleInfo");
        substitute.isShowTitle = substitute.getArguments().getBoolean("isShowTitle", substitute.isShowTitle);
    }
}
