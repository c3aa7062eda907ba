package com.talvedor.qiaolixj.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import routing.core.impl.base.launcher.Router;

public class KingSavePictureFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    KingSavePictureFragment substitute = (KingSavePictureFragment) target;
    // The argument key must match the field name fileName.
    substitute.fileName = substitute.getArguments().getString("fileName");
  }
}
