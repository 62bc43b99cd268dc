/*
 * Fragment base that holds an injected presenter and binds it to itself. BaseUiFragment.onCreate
 * injects first and then calls attachPresenters, which gathers presenters into a list and attaches
 * each non-null one. onDestroy later calls releaseResources to detach them.
 */
package com.ralvidex.guohao.mvp.fragment;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.ralvidex.guohao.mvp.MvpContract;

public abstract class BasePresenterFragment<T extends MvpContract.Presenter> extends BaseUiFragment {
    @Inject
    @Nullable
    protected T presenter;

    private List<MvpContract.Presenter> presenters = new ArrayList<>();

    /**
     * 添加presenter
     */
    public void addPresenters(List<MvpContract.Presenter> _presenters) {
        // Adds the injected presenter even when it is null; the attach and release loops skip null
        // entries.
        _presenters.add(presenter);
    }

    /**
     * 收集presenter并对非空presenter调用视图绑定
     */
    @Override
    public void attachPresenters() {
        // The list is appended to and never cleared, so each call adds the presenter again.
        addPresenters(presenters);
        for (int i = 0; i < presenters.size(); i++) {
            MvpContract.Presenter p = presenters.get(i);
            if (p == null)
                continue;
            p.attachView(this);
        }
    }

    @Override
    public void releaseResources() {
        for (int i = 0; i < presenters.size(); i++) {
            MvpContract.Presenter p = presenters.get(i);
            if (p == null)
                continue;
            p.detachView();
        }
    }
}
