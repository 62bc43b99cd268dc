/*
 * Keeps the attached view in a protected field for subclasses. detachView clears that field, so
 * the presenter holds no view after detaching.
 */
package com.ralvidex.guohao.mvp;

public class BasePresenter<T extends MvpContract.View2> implements MvpContract.Presenter<T> {
    protected T view;

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

}
