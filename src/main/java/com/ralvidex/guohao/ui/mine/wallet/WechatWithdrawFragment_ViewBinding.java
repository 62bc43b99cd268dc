/*
 * Connects a WechatWithdrawFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up five views by id and assigns them to the fragment's fields. It also
 * routes clicks on the bind-WeChat row and the withdraw button to the fragment's onClick(View).
 * unbind clears those fields and both click listeners, and may run only once per binding. The two
 * View fields keep the clickable views so unbind can detach their listeners.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class WechatWithdrawFragment_ViewBinding implements Unbinder {

    private WechatWithdrawFragment target;

    /**
     * bindWxView and withdrawView are held only so unbind can remove the listeners set on them.
     */
    private View bindWxView;
    private View withdrawView;

    @UiThread
    public WechatWithdrawFragment_ViewBinding(final WechatWithdrawFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or the view is not
        // an EditText. The string names the field in that error.
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);

        // The row is looked up once and used both as the mLlBindWx field and as a click target.
        // This is why the lookup and the cast are separate steps.
        View view =
                Utils.findRequiredView(source, R.id.ll_bindwx, "field 'mLlBindWx' and method 'onClick'");
        target.mLlBindWx = Utils.castView(view, R.id.ll_bindwx, "field 'mLlBindWx'", LinearLayout.class);

        bindWxView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. Both clickable views forward to the
        // same onClick(View), which has to tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.mTvWechatBindTips = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_tips, "field 'mTvWechatBindTips'", TextView.class);
        target.mTvBalanceTip = Utils.findRequiredViewAsType(source, R.id.tv_balance_tip, "field 'mTvBalanceTip'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);

        // The withdraw button has no field on the fragment. It is looked up only to attach the
        // click handler, then kept in withdrawView.
        view = Utils.findRequiredView(source , R.id.btn_wechat_withdraw ,"method 'onClick'");
        withdrawView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatWithdrawFragment target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any re-entrant unbind during teardown also
        // throws.
        this.target = null;

        target.mEtMoney = null;
        target.mLlBindWx = null;
        target.mTvWechatBindTips = null;
        target.mTvBalanceTip = null;
        target.mTvMoney = null;

        // Removing the listeners stops the anonymous classes from keeping the fragment reachable
        // through views that may outlive it.
        bindWxView.setOnClickListener(null);
        bindWxView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null ;
    }
}
