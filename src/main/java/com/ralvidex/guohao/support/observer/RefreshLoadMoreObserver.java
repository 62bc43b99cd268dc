/*
 * Observer that switches a page between loading, content and failure layouts as a request
 * progresses. onSubscribe shows the failure layout and disposes when offline, or else shows the
 * loading layout. onNext shows the content layout before passing a code "0" response to
 * onResponse. Any other code, a null item or an error shows the failure layout with a message. The
 * view is held weakly and checked before each use.
 */
package com.ralvidex.guohao.support.observer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class RefreshLoadMoreObserver<T extends BaseResponseBean> implements Observer<T> {

    private WeakReference<MvpContract.View2> context;
    private Disposable mDisposable;

    public RefreshLoadMoreObserver(MvpContract.View2 baseView) {
        this.context = new WeakReference<>(baseView);
    }

    public abstract void onResponse(T response);

    public void reLogin(String content) {
        this.getBaseView();
    }

    /**
     * May return null once the view has been collected, so callers must check it.
     */
    public MvpContract.View2 getBaseView() {
        return this.context.get();
    }

    /**
     * 切换为内容布局
     */
    public void switchToContentLayout() {
        MvpContract.View2 baseView = this.getBaseView();
        if (null != baseView) {
            baseView.showContentLayout();
        }
    }

    /**
     * 切换为错误布局
     */
    public void switchToFailedLayout(String str) {
        MvpContract.View2 baseView = this.getBaseView();
        if (null != baseView) {
            // The text is both shown as a message and passed to the failure layout.
            baseView.showMessage(str);
            baseView.showFailedLayout(str);
        }
    }


    /**
     * 切换为加载布局
     */
    public void switchToLoadingLayout() {
        MvpContract.View2 baseView = this.getBaseView();
        if (null != baseView) {
            baseView.showLoadingLayout();
        }
    }

    /**
     * 取消请求
     */
    public void cancleRequest() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are not mapped here: every failure shows the same connection text, and only the
        // log records the cause.
        this.switchToFailedLayout("连接失败，请稍后再试!");
        LogUtils.error(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;

        if (!NetworkUtils.isConnected()) {
            // 取消请求
            cancleRequest();
            // 显示响应失败布局
            this.switchToFailedLayout("网络不给力哦，请检查您的网络");
        } else {
            // 切换为加载布局
            this.switchToLoadingLayout();
        }
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            switch (t.getCode()) {
                case "0":
                    // The content layout is switched in before onResponse runs, so the handler
                    // sees the content layout already active.
                    this.switchToContentLayout();
                    onResponse(t);
                    break;
                default:
                    this.switchToFailedLayout(t.getMsg());
                    return;
            }
        } else {
            // 切换为错误布局
            this.switchToFailedLayout("服务器异常，请稍后再试!");
            return;
        }

    }

}
