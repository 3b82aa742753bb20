/*
 * Copies the int extra "meetingId" from the launching Intent into the activity's meetingId field
 * when inject is called. If the extra is absent, the field keeps its current value, which is zero
 * by default.
 */
package com.telteria.meeting.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingDetailActivity substitute = (MeetingDetailActivity)target;
    substitute.meetingId = substitute.getIntent().getIntExtra("meetingId", substitute.meetingId);
  }
}
