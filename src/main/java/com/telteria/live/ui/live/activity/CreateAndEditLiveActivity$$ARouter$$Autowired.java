/*
 * Fills CreateAndEditLiveActivity.mLiveDetail from the launching intent's "liveDetail" parcelable
 * extra when ARouter injects into the activity; if that extra is absent the field is left null and
 * the activity runs in create mode.
 */
package com.telteria.live.ui.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.bean.LiveDetailBean;

public class CreateAndEditLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateAndEditLiveActivity substitute = (CreateAndEditLiveActivity)target;
    substitute.mLiveDetail = (LiveDetailBean) substitute.getIntent().getParcelableExtra("liveDetail");
  }
}
