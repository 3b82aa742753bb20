/*
 * Fills LiveAssistActivity's roomId and liveClient from the int extras of the same names in its
 * launching intent.
 */
package com.telteria.live.ui.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveAssistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveAssistActivity substitute = (LiveAssistActivity)target;
    // The current field values serve as defaults, so a missing extra leaves the field at 0 unless
    // it was already set.
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.liveClient = substitute.getIntent().getIntExtra("liveClient", substitute.liveClient);
  }
}
