/*
 * Adds a fixed setup pipeline on top of BaseContractFragment. onCreate injects the fragment
 * component and then runs onBeforeInit. onCreateView inflates getLayoutId, binds ButterKnife, and
 * calls onViewInflated, initStatusLayoutManager, initData, initViews and afterViewsCreated in that
 * order. Teardown mirrors this: onDestroyView unbinds, and onDestroy detaches presenters,
 * unregisters the EventBus if registerEventBus was called, and releases the permission helper. The
 * show*State methods route to an optional StatusLayoutManager that subclasses supply through
 * createStatusLayoutManager.
 */
package com.ralvidex.guohao.base.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.permission.PermissionHelper;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.listen.LoadingView;
import com.ralvidex.guohao.listen.PermissionListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends BaseContractFragment implements LoadingView {

    protected View rootView;
    protected Activity activity;
    protected boolean viewReady;
    protected StatusLayoutManager statusLayoutManager;
    private Unbinder unbinder;
    private EventBus eventBus;
    private PermissionHelper permissionHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the attaching Context is an Activity; any other Context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }

        // Injection runs before onBeforeInit so that presenters injected here already exist when
        // subclasses attach them there.
        injectComponent(GHApplication.getInstance().getAppComponent().plusFragment());

        onBeforeInit();
        viewReady = true;
    }

    /**
     * Optional; onDestroy unregisters only after this call, because eventBus stays null otherwise.
     */
    protected void registerEventBus() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (this.activity == null) {
            this.activity = getActivity();
        }

        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }

        // Arguments are read before inflation, so initData and initViews can already use values
        // stored in initArguments.
        if (getArguments() != null) {
            initArguments(getArguments());
        }

        rootView = inflater.inflate(getLayoutId(), container, false);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);

            // Runs before initStatusLayoutManager so subclasses can find the views that
            // createStatusLayoutManager wraps; LazyListDemoVPFragmetnt finds its refresh layout
            // here for that reason.
            onViewInflated(rootView);
            //初始化状态管理器
            initStatusLayoutManager();
            //初始化数据
            initData();
            //初始化views
            initViews(rootView);
            //当view创建后
            afterViewsCreated();
        } else {
            // With no inflated root, none of the init hooks run and the superclass's default view
            // is returned.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.activity == null) {
            this.activity = getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null){
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    public void requestPermission(PermissionListener permissionListener, PermissionHelper.Permission... permissions) {
        getPermissionHelper().requestPermissions(permissionListener,permissions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenters();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // Released and nulled so a later getPermissionHelper call builds a new helper instead of
        // reusing the released one.
        if (permissionHelper != null){
            permissionHelper.release();
        }
        permissionHelper = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.rootView = null;
    }

    //------------------------业务相关方法---------------------------------------
    @Override
    public void initStatusLayoutManager() {
        //添加状态布局管理器
        statusLayoutManager = createStatusLayoutManager();
    }


    @Override
    public void showLoadingState() {
        // Each state method does nothing when createStatusLayoutManager returned null, which is
        // the default.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
        }
    }

    @Override
    public void showEmptyState() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyLayout();
        }
    }

    @Override
    public void showErrorState() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (statusLayoutManager != null) {
            // Switches to the message layout before setting its text.
            statusLayoutManager.showMessageLayout();
            statusLayoutManager.setMessage(message);
        }
    }

    //----------------------callback方法-----------------------------
    protected void initArguments(Bundle arguments) {
    }

    /**
     * 生成状态管理器
     *
     * @return 返回null，则表示不需要状态管理器
     */
    public StatusLayoutManager createStatusLayoutManager() {
        // Override to return a manager; it is created after onViewInflated, so views found there
        // can be passed to its builder.
        return null;
    }

    protected void onViewInflated(View rootView) {
    }

    protected void injectComponent(FragmentComponent component) {
    }

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void afterViewsCreated() {
    }

}
