/*
 * Links a view to a presenter and lets the view's lifecycle drive request cleanup. When the view
 * is a LifecycleOwner, the presenter registers itself as an observer, so ON_DESTROY cancels the
 * requests tagged with getCancelTag and drops the view reference. Requests can also be cancelled
 * at any time, either by that tag or by explicit tags.
 */
package com.telteria.mcbase.base.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telteria.mcbase.network.HttpUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 控制器，连接Model层和View层
 */
public abstract class BasePresenter<T extends BaseView> implements LifecycleObserver {
    protected T mView;

    public BasePresenter(T mView) {
        attachView(mView);
    }

    /**
     * 控制器绑定view层
     *
     * @param mView
     */
    private void attachView(T mView) {
        this.mView = mView;
        // A view that is not a LifecycleOwner gets no automatic onDestroy, so cleanup then depends
        // on calling onDestroy or cancelRequest directly.
        if (null != this.mView && this.mView instanceof LifecycleOwner) {
            ((LifecycleOwner) this.mView).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        String cancelTag = getCancelTag();
        HttpUtils.cancel(cancelTag);
        LogUtils.d("oneLifeDestroy");
        LogUtils.i("onDestroy cancelTag:" + cancelTag);
        // mView is null from here on, so callbacks that arrive later must check it before use.
        this.mView = null;
    }

    public void cancelRequest() {
        String cancelTag = getCancelTag();
        HttpUtils.cancel(cancelTag);
        LogUtils.i("onDestroy cancelTag:" + cancelTag);
    }

    /**
     * 取消网络请求的标识tag(默认为类的simpleName)
     *
     * @return
     */
    public String getCancelTag() {
        // For example, a subclass named LoginPresenter uses the tag "LoginPresenter".
        return this.getClass().getSimpleName();
    }

    public void cancelRequest(Object... requestTag) {
        // Null or empty input does nothing; null entries are skipped and the rest are cancelled by
        // their toString value.
        if (null == requestTag || requestTag.length <= 0) return;
        for (Object tag : requestTag) {
            if (tag != null) {
                HttpUtils.cancel(tag.toString());
            }
        }
    }
}
