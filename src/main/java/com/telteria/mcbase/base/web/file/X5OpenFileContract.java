/*
 * Pairs the file-viewer screen with its presenter: downloadFile drives the view's onSuccess with
 * size and progress and, once complete is true, the path of the finished file.
 */
package com.telteria.mcbase.base.web.file;

import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface X5OpenFileContract {

    interface View extends BaseView<BaseBean> {

        void onSuccess(boolean init, long fileSize, long currentProgress, boolean complete, String filePath);

    }

    abstract class Presenter extends BasePresenter<View> {

        Presenter(View mView) {
            super(mView);
        }

        abstract void downloadFile(String url);

    }

}
