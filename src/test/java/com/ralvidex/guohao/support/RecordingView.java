/*
 * Implements MvpContract.View2 for tests by appending a string to calls for each of seven UI
 * methods. showMessage and showFailedLayout append ":" and the message. Every other method does
 * nothing or returns null. Tests compare calls exactly and in order, so these strings are part of
 * what they assert.
 */
package com.ralvidex.guohao.support;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.base.act.BaseContractActivity;
import com.ralvidex.guohao.mvp.MvpContract;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/** A view that writes down what the observers ask of it. */
public class RecordingView implements MvpContract.View2 {
    /**
     * Public and mutable. Nothing here clears it, so tests clear it themselves between steps.
     */
    public final List<String> calls = new ArrayList<>();

    private void call(String what) {
        calls.add(what);
    }

    @Override public void showLoadingProgress() { call("showLoadingProgress"); }
    @Override public void hideLoadingProgress() { call("hideLoadingProgress"); }
    @Override public void finishRefreshAndLoadMore() { call("finishRefreshAndLoadMore"); }
    /**
     * showMessage("x") records "showMessage:x", and a null message records "showMessage:null".
     */
    @Override public void showMessage(String msg) { call("showMessage:" + msg); }
    @Override public void showContentLayout() { call("showContentLayout"); }
    @Override public void showFailedLayout(String msg) { call("showFailedLayout:" + msg); }
    @Override public void showLoadingLayout() { call("showLoadingLayout"); }
    /**
     * The remaining methods record nothing. That includes showToast, so toasts have to be checked
     * through ShadowToast instead.
     */
    @Override public void dismissDialog() { }
    @Override public void showLoadingDialog() { }
    /**
     * The lifecycle transformers, context and fragment manager all come back as null.
     */
    @Override public <T> LifecycleTransformer<T> bindUntilPause() { return null; }
    @Override public void showToast(String msg) { }
    @Override public void showToastResId(int resId) { }
    @Override public Context getContext() { return null; }
    @Override public void showProgress(String msg) { }
    @Override public void hideProgress() { }
    @Override public void resumeProgress() { }
    @Override public void startActivityWithExtras(Class<? extends BaseContractActivity> activity, Intent extras) { }
    @Override public void startActivityAndFinish(Class<? extends BaseContractActivity> activity) { }
    @Override public void openActivity(Class<? extends BaseContractActivity> activity) { }
    @Override public void dismissProgressDialog() { }
    @Override public void onError2() { }
    @Override public <T> LifecycleTransformer<T> bindUntilDestroy() { return null; }
    @Override public void onDataLoaded() { }
    @Override public void onNetworkError() { }
    @Override public void releaseResources() { }
    @Override public void onErrorMessage(String message) { }
    @Override public void initLoadingView() { }
    @Override public void attachPresenters() { }
    @Override public FragmentManager obtainFragmentManager() { return null; }
    @Override public void showNotice(String title, String msg) { }
}
