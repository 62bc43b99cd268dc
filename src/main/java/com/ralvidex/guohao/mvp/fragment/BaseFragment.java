/*
 * Base fragment that implements View2 on top of an Rx lifecycle fragment. It keeps the context
 * from onAttach, shows one loading dialog at a time, sends toasts and messages through ToastUtils,
 * and starts activities from the host activity. Rx streams can be bound to end at PAUSE or
 * DESTROY. Most callback hooks are left empty, and the progress methods are left for subclasses to
 * implement.
 */
package com.ralvidex.guohao.mvp.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.base.act.BaseContractActivity;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements MvpContract.View2 {
    /**
     * Set in onAttach and returned by getContext; null until the fragment first attaches.
     */
    protected Context mContext;
    /**
     * Replaced on each showLoadingDialog call and closed by dismissDialog.
     */
    private TDialog loadingDialog;

    /**
     * No-op here, so a notice appears only where a subclass overrides this.
     */
    @Override
    public void showNotice(String title, String msg) {

    }

    /**
     * Empty here; BasePresenterFragment overrides it to detach presenters, and BaseUiFragment
     * calls it from onDestroy.
     */
    @Override
    public void releaseResources() {

    }

    @Override
    public void dismissDialog() {
        // A null field means no dialog was ever created, and the isShowing check leaves an already
        // closed dialog alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Any dialog still showing is dismissed first, so at most one loading dialog is on screen.
        dismissDialog();
        loadingDialog = DialogUtils.showLoading(getFragmentManager());
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilPause() {
        // Streams composed with this transformer end when the fragment next reaches PAUSE.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.showResId(resId);
    }

    @Override
    public Context getContext() {
        // Overrides the framework getter with the stored field, which is not cleared on detach, so
        // the last attached context keeps being returned.
        return mContext;
    }

    /**
     * These error and load callbacks are empty, so a presenter's call reaches a subclass only
     * where it overrides them.
     */
    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public void onError2() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for getContext; BaseUiFragment extends this callback to keep the activity too.
        this.mContext = context;
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        // Returns the manager that holds this fragment, not the one for its own child fragments.
        return getParentFragmentManager();
    }

    @Override
    public void startActivityWithExtras(Class<? extends BaseContractActivity> clazz, Intent extras) {
        // The host activity stays; requireActivity throws if the fragment is not attached.
        Intent intent = new Intent(requireActivity(), clazz);
        // Only the extras of the given intent are copied, not its action, data or flags.
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void startActivityAndFinish(Class<? extends BaseContractActivity> clazz) {
        // The new activity starts before finish, while the host activity is still alive to launch
        // it.
        openActivity(clazz);
        requireActivity().finish();
    }

    @Override
    public void openActivity(Class<? extends BaseContractActivity> clazz) {
        Intent intent = new Intent(requireActivity(), clazz);
        startActivity(intent);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Streams bound here outlive pauses and end only at DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void showLoadingProgress() {
        // Passes null as the message, so the implementation receives no text to show.
        showProgress(null);
    }

    @Override
    public void hideLoadingProgress() {
        // Delegates to hideProgress, which in BaseUiFragment hides the status layout rather than
        // dismissing it.
        hideProgress();
    }

    @Override
    public void finishRefreshAndLoadMore() {
    }

    @Override
    public void showMessage(String msg) {
        // Messages go out as toasts, exactly like showToast.
        showToast(msg);
    }

    /**
     * The layout-state hooks do nothing by default.
     */
    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showContentLayout() {
    }

    @Override
    public void showFailedLayout(String msg) {
    }

    /**
     * 添加presenter
     */
    @Override
    public void attachPresenters() {
    }

}
