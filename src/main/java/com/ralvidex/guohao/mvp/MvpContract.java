/*
 * Declares the two MVP contracts. A presenter is bound to a View2 with attachView and released
 * with detachView. View2 lists the dialog, toast, progress, navigation, Rx lifecycle binding and
 * layout-state operations a presenter can call on its view.
 */
package com.ralvidex.guohao.mvp;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.base.act.BaseContractActivity;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Nests both contracts, so implementors name them MvpContract.Presenter and MvpContract.View2.
 */
public interface MvpContract {

    /**
     * Bounding T by View2 lets a presenter attach only to a view that offers every operation
     * below.
     */
    interface Presenter<T extends View2> {
        void attachView(T view);

        void detachView();
    }

    /*封装 公用的业务操作*/
    interface View2 {

        void dismissDialog();

        void showLoadingDialog();

        <T> LifecycleTransformer<T> bindUntilPause();

        void showToast(String msg);

        void showToastResId(int resId);

        /**
         * BaseFragment answers with the context stored in onAttach.
         */
        Context getContext();

        /*通用进度框*/
        void showProgress(String msg);

        void hideProgress();

        void resumeProgress();

        /*进入activity*/
        void startActivityWithExtras(Class<? extends BaseContractActivity> activity, Intent extras);

        /**
         * In BaseFragment the new activity is started before the current host activity is
         * finished.
         */
        void startActivityAndFinish(Class<? extends BaseContractActivity> activity);

        void openActivity(Class<? extends BaseContractActivity> activity);

        void dismissProgressDialog();

        void onError2();

        <T> LifecycleTransformer<T> bindUntilDestroy();

        void onDataLoaded();

        void onNetworkError();

        void releaseResources();//释放资源  presenter

        void onErrorMessage(String message);

        void initLoadingView();

        /**
         * BaseUiFragment calls this from onCreate after dependency injection, so injected
         * presenters exist when they are bound.
         */
        void attachPresenters();

        FragmentManager obtainFragmentManager();//获取fragment的管理类

        /*通知框*/
        void showNotice(String title, String msg);

        /* what the observers call during a request */
        void showLoadingProgress();

        void hideLoadingProgress();

        void finishRefreshAndLoadMore();

        void showMessage(String msg);

        void showContentLayout();

        void showFailedLayout(String msg);

        void showLoadingLayout();
    }
}
