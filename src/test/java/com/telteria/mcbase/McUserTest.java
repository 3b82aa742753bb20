/*
 * Covers MCBase start-up and the user layer: what init records and how the environment follows the
 * stored URL, how LoggedUserManager reads the signed-in user from SpUtils storage and clears it on
 * logout, and how OnlineUserPresenter chooses between fetching an account and serving a cached
 * one. setUp switches to the test backend and sets up routing, and each test calls MCBase.init
 * itself. The account test counts backend requests to tell a fetch from a cache hit.
 */
package com.telteria.mcbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Application;

import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.user.OnlineUserContract;
import com.telteria.mcbase.utils.user.OnlineUserPresenter;
import com.telteria.mcconfig.constants.Environment;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class McUserTest {

    @Before
    public void setUp() {
        TestSupport.useBackend();
        TestSupport.initRouter();
    }

    @Test
    public void initSetsApplicationEnvironmentAndTheUrlSetting() {
        MCBase.init((Application) app());
        assertSame(app(), MCBase.getApplication());
        // After init the current base URL is the test backend's, which Environment classes as
        // test.
        assertEquals(backend().url(), HttpUtils.getCurrentUrl());
        assertEquals(Environment.test, MCBase.getEnv());

        SpUtils.getInstance().saveurl(DevicesUtils.URL_KEY, "https://api.service.example");
        // The saved URL changes getEnv without another init, so the stage follows the stored
        // setting rather than being fixed at init.
        assertEquals(Environment.prod, MCBase.getEnv());
    }

    @Test
    public void storedUserIsReadThroughTheSpServiceAndLogoutClearsIt() {
        MCBase.init((Application) app());
        SpUtils.getInstance().save("token", "t-1");
        SpUtils.getInstance().save("passportId", 10001L);
        SpUtils.getInstance().save("mobile", "13800000001");
        // These three saved values are what getLocalUserInfo returns, and with them stored
        // isLogged is true.
        LocalUserInfo info = LoggedUserManager.getInstance().getLocalUserInfo();
        assertEquals("t-1", info.getToken());
        assertEquals(10001L, info.getPassportId());
        assertEquals("13800000001", info.getMobile());
        assertTrue(LoggedUserManager.getInstance().isLogged());

        LoggedUserManager.getInstance().logout();
        assertFalse(LoggedUserManager.getInstance().isLogged());
        // After logout the passport id reads back as 0.
        assertEquals(0L, LoggedUserManager.getInstance().getLocalUserInfo().getPassportId());
    }

    @Test
    public void accountIsFetchedOncePerPassport() {
        MCBase.init((Application) app());
        List<String> names = new ArrayList<>();
        OnlineUserContract.View view = new OnlineUserContract.View() {
            @Override
            public void onGetUserInfoSuccess(String tag, OnlineUserInfo response) {
                names.add(tag + ":" + response.getName());
            }

            @Override
            public void onGetUserInfoFailure(String tag, String msg, int errorCode) {
                names.add(tag + ":failed");
            }
        };
        // the cached account is another doctor's: fetched
        SpUtils.getInstance().save("passportId", 20002L);
        // Requests counted before the call, so exactly one more afterwards shows a fetch took
        // place.
        int before = backend().requests().size();
        new OnlineUserPresenter(view).getOnlineUserInfo("a");
        // The fetch answers asynchronously, so the test waits for the callback before counting.
        waitFor(() -> names.size() == 1);
        assertEquals(before + 1, backend().requests().size());

        // the signed-in doctor's own account: served from the cache
        SpUtils.getInstance().save("passportId", 10001L);
        // Here the callback fires before any wait, as the next assert shows, and no request is
        // added.
        new OnlineUserPresenter(view).getOnlineUserInfo("b");
        // Both tags report the same name, the second taken from the account cached after the first
        // fetch.
        assertEquals(List.of("a:李明", "b:李明"), names);
        assertEquals(before + 1, backend().requests().size());
        assertFalse(LoggedUserManager.getInstance().getOnlineUserInfo().isNull());
    }
}
