/*
 * Copies the "meetingId" int extra of the launching intent into MeetingQRCodeActivity's meetingId
 * field. When the extra is absent, the field keeps its current value as the default.
 */
package com.telteria.meeting.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingQRCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingQRCodeActivity substitute = (MeetingQRCodeActivity)target;
    substitute.meetingId = substitute.getIntent().getIntExtra("meetingId", substitute.meetingId);
  }
}
