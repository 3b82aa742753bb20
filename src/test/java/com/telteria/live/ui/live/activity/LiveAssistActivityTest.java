/*
 * Opening LiveAssistActivity with a roomId and a liveClient finishes it at once and starts a
 * viewing scene. liveClient 0 opens the e-commerce scene, 1 opens the cloud-class scene, and each
 * scene's content shows its label with the room id.
 */
package com.telteria.live.ui.live.activity;

import static com.telteria.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.LiveTests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveAssistActivityTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    @Test
    public void thePortraitClientOpensTheECommerceSceneAndAnyOtherTheCloudClass() {
        ARouter.getInstance().build("/live/LiveAssistActivity").withInt("roomId", 601).withInt("liveClient", 0).navigation();
        // The first activity started is LiveAssistActivity itself, already finishing, and the
        // second is the scene it opened.
        assertTrue(LiveTests.<LiveAssistActivity>next().isFinishing());
        Activity scene = LiveTests.next();
        assertEquals("com.easefun.polyv.liveecommerce.scenes.PLVECLiveEcommerceActivity", scene.getClass().getName());
        assertEquals(List.of("竖屏直播观看\nroomId: 601"), texts(scene.getWindow().getDecorView().findViewById(android.R.id.content)));

        ARouter.getInstance().build("/live/LiveAssistActivity").withInt("roomId", 602).withInt("liveClient", 1).navigation();
        // Skips the finishing LiveAssistActivity so the next call returns the cloud-class scene.
        LiveTests.next();
        scene = LiveTests.next();
        assertEquals("com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity", scene.getClass().getName());
        assertEquals(List.of("云课堂直播观看\nroomId: 602"), texts(scene.getWindow().getDecorView().findViewById(android.R.id.content)));
    }
}
