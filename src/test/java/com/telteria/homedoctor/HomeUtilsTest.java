package com.telteria.homedoctor;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.app;

import android.os.Bundle;

import com.telteria.servicemanager.interfaceapi.HomeBackApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.RouteStandIns;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeUtilsTest {

    @Test
    public void eachWrapperReachesItsOwnProviderMethod() {
        TestSupport.initRouter();
        RouteStandIns.provider("/HomeOnClickImpl/HomeOnClickImpl", HomeBackApi.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", "rx-101");
        HomeUtils.push(app(), "IMDoctorBundle", "Pharmacist", bundle);
        HomeUtils.toJumeLiveClient(301, 2);
        HomeUtils.toJumeLive(302);
        HomeUtils.dealPushMessage(app(), "com.auditdoctor.scheme://push?type=message&id=5012");
        // The bundle shows up as id=rx-101, and the four entries must appear in call order.
        assertEquals(Arrays.asList("push IMDoctorBundle Pharmacist id=rx-101", "toJumeLivePage 301 2", "toJumeLive 302",
                "dealPushMessage com.auditdoctor.scheme://push?type=message&id=5012"), RouteStandIns.calls);
    }
}
