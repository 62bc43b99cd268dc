/*
 * Connects a WithdrawActivity to its two tab views. The first constructor uses the window's decor
 * view as the root to search, then delegates to the second. The second assigns mTvTabZfb and
 * mTvTabWechat and sends clicks on both to the activity's onClick(View). unbind clears the fields
 * and listeners, and may run only once.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class WithdrawActivity_ViewBinding implements Unbinder {

    private WithdrawActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View zfbTabView;
    private View wechatTabView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity activity) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        // Each tab view serves as both a field and a click target. It is looked up once, then cast
        // for the field.
        View view =
                Utils.findRequiredView(source, R.id.tv_tab_zfb, "field 'mTvTabZfb' and method 'onClick'");
        target.mTvTabZfb = Utils.castView(view, R.id.tv_tab_zfb, "field 'mTvTabZfb'", TextView.class);

        zfbTabView = view;
        // DebouncingOnClickListener drops rapid repeat taps. Both tabs share onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_tab_wechat, "field 'mTvTabWechat' and method 'onClick'");
        target.mTvTabWechat = Utils.castView(view, R.id.tv_tab_wechat, "field 'mTvTabWechat'", TextView.class);

        wechatTabView = view;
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
        WithdrawActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTabZfb = null;
        target.mTvTabWechat = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        zfbTabView.setOnClickListener(null);
        zfbTabView = null;

        wechatTabView.setOnClickListener(null);
        wechatTabView = null;
    }
}
