/*
 * Connects a ZfbWithdrawFragment to the views of its layout. The constructor assigns the two
 * account fields, the amount field and two TextViews, and routes clicks on the withdraw button to
 * the fragment's no-argument onClick. unbind clears the fields and the listener, and may run only
 * once per binding.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ZfbWithdrawFragment_ViewBinding implements Unbinder {
    private ZfbWithdrawFragment target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View withdrawView;

    @UiThread
    public ZfbWithdrawFragment_ViewBinding(ZfbWithdrawFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type. The
        // string names the field in the error message.
        target.mEtZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'mEtZfbName'", EditText.class);
        target.mEtZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'mEtZfbAccount'", EditText.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        target.mTvBalanceTip = Utils.findRequiredViewAsType(source, R.id.tv_balance_tip, "field 'mTvBalanceTip'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);

        // The withdraw button has no field on the fragment, so it is fetched only to attach the
        // handler.
        View view = Utils.findRequiredView(source, R.id.btn_zfb_withdraw, "method 'onClick'");
        withdrawView = view;
        // Rapid repeat taps are dropped here. onClick also runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZfbWithdrawFragment target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtZfbName = null;
        target.mEtZfbAccount = null;
        target.mEtMoney = null;
        target.mTvBalanceTip = null;
        target.mTvMoney = null;

        // Detaching the listener releases the anonymous class that refers to the fragment.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
