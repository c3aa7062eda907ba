/*
 * Fills a KingCutOutFragment's routed fields from its argument Bundle: inject casts the target,
 * reads "templateInfo" as a Serializable cast to TemplateInfo and "imgLocalPath" as a String. It
 * reads getArguments() directly, so the fragment's arguments must already be set.
 */
package com.talvedor.qiaolixj.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;

public class KingCutOutFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        KingCutOutFragment substitute = (KingCutOutFragment)target;
        substitute.templateInfo = (TemplateInfo)substitute.getArguments().getSerializable("templateInfo");
        substitute.imgLocalPath = substitute.getArguments().getString("imgLocalPath");
    }
}
