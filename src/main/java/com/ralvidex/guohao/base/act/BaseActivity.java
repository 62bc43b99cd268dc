/*
 * Base screen that subclasses extend by overriding setup hooks instead of onCreate. The many
 * MvpContract.View2 callbacks are routed onto three mechanisms: a StatusLayoutManager for page
 * states, a single TDialog for blocking progress, and toasts. When no StatusLayoutManager exists,
 * the loading and content calls do nothing, while errors fall back to a toast. Registering with
 * EventBus is opt-in through registerEventBus, and onDestroy undoes it together with the
 * ButterKnife binding.
 */
package com.ralvidex.guohao.base.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.status.StatusLayoutManager;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template screen. onCreate injects the screen from the app's Dagger graph, sets getLayoutId() as the
 * content, binds ButterKnife, reads the intent, then runs preInitView, initStatusLayoutManager, initData
 * and initViews in that order. It is the MvpContract view that the observers report to.
 */
public abstract class BaseActivity extends BaseContractActivity implements MvpContract.View2 {

    /**
     * The three fields context, mContext and activity all refer to this activity, and all are
     * assigned right after super.onCreate returns.
     */
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected GHTitleBar titleBar;
    protected StatusLayoutManager statusLayoutManager;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, which checks it for null
     * first.
     */
    private Unbinder unbinder;
    /**
     * Non-null from showLoadingDialog until dismissDialog. While it is set, further
     * showLoadingDialog calls add no second dialog.
     */
    private TDialog loadingDialog;
    /**
     * Keeps register and unregister paired: registerEventBus runs at most once, and onDestroy
     * unregisters only when registration happened.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = activity = this;
        // Each screen gets a fresh ActivityComponent from the application component, which
        // GHApplication.onCreate builds before any activity is created.
        ActivityComponent component = GHApplication.getInstance().getAppComponent().plusActivity();
        // Both hooks receive the same component, so a subclass may override either one to inject
        // itself.
        injectComponent(component);
        setupActivityComponent(component);
        setStatusBarColor();
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and before findTitleBar searches it for the title bar.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        handleIntent(getIntent());
        handlerIntent(getIntent());
        // This only finds the title bar and attaches no back handler; initTitleBar adds that.
        findTitleBar();
        preInitView(savedInstanceState);
        // Runs before initData, so code in initData can already call showLoading and reach the
        // status manager.
        initStatusLayoutManager();
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void handleIntent(Intent intent) {
    }

    protected void handlerIntent(Intent intent) {
    }

    protected void injectComponent(ActivityComponent activityComponent) {
    }

    protected void setupActivityComponent(ActivityComponent activityComponent) {
    }

    protected void preInitView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setStatusBarColor() {
    }

    /** The title bar (id titlebar) with its back arrow closing the screen. */
    protected void initTitleBar() {
        findTitleBar();
        if (titleBar != null) {
            // The back arrow closes this screen by calling finish.
            titleBar.setOnTitleBackListener(this::finish);
        }
    }

    protected GHTitleBar findTitleBar() {
        // Null when the layout has no view with this id, which is why initTitleBar checks the
        // result.
        titleBar = findViewById(R.id.titlebar);
        return titleBar;
    }

    public void initStatusLayoutManager() {
        // A subclass's createStatusLayoutManager takes priority, and createLoadingDialog is tried
        // only when it returns null. Both return null by default, which leaves the page-state
        // calls as no-ops.
        statusLayoutManager = createStatusLayoutManager();
        if (statusLayoutManager == null) {
            statusLayoutManager = createLoadingDialog();
        }
    }

    public StatusLayoutManager createStatusLayoutManager() {
        return null;
    }

    public StatusLayoutManager createLoadingDialog() {
        return null;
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

    /**
     * With a status manager, the message goes into its error layout. Without one, the message is
     * shown as a toast.
     */
    public void onRequestError(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.setMessage(msg);
            statusLayoutManager.showErrorLayout();
        } else {
            showToast(msg);
        }
    }

    public void switchToLoadingLayout() {
        showLoading();
    }

    public void switchToContentLayout() {
        hideLoading();
    }

    public void switchToFailedLayout(String errMsg) {
        onRequestError(errMsg);
    }

    /**
     * Each of these View2 callbacks is a chain, for example showLoadingLayout to
     * switchToLoadingLayout to showLoading. Overriding any link changes every caller above it in
     * the chain.
     */
    @Override
    public void showLoadingLayout() {
        switchToLoadingLayout();
    }

    @Override
    public void showContentLayout() {
        switchToContentLayout();
    }

    @Override
    public void showFailedLayout(String msg) {
        switchToFailedLayout(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The isFinishing check keeps a dialog from being added to a closing screen, and the null
        // check keeps it to one dialog at a time.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = DialogUtils.showLoading(getSupportFragmentManager());
        }
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            // Clearing the reference lets the next showLoadingDialog create a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void showProgress(String msg) {
        // msg is not used: the same loading dialog appears whatever text is passed in.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void resumeProgress() {
    }

    @Override
    public void dismissProgressDialog() {
        dismissDialog();
    }

    @Override
    public void showLoadingProgress() {
        showProgress(null);
    }

    @Override
    public void hideLoadingProgress() {
        hideProgress();
    }

    @Override
    public void finishRefreshAndLoadMore() {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showNotice(String title, String msg) {
        // The title is dropped, and only msg is shown as a toast.
        showToast(msg);
    }

    @Override
    public void onErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void onError2() {
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void initLoadingView() {
    }

    @Override
    public void attachPresenters() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilPause() {
        // Streams composed with this stop at onPause, so a screen that resumes has to subscribe
        // again to get updates.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    public <T> LifecycleTransformer<T> bindToDestroy() {
        return bindUntilDestroy();
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /** The fragment of that class already added (after a re-creation), else a new one. */
    public <T extends Fragment> T getFragment(Class<T> type) {
        // Returns the first added fragment that is an instance of type, subclasses included. After
        // a re-creation, this returns the fragment the FragmentManager restored instead of
        // creating a duplicate.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        try {
            // Uses the no-argument constructor, and the new fragment is not added to any manager.
            // Without an accessible no-argument constructor, or for an abstract class, this ends
            // in the IllegalStateException below.
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void openActivity(Class<? extends BaseContractActivity> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void startActivityWithExtras(Class<? extends BaseContractActivity> activity, Intent extras) {
        // The copy keeps the action, data, flags and extras of the extras intent. setClass then
        // replaces whatever component that intent named with the given activity.
        startActivity(new Intent(extras).setClass(this, activity));
    }

    @Override
    public void startActivityAndFinish(Class<? extends BaseContractActivity> activity) {
        // The new activity is started before this one finishes, so the back stack goes straight to
        // it.
        openActivity(activity);
        finish();
    }

    protected void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /** Not null for Kotlin callers, which read their views without checks. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public String getTrimmedText(TextView textView) {
        // Removes leading and trailing whitespace, so "  abc " becomes "abc" and an all-space
        // field becomes "".
        return textView.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
