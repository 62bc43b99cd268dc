/*
 * Adds Dagger-injected presenters to BaseFragment. onBeforeInit, which runs after injection in
 * onCreate, collects presenters through addPresenters and attaches this fragment to each non-null
 * one; detachPresenters, called from onDestroy, detaches the same list.
 */
package com.ralvidex.guohao.base.frag;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.ralvidex.guohao.base.BaseContract.BasePresenter;

/**
 * 带presenter注入的fragment
 */
public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {

    private List<BasePresenter> presenters = new ArrayList<>();

    @Inject
    @Nullable
    protected T presenter;

    @Override
    public void onBeforeInit() {
        addPresenters(presenters);
        for (int i = 0; i < presenters.size(); i++) {
            BasePresenter v = presenters.get(i);
            if (v != null) {
                v.attachView(this);
            }
        }
    }

    @Override
    public void detachPresenters() {
        for (int i = 0; i < presenters.size(); i++) {
            BasePresenter v = presenters.get(i);
            if (v != null) {
                v.detachView();
            }
        }
    }

    /**
     * Override to add more presenters to the given list; the default adds only the injected one,
     * which may be null and is then skipped.
     */
    public void addPresenters(List<BasePresenter> presenters) {
        presenters.add(presenter);
    }
}
