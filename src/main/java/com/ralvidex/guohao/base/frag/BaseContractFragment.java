/*
 * Base for MVP-contract fragments: it implements the BaseActivity2 view contract with a cached
 * attach Context, RxLifecycle transformers, toast and loading-dialog helpers, and activity
 * navigation. The callback methods at the end are empty hooks, so subclasses override only the
 * ones they need; BasePresenterFragment, for example, fills in onBeforeInit and detachPresenters.
 */
package com.ralvidex.guohao.base.frag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ralvidex.guohao.base.BaseContract.BaseActivity2;
import com.ralvidex.guohao.base.act.BaseContractActivity;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.tdialog.TDialog;

public abstract class BaseContractFragment extends RxFragment implements BaseActivity2 {

    private TDialog loadingDialog;
    /**
     * Set in onAttach and returned by getContext, so it stays null until the first attach.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilPause() {
        return bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.PAUSE);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(int msgId) {
        ToastUtils.show(msgId);
    }

    @Override
    public void showLoading() {
        // Keeps the dialog so hideLoading can dismiss it; a second call replaces the reference
        // held here.
        loadingDialog = DialogUtils.showLoadingDialog(getFragmentManager());
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading before any showLoading, and isShowing skips a dialog
        // that is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public FragmentManager getFragmentManagerCompat() {
        return getFragmentManager();
    }

    @Override
    public void openActivity(Class<? extends BaseContractActivity> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    @Override
    public void openActivityAndFinish(Class<? extends BaseContractActivity> clz) {
        // Starts the new screen first, then finishes this fragment's host activity.
        openActivity(clz);
        getActivity().finish();
    }

    //----------------------callback方法------------------------------
    @Override
    public void onBeforeInit() {
    }

    @Override
    public void onMessage(String eventCode, String data) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void detachPresenters() {
    }

}
