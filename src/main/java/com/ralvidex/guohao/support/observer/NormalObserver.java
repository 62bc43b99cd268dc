/*
 * Base observer for wrapped API responses that reports every non-success server message to the
 * view, without any loading indicator. It checks connectivity on subscribe and, when offline,
 * disposes the stream with a network error. Otherwise code "0" responses reach onResponse. The
 * view is held weakly, so each use checks it is still present.
 */
package com.ralvidex.guohao.support.observer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * description: 用于有实际错误提示的返回
 */
public abstract class NormalObserver<T extends BaseResponseBean> implements Observer<T> {

    private WeakReference<MvpContract.View2> context;
    private Disposable mDisposable;

    public NormalObserver() {
        this(null);
    }

    public NormalObserver(MvpContract.View2 baseView) {
        this.context = new WeakReference<>(baseView);
    }

    public abstract void onResponse(T response);

    public void onError(ExceptionHandle.ResponeException e) {
        LogUtils.error(e.getMessage());
        // Unlike MyObserver, the toast is shown directly on whichever thread calls this method.
        ToastUtils.showToast(e.message);
    }

    /**
     * 取消请求
     */
    private void cancelRequest() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions go through the shared mapper; other Throwables are wrapped with code 1000.
        if (e instanceof Exception) {
            onError(ExceptionHandle.handleException(e));
        } else {
            onError(new ExceptionHandle.ResponeException(e, 1000));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;

        // When offline, refresh and load-more are stopped, the stream is disposed and the error
        // reported; onComplete is not invoked on this path.
        if (!NetworkUtils.isConnected()) {
            // 关闭下拉刷新或上拉加载
            MvpContract.View2 baseView = this.context.get();
            if (baseView != null) {
                baseView.finishRefreshAndLoadMore();
            }
            // 取消请求
            cancelRequest();
            // 提示网络错误
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "网络不给力哦，请检查您的网络"));
        }
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            switch (t.getCode()) {
                case "0":
                    onResponse(t);
                    break;
                default:
                    // That specific message goes to onError so a subclass can handle it; every
                    // other failure message is shown on the view as is.
                    if (t.getMsg().contains("未创建医馆")) {
                        onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "未创建医馆"));
                    } else {
                        MvpContract.View2 baseView = this.context.get();
                        if (baseView != null) {
                            baseView.showMessage(t.getMsg());
                        }
                    }
                    break;
            }
        } else {
            // A null response counts as a system error.
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "系统异常，请稍后再试"));
        }

    }

}
