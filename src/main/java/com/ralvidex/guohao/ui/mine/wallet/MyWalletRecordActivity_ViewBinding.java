/*
 * Binds the wallet record activity's views and its select_month click handler, and undoes both on
 * unbind. The constructor assigns four view fields on the activity and wires the select_month view
 * to call the activity's onClick. unbind nulls those fields, removes the click listener and clears
 * the activity reference, and it may run only once.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class MyWalletRecordActivity_ViewBinding implements Unbinder {
    private MyWalletRecordActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View selectMonthView;

    @UiThread
    public MyWalletRecordActivity_ViewBinding(MyWalletRecordActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletRecordActivity_ViewBinding(final MyWalletRecordActivity target, View source) {
        this.target = target;

        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.payOfTv = Utils.findRequiredViewAsType(source, R.id.pay_of_tv, "field 'payOfTv'", TextView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvConsultant'", RecyclerView.class);
        View view;
        // A required view: a missing select_month id throws, with the quoted method name in the
        // message.
        selectMonthView = view = Utils.findRequiredView(source, R.id.select_month, "method 'onClick'");
        // The debouncing listener forwards clicks to the activity's onClick, and drops clicks that
        // come too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletRecordActivity target = this.target;
        // A second unbind throws, which also keeps the listener removal below from running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.monthTv = null;
        target.payOfTv = null;
        target.mRefreshlayout = null;
        target.mRvConsultant = null;

        // Detaching the listener stops the view from keeping a reference to the activity after
        // unbind.
        selectMonthView.setOnClickListener(null);
        selectMonthView = null;
    }
}
