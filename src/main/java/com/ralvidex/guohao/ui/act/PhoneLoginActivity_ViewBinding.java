/*
 * Connects PhoneLoginActivity to its layout: four fields are filled from views found in a source
 * view, and eight clickable views get a DebouncingOnClickListener that hands the clicked view to
 * target.onClick, where its id picks the action. Each clickable view is kept in a field of this
 * binder only so unbind can detach its listener. unbind clears the four activity fields and all
 * eight listeners, and a second call throws.
 */
package com.ralvidex.guohao.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;
    private View btnNextView;
    private View llPhoneView;
    private View imgBackView;
    private View llQqView;
    private View llHearlthView;
    private View llWechatView;
    private View tvContractView;
    private View wechatLoginView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target2) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // when this runs.
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target2, View source) {
        this.target = target2;
        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the quoted field in its message, so a layout change shows up at bind time rather than at
        // first use.
        target2.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target2.phone_login = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phone_login'", LinearLayout.class);
        target2.bing_wx = Utils.findRequiredViewAsType(source, R.id.bing_wx, "field 'bing_wx'", LinearLayout.class);
        // wechat_login is both a field and a click target, so it is looked up once and cast, and
        // that same view object carries the listener.
        View view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechat_login' and method 'onClick'");
        target2.wechat_login = Utils.castView(view, R.id.wechat_login, "field 'wechat_login'", Button.class);
        this.wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // Passing p0 lets the shared onClick read the view id; all eight listeners call
                // the same method.
                target2.onClick(p0);
            }
        });
        // img_back, btn_next, tv_contract, ll_wechat, ll_hearlth, ll_qq and ll_phone are
        // click-only: no activity field is set for them, only this binder's reference.
        View view2 = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        this.imgBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        this.btnNextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_contract, "method 'onClick'");
        this.tvContractView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
        this.llWechatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_hearlth, "method 'onClick'");
        this.llHearlthView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        this.llQqView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        this.llPhoneView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a later call sees null and throws instead of touching
        // the views twice.
        PhoneLoginActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            // Once these are nulled the activity holds no view references; using them after unbind
            // gives a NullPointerException.
            target2.mEtPhone = null;
            target2.phone_login = null;
            target2.bing_wx = null;
            target2.wechat_login = null;
            // Each listener is removed before the view reference is dropped, since this field is
            // the binder's only handle on that view.
            this.wechatLoginView.setOnClickListener(null);
            this.wechatLoginView = null;
            this.imgBackView.setOnClickListener(null);
            this.imgBackView = null;
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            this.tvContractView.setOnClickListener(null);
            this.tvContractView = null;
            this.llWechatView.setOnClickListener(null);
            this.llWechatView = null;
            this.llHearlthView.setOnClickListener(null);
            this.llHearlthView = null;
            this.llQqView.setOnClickListener(null);
            this.llQqView = null;
            this.llPhoneView.setOnClickListener(null);
            this.llPhoneView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
