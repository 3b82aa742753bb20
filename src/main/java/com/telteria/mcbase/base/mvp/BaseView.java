package com.telteria.mcbase.base.mvp;

/**
 * Every callback is a default no-op, so implementers override only the ones they need.
 */
public interface BaseView<T> {
    /**
     * 显示加载动画
     *
     * @param content
     */
    default void onShowLoading(String content) {
    }

    /**
     * 隐藏加载动画
     *
     */
    default void onHideLoading() {
    }

    default void onSetData(T data) {
    }

    /**
     * 出错的回调
     * @param status
     * @param msg
     */
    default void onShowError(int status, String msg) {
    }
}
