/*
 * Runs the balance-withdrawal screen as two tabs, Alipay and WeChat. Each tab is a fragment placed
 * in R.id.fr_content. start puts the balance string in the Intent, handleIntent reads it back, and
 * initData marks the selected tab. On a fresh start initData also adds the Alipay fragment; on
 * recreation it finds any WeChat fragment already restored. Tab clicks go through onClick to
 * switchTab, which hides one fragment and shows or adds the other in a single transaction.
 * currentTab is saved in onSaveInstanceState and read back in initData.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;

/**
 * 余额提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_tab_zfb)
    TextView mTvTabZfb;
    @BindView(R.id.tv_tab_wechat)
    TextView mTvTabWechat;

    /**
     * EXTRA_BALANCE and STATE_BALANCE hold the same string, but STATE_BALANCE is used for the
     * saved tab index, not the balance.
     */
    private static final String EXTRA_BALANCE = "balance";
    private static final String STATE_BALANCE = "balance";

    /**
     * The balance travels as a String, unparsed, and reaches the fragments exactly as given here.
     */
    public static void start(Context context, String balance) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra(EXTRA_BALANCE, balance);
        context.startActivity(starter);
    }

    private ZfbWithdrawFragment zfbFragment;
    private WechatWithdrawFragment wechatFragment;

    private static final int TAB_ZFB = 0;
    private static final int TAB_WECHAT = 1;

    /**
     * The default is TAB_ZFB, so the first click on the WeChat tab counts as a change in
     * switchTab.
     */
    private int currentTab = TAB_ZFB;
    /**
     * Set from the Intent in handleIntent and passed to each fragment when it is first created.
     */
    private String balance;

    @Override
    protected int getLayoutId() {
        return R.layout.act_balance_withdraw;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(final Intent intent) {
        balance = intent.getStringExtra(EXTRA_BALANCE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();

        if (savedInstanceState != null) {
            // The saved value is a tab index, 0 or 1. Any value other than TAB_ZFB selects the
            // WeChat tab.
            currentTab = savedInstanceState.getInt(STATE_BALANCE);
            if (currentTab == TAB_ZFB) {
                mTvTabZfb.setSelected(true);
                mTvTabWechat.setSelected(false);
            } else {
                mTvTabZfb.setSelected(false);
                mTvTabWechat.setSelected(true);
            }
        } else {
            // On a fresh start only the Alipay tab is marked selected, which matches currentTab's
            // default of TAB_ZFB.
            mTvTabZfb.setSelected(true);
        }

        zfbFragment = getFragment(ZfbWithdrawFragment.class);
        if (savedInstanceState != null) {
            // After recreation the fragment manager already holds the restored fragments. Keeping
            // the restored WeChat instance lets switchTab show it instead of creating and adding
            // another one.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof WechatWithdrawFragment) {
                    wechatFragment = (WechatWithdrawFragment) f;
                }
            }
        }
        // The Alipay fragment is added only on first creation. After recreation the fragment
        // manager puts back what was added before.
        if (savedInstanceState == null) {
            // The balance is stored in the fragment's arguments before the add. The fragment reads
            // it when its view is set up.
            zfbFragment.setBalanceArgument(balance);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fr_content, zfbFragment)
                    .commit();
        }
    }

    @OnClick({R.id.tv_tab_zfb, R.id.tv_tab_wechat})
    public void onClick(View v) {
        // The selected state is set before switchTab, so clicking the tab that is already active
        // just reasserts it and does nothing else.
        switch (v.getId()) {
            case R.id.tv_tab_zfb:
                mTvTabZfb.setSelected(true);
                mTvTabWechat.setSelected(false);
                switchTab(TAB_ZFB);
                break;
            case R.id.tv_tab_wechat:
                mTvTabZfb.setSelected(false);
                mTvTabWechat.setSelected(true);
                switchTab(TAB_WECHAT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab index is saved. The balance is read from the Intent again after recreation.
        outState.putInt(STATE_BALANCE, currentTab);
    }

    private void switchTab(int tab) {
        // A click on the current tab returns early, so no empty transaction is committed.
        if (currentTab == tab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab == TAB_ZFB) {
            // wechatFragment is null until the WeChat tab has been opened once, or until a
            // restored instance was found in initData.
            if (wechatFragment != null) {
                ft.hide(wechatFragment);
            }
            // zfbFragment is always set by initData, so it is shown without a null check.
            ft.show(zfbFragment);
            ft.commit();
        } else {
            // The WeChat fragment is created on first use and given the balance only then. A
            // restored instance keeps its own state.
            if (wechatFragment == null) {
                wechatFragment = getFragment(WechatWithdrawFragment.class);
                wechatFragment.setBalance(balance);
            }
            if (zfbFragment != null) {
                ft.hide(zfbFragment);
            }
            // It is added only once. Later switches show it instead of adding it again.
            if (!wechatFragment.isAdded()) {
                ft.add(R.id.fr_content, wechatFragment);
            } else {
                ft.show(wechatFragment);
            }
            ft.commit();
        }
    }
}
