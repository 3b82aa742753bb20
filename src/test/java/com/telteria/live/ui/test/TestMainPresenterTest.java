/*
 * Calls TestMainPresenter.login directly with a recording view. A wrong password must come back as
 * a failure and leave the user logged out; the right one must store the doctor's identity and a
 * token the backend accepts on a later request. Results are added to a list in arrival order, so
 * each wait only counts entries.
 */
package com.telteria.live.ui.test;

import static com.telteria.live.LiveTests.waitFor;
import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.backend;

import com.telteria.live.LiveTests;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.yili.SpUtils2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestMainPresenterTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    @Test
    public void theMobileLoginStoresTheDoctorAndAWrongPasswordIsRefused() {
        List<String> results = new ArrayList<>();
        TestMainPresenter presenter = new TestMainPresenter(new TestMainContract.View() {
            @Override
            public void onLoginSuccess() {
                results.add("ok");
            }

            @Override
            public void onLoginFailure(String message, int statusCode) {
                results.add(statusCode + " " + message);
            }
        });
        presenter.login("13800000001", "000000");
        waitFor(() -> results.size() == 1);
        // the raw-text callback has no bean to read the message from: only the code comes back
        assertEquals("400 ", results.get(0));
        assertEquals(false, LoggedUserManager.getInstance().isLogged());

        // The right password fills LocalUserInfo with the backend's ids for this doctor and also
        // stores userNo through SpUtils2.
        presenter.login("13800000001", "123456");
        waitFor(() -> results.size() == 2);
        assertEquals("ok", results.get(1));
        LocalUserInfo user = LoggedUserManager.getInstance().getLocalUserInfo();
        assertEquals("open-10001", user.getOpenId());
        assertEquals(10001L, user.getPassportId());
        assertEquals("13800000001", user.getMobile());
        assertEquals("10001", user.getAccountId());
        assertEquals(10001L, SpUtils2.getInstance().getLong("userNo", 0));
        // the stored token is one the backend issued: later requests carry it and are served
        int[] code = {0};
        HttpUtils.get("media-county/api/livevideo/anchor-room", new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int reCode) {
                code[0] = reCode;
            }

            @Override
            public void onFailure(String error, int errorNo) {
                code[0] = errorNo;
            }
        });
        waitFor(() -> code[0] != 0);
        assertEquals(200, code[0]);
        // The token header sent on the later request matches the token that login stored.
        assertEquals(user.getToken(), backend().lastRequest("/media-county/api/livevideo/anchor-room").header("token"));
    }
}
