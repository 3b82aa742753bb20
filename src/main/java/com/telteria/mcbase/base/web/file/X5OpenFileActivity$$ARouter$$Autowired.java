/*
 * Fills the activity's url, fileType and title fields from the launching intent's string extras
 * with those same keys, so an absent extra sets its field to null. The target must be an
 * X5OpenFileActivity, because the cast throws for any other object.
 */
package com.telteria.mcbase.base.web.file;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class X5OpenFileActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    X5OpenFileActivity substitute = (X5OpenFileActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.fileType = substitute.getIntent().getStringExtra("fileType");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
