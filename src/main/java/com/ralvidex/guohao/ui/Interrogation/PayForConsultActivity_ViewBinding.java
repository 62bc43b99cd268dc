/*
 * Connects PayForConsultActivity to its layout. The constructor looks up the amount text and the
 * three selection icons into the activity's fields. It also attaches click listeners to the three
 * option rows and the submit button, all of which forward to the activity's onClick. The clicked
 * views are kept so unbind can detach their listeners and clear every reference. unbind works
 * once; a second call throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PayForConsultActivity_ViewBinding implements Unbinder {
    private PayForConsultActivity target;

    /**
     * These four views are held only so unbind can remove the listeners from the same views it set
     * them on.
     */
    private View viewLlZhi;
    private View viewLlWechat;
    private View viewLlYue;
    private View viewBtnSubmit;

    @UiThread
    public PayForConsultActivity_ViewBinding(PayForConsultActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayForConsultActivity_ViewBinding(final PayForConsultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is of
        // another type, so a layout mismatch fails at bind time rather than later as a null field.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.imgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'imgZfbSel'", ImageView.class);
        target.imgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'imgWechatSel'", ImageView.class);
        target.imgYueSel = Utils.findRequiredViewAsType(source, R.id.img_yue_sel, "field 'imgYueSel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClick'");
        viewLlZhi = view;
        // DebouncingOnClickListener drops a click that arrives right after another. For submit,
        // this adds to the ClickUtils check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
        viewLlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
        viewLlYue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayForConsultActivity target = this.target;
        // target is nulled just below, so this check is what makes a second unbind fail instead of
        // running on cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.imgZfbSel = null;
        target.imgWechatSel = null;
        target.imgYueSel = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which refer to the activity.
        viewLlZhi.setOnClickListener(null);
        viewLlZhi = null;
        viewLlWechat.setOnClickListener(null);
        viewLlWechat = null;
        viewLlYue.setOnClickListener(null);
        viewLlYue = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
