/*
 * Stand-in for TUICalling's TRTCCallingManager (com.tencent.liteav.trtccalling): the set-up of
 * audio/video calling. The TRTC service cannot run here, so there is nothing to set up.
 */
package com.tencent.liteav.trtccalling;

public class TRTCCallingManager {
    private static final TRTCCallingManager INSTANCE = new TRTCCallingManager();

    public static TRTCCallingManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
