/*
 * Shows the user's "mine" menu as a three-column grid. The grid's MineAdapter is built from the
 * UserCache singleton. The fragment registers for EventBus when its view is set up. On login or a
 * head update it builds a fresh adapter from the cache; on logout it keeps the current adapter and
 * only asks it to rebind. All three handlers first scroll to the top and run on the main thread,
 * which RecyclerView needs.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.eventbus.OnUserLoginEvent;
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.eventbus.onUserLogOutEvent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.view.recyclerview.decoration.GridSpacingItemDecoration2;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseUiFragment {
    @BindView(R.id.rv_mine)
    RecyclerView mRvMine;
    @Inject
    Gson gson;
    private MineAdapter adapter;

    /**
     * Holds the UserCache instance that was handed to the current adapter. It is reassigned every
     * time a new adapter is built.
     */
    UserCache userManager;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onViewInit(View root) {
        // Registration happens here, before any event can arrive. Without it, none of the three
        // subscriber methods below would run.
        registerEventBus();
        mRvMine.setLayoutManager(new GridLayoutManager(mContext, 3));
        userManager = UserCache.getInstance();
        // The adapter gets this fragment as well as the cache. The hospital observers reach the
        // fragment through it to dismiss dialogs and open screens.
        adapter = new MineAdapter(this, userManager);
        mRvMine.setAdapter(adapter);
        // Unlike the adapter, the item decoration is added only once. The event handlers replace
        // the adapter but keep this decoration.
        mRvMine.addItemDecoration(new GridSpacingItemDecoration2(mContext));
    }

    @Override
    protected void initViewData(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void injectComponent(FragmentComponent mFragmentComponent) {
        mFragmentComponent.inject(this);
    }

    /**
     * A new adapter is swapped in here rather than calling notifyDataSetChanged, so every row is
     * rebuilt from the cache as it stands after login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(OnUserLoginEvent event) {
        mRvMine.scrollToPosition(0);
        userManager = UserCache.getInstance();
        adapter = new MineAdapter(this, userManager);
        mRvMine.setAdapter(adapter);
    }

    /**
     * SettingActivity posts this event after the server logout succeeds. Here the existing adapter
     * stays, so rows change only as far as rebinding them picks up the cleared cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogOut(onUserLogOutEvent event) {
        mRvMine.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * HospitalAuditObserver posts this event after an approval. The handler rebuilds the adapter
     * in the same way as login does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHead(UpdateHeadEvent event) {
        mRvMine.scrollToPosition(0);
        userManager = UserCache.getInstance();
        adapter = new MineAdapter(this, userManager);
        mRvMine.setAdapter(adapter);
    }
}
