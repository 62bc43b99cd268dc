/*
 * Base observer for wrapped API responses that drives a loading indicator and routes results by
 * their code. onSubscribe cancels and reports a network error when offline, or else shows the
 * progress indicator. onNext hides the indicator, passes code "0" responses to onResponse and
 * otherwise shows the server message. Errors are mapped, toasted on the UI thread and also close
 * the indicator. The view is held weakly and each use checks it is still there.
 */
package com.ralvidex.guohao.support.observer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ThreadUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class MyObserver<T extends BaseResponseBean> implements Observer<T> {

    private WeakReference<MvpContract.View2> context;
    private Disposable mDisposable;
    /**
     * Set once the indicator has actually been shown and never cleared, so onNext and onComplete
     * can both hide it.
     */
    private boolean needShowProgredd;

    public MyObserver() {
        this(null);
    }

    public MyObserver(MvpContract.View2 baseView) {
        this.context = new WeakReference<>(baseView);
    }

    public abstract void onResponse(T response);

    public void onError(ExceptionHandle.ResponeException e) {
        LogUtils.error(e.getMessage());
        // The toast is posted through ThreadUtils so it runs on the UI thread whatever thread
        // delivers the error.
        ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(e.message));
        closeLoadingProgress();
    }

    /**
     * 取消请求，关闭进度条
     */
    private void cancleRequest() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // On the offline path in onSubscribe the indicator has not been shown yet, so this close
        // does nothing there.
        closeLoadingProgress();
    }

    private void closeLoadingProgress() {
        MvpContract.View2 baseView = this.context.get();
        if (this.needShowProgredd && baseView != null) {
            baseView.hideLoadingProgress();
        }
    }

    private void showLoadingProgress() {
        MvpContract.View2 baseView = this.context.get();
        if (baseView != null) {
            baseView.showLoadingProgress();
            this.needShowProgredd = true;
        }
    }

    @Override
    public void onComplete() {
        closeLoadingProgress();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            onError(ExceptionHandle.handleException(e));
        } else {
            onError(new ExceptionHandle.ResponeException(e, 1000));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;

        if (!NetworkUtils.isConnected()) {
            // 关闭下拉刷新或上拉加载
            MvpContract.View2 baseView = this.context.get();
            if (baseView != null) {
                baseView.finishRefreshAndLoadMore();
            }
            // 取消请求，关闭进度
            cancleRequest();
            // 提示网络错误
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "网络不给力哦，请检查您的网络"));
        } else {
            showLoadingProgress();
        }


    }

    @Override
    public void onNext(T t) {
        // The indicator is hidden before dispatch so it is gone whether the code means success or
        // failure.
        closeLoadingProgress();
        if (t != null) {
            switch (t.getCode()) {
                case "0":
                    onResponse(t);
                    break;
                default:
                    // This one message is routed to onError, where subclasses can react; two other
                    // messages are silently dropped, and any other text is shown on the view.
                    if (t.getMsg().contains("未创建医馆")) {
                        onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "未创建医馆"));
                    } else {
                        MvpContract.View2 baseView = this.context.get();
                        if (baseView != null && !t.getMsg().equals("不能重复添加") && !t.getMsg().equals("不能添加自己")) {
                            baseView.showMessage(t.getMsg());
                        }
                    }
                    break;
            }
        } else {
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "系统异常，请稍后再试"));
        }

    }

}
