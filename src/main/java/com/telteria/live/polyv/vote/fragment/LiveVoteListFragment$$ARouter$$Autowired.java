/*
 * Copies a LiveVoteListFragment's arguments into its fields when ARouter injects it. It reads the
 * int under "roomId" and the serializable vote list under "list", after fetching the
 * SerializationService from ARouter.
 */
package com.telteria.live.polyv.vote.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveVoteListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveVoteListFragment substitute = (LiveVoteListFragment)target;
    // A missing "roomId" key reads as 0, which is Bundle's default for getInt.
    substitute.roomId = substitute.getArguments().getInt("roomId");
    // A missing "list" key leaves mList null, and the fragment then fetches the list itself.
    substitute.mList = (java.util.ArrayList<com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean.VoteListItem>) substitute.getArguments().getSerializable("list");
  }
}
