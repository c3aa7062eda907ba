/*
 * Copies the "fileName" string from a KingSavePictureFragment's arguments Bundle into its fileName
 * field when ARouter injects the fragment.
 */
package com.talvedor.qiaolixj.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class KingSavePictureFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KingSavePictureFragment substitute = (KingSavePictureFragment) target;
    // A missing key yields null here, which replaces the field's default.
    substitute.fileName = substitute.getArguments().getString("fileName");
  }
}
