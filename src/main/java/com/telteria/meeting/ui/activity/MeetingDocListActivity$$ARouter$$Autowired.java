/*
 * Sets the activity's list field from the launching Intent's serializable extra "list", using an
 * unchecked cast to an ArrayList of file entries. A missing extra leaves the field null.
 */
package com.telteria.meeting.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class MeetingDocListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingDocListActivity substitute = (MeetingDocListActivity)target;
    substitute.list = (java.util.ArrayList<com.tencent.liteav.meeting.bean.MeetingDetailBean.FileData>)substitute.getIntent().getSerializableExtra("list");
  }
}
