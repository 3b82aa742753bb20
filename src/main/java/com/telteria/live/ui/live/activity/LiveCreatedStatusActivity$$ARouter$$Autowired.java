/*
 * Copies the roomId and isHideButton intent extras into a LiveCreatedStatusActivity, keeping each
 * field's current value when its extra is absent.
 */
package com.telteria.live.ui.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveCreatedStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LiveCreatedStatusActivity; any other object fails this cast.
    LiveCreatedStatusActivity substitute = (LiveCreatedStatusActivity)target;
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.isHideButton = substitute.getIntent().getBooleanExtra("isHideButton", substitute.isHideButton);
  }
}
