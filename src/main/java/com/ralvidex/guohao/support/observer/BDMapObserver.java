/*
 * Base RxJava observer for map API calls that hands each non-null item to onResponse and turns
 * failures into a toast. It holds the view weakly so a finished screen is not kept alive. It
 * checks connectivity as soon as it subscribes and cancels the stream before any data arrives when
 * offline. Raw items are passed through without checking a result code.
 */
package com.ralvidex.guohao.support.observer;

import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BDMapObserver<T> implements Observer<T> {

    private WeakReference<MvpContract.View2> context;
    private Disposable mDisposable;
    private boolean needShowProgredd;

    public BDMapObserver() {
        this(null);
    }

    public BDMapObserver(MvpContract.View2 baseView) {
        this.context = new WeakReference<>(baseView);
    }

    public abstract void onResponse(T response);

    /**
     * Default failure handling logs and toasts the message; subclasses may override it to react
     * differently.
     */
    public void onError(ExceptionHandle.ResponeException e) {
        LogUtils.error(e.getMessage());
        ToastUtils.showToast(e.message);
    }

    /**
     * 取消请求
     */
    private void cancleRequest() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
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
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions go through the shared mapper; other Throwables, such as Errors, are wrapped
        // with code 1000.
        if (e instanceof Exception) {
            onError(ExceptionHandle.handleException(e));
        } else {
            onError(new ExceptionHandle.ResponeException(e, 1000));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;

        // When offline, the refresh or load-more indicator is stopped, the subscription disposed
        // and the error reported, without onComplete being called.
        if (!NetworkUtils.isConnected()) {
            // 关闭下拉刷新或上拉加载
            MvpContract.View2 baseView = this.context.get();
            if (baseView != null) {
                baseView.finishRefreshAndLoadMore();
            }
            // 取消请求
            cancleRequest();
            // 提示网络错误
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "网络不给力哦，请检查您的网络"));
        }


    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onResponse(t);
        } else {
            // A null item is reported as a system error instead of reaching onResponse.
            onError(new ExceptionHandle.ResponeException(new IllegalArgumentException(), "系统异常，请稍后再试"));
        }

    }

}
