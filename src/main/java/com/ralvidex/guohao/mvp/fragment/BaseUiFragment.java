/*
 * Runs the fragment's setup and teardown in a fixed order. onCreate injects the fragment component
 * and attaches presenters. onCreateView handles arguments, inflates the layout and runs the view
 * hooks. onDestroy releases presenters and unregisters from EventBus. Progress calls go to an
 * optional StatusLayoutManager that a subclass supplies through createProgressDialog. The activity
 * reference comes from onAttach and is refilled from getActivity when missing.
 */
package com.ralvidex.guohao.mvp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.view.status.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds layout inflation, ButterKnife binding, a status layout and optional EventBus registration
 * on top of BaseFragment.
 */
public abstract class BaseUiFragment extends BaseFragment {
    /**
     * Null unless a subclass overrides createProgressDialog, and every progress method checks it
     * before use.
     */
    protected StatusLayoutManager progressDialog;
    /**
     * The inflated layout, kept until onDetach clears it.
     */
    protected View rootView;
    /**
     * Set only by registerEventBus, so onDestroy unregisters only fragments that registered.
     */
    private EventBus eventBus;
    /**
     * Created whenever a layout is inflated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Becomes true at the end of onCreate, after injection and presenter attachment.
     */
    protected boolean isCreated;//监听 OnCreate 是否是创建的
    /**
     * Cast from the context in onAttach, which requires the host context to be an Activity.
     */
    protected Activity activity;//刚进入 fragment  的时候  返回空的 为了避免次哥状况  需要获取到 activity

    @Override
    public void initLoadingView() {
        // Runs from onCreateView, so a new status layout manager is built each time the view is
        // created.
        progressDialog = createProgressDialog();
    }

    @Override
    public void showProgress(String msg) {
        if (progressDialog != null) {
            // The layout is shown before the text is set, and showLoadingProgress passes null
            // text.
            progressDialog.show();
            progressDialog.setText(msg);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // Unlike hideProgress, this dismisses the layout; the status layout manager treats
            // dismiss, hide and resume as separate calls.
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void resumeProgress() {
        if (progressDialog != null) {
            progressDialog.resume();
        }
    }

    public StatusLayoutManager createProgressDialog() {
        // The default null makes every progress method a no-op.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fallback for when onAttach did not set the activity; onCreate and onCreateView repeat
        // the same check.
        if (activity == null)
            activity = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the attached context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null)
            activity = getActivity();
        // Injection must come before attachPresenters so the injected presenter exists when it is
        // bound.
        injectComponent(GHApplication.getInstance().getComponent().plusFragment());
        attachPresenters();
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (activity == null)
            activity = getActivity();
        // Arguments are handled before inflation, so their values are ready for the view hooks.
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // With no layout, the framework default view is returned and binding and every view hook
        // are skipped.
        if (null != rootView) {
            // ButterKnife binds fields before onViewInit and initViews use them, and
            // initLoadingView runs before initViewData so data loading can already show progress.
            unbinder = ButterKnife.bind(this, rootView);
            onViewInit(rootView);
            initLoadingView();
            initViews();
            initViewData(rootView);
            onFirstShow();
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are detached and the bus unregistered after the framework destroy callback.
        super.onDestroy();
        releaseResources();
        if (eventBus != null) {//注销订阅事件
            eventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views with the old view; the next onCreateView makes a
        // new binder.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the layout reference once the fragment leaves its activity.
        rootView = null;
    }

    protected void registerEventBus() {
        // Keeps the default bus so onDestroy can unregister from it, and the isRegistered check
        // avoids registering twice, which EventBus rejects with an exception.
        eventBus = EventBus.getDefault();
        // The view hooks that call this run again for each new view.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    /**
     * 配置依赖注入
     */
    protected void injectComponent(FragmentComponent fragmentComponent) {

    }

    /**
     * 获取布局ID用于inflate
     */
    protected abstract int getLayoutId();

    /**
     * 查找view并进行相关初始化
     */
    protected void onViewInit(View view) {

    }

    /**
     * Runs after onViewInit and initLoadingView and before initViewData.
     */
    protected abstract void initViews();

    /**
     * 数据绑定
     */
    protected abstract void initViewData(View view);

    /**
     * 第一次显示fragment
     */
    protected void onFirstShow() {

    }

    /**
     * 获取传递给fragment的参数
     */
    protected void handleArguments(Bundle mBundle) {

    }
}
