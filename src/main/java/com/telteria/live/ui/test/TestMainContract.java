/*
 * Pairs the test screen's login-result callbacks with a presenter that offers a generic request
 * and a login call. Both abstract methods are package-private, so implementations must sit in this
 * package.
 */
package com.telteria.live.ui.test;

import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface TestMainContract {

    interface View extends BaseView<BaseBean> {
        void onLoginSuccess();

        void onLoginFailure(String message, int statusCode);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void request(String s);

        abstract void login(String username, String password);
    }
}
