/*
 * Binds the wallet detail activity's views to its fields, and clears those fields again on unbind.
 * The constructor looks up each view by its resource id under a root view and assigns it to the
 * matching field on the activity. unbind nulls every field it set and drops its hold on the
 * activity. It may run only once per binding.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyWalletDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, so a null value means the bindings are
     * already cleared.
     */
    private MyWalletDetailActivity target;

    @UiThread
    public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view is not of
        // the given class; the quoted field name only feeds that error message.
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        target.collectType = Utils.findRequiredViewAsType(source, R.id.collect_type, "field 'collectType'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
        target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
        target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletDetailActivity target = this.target;
        // A second unbind on the same binding fails here instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the binding is marked as used even while
        // those fields are reset.
        this.target = null;

        target.imgType = null;
        target.detailTitle = null;
        target.collectType = null;
        target.priceTv = null;
        target.payWay = null;
        target.noteTv = null;
        target.statusTv = null;
        target.timeTv = null;
        target.orderNumTv = null;
        target.pay_type = null;
    }
}
