/*
 * Gives every BaseView callback an empty body, so a subclass can override only the callbacks it
 * needs.
 */
package com.telteria.mcbase.base.mvp;

public class SimpleBaseView<T> implements BaseView<T> {
    /**
     * 显示加载动画
     */
    @Override
    public void onShowLoading(String content) {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onSetData(T data) {

    }

    /**
     * 出错的回调
     *
     * @param status
     * @param content
     */
    @Override
    public void onShowError(int status, String content) {
        
    }
}
