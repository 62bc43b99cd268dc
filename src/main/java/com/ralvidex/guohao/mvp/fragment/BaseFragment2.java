/*
 * Routes BaseUiFragment's lifecycle hooks to simpler overridable steps and adds a lazy load for
 * each view. Injection goes through injectDependencies, arguments through readArguments, view
 * setup through initViews(View) and then initView(View), and data preparation through
 * onPrepareData, while onViewCreated calls onViewAttached. Loading, content and error states go to
 * the StatusLayoutManager when a subclass supplies one; without one, errors fall back to a toast.
 */
package com.ralvidex.guohao.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.view.status.StatusLayoutManager;

/**
 * BaseUiFragment with view hooks (initViews/initView, onViewAttached, onPrepareData), a status
 * layout from createStatusLayoutManager, and a lazy load (onLazyLoad/lazyLoad) the first time the
 * page is resumed and visible after its view is made.
 */
public abstract class BaseFragment2 extends BaseUiFragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    protected StatusLayoutManager statusLayoutManager;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Subclasses override either this or injectDependencies. */
    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        injectDependencies(fragmentComponent);
    }

    protected void injectDependencies(FragmentComponent fragmentComponent) {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        readArguments(bundle);
    }

    protected void readArguments(Bundle bundle) {
    }

    @Override
    protected void onViewInit(View view) {
        initViews(view);
        initView(view);
    }

    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    /** Runs after initViews(View), so the status layout can wrap views made there. */
    @Override
    public void initLoadingView() {
        super.initLoadingView();
        statusLayoutManager = createStatusLayoutManager();
    }

    /**
     * Returns null by default, in which case showLoading and hideLoading do nothing and
     * onRequestError shows a toast.
     */
    public StatusLayoutManager createStatusLayoutManager() {
        return null;
    }

    /**
     * Empty override of the no-argument form, because this class's setup runs through
     * initViews(View) from onViewInit.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initViewData(View view) {
        onPrepareData();
    }

    protected void onPrepareData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewAttached(view);
    }

    protected void onViewAttached(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    /**
     * Called from both onResume and setUserVisibleHint because either can come last. A ViewPager
     * page that is resumed off screen has a false hint and waits until it is swiped to, when the
     * hint turns true while the page is resumed. The flag makes the load happen once, with
     * onLazyLoad before lazyLoad.
     */
    private void checkLazyLoad() {
        if (!lazyLoaded && isResumed() && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
            lazyLoad();
        }
    }

    public void onLazyLoad() {
    }

    public void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        lazyLoaded = false;
    }

    public void showLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
        }
    }

    public void hideLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContentLayout();
        }
    }

    public void onRequestError(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.setMessage(msg);
            statusLayoutManager.showErrorLayout();
        } else {
            showToast(msg);
        }
    }

    /**
     * These three overrides send the base class's state calls to the status layout methods above.
     */
    @Override
    public void showLoadingLayout() {
        showLoading();
    }

    @Override
    public void showContentLayout() {
        hideLoading();
    }

    @Override
    public void showFailedLayout(String msg) {
        onRequestError(msg);
    }
}
