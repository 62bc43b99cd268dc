/*
 * Binds VerifityPhoneActivity's views from its layout and routes clicks on the send, back and
 * login views to target.onClick. The send view is both a field and a click target, so it is found
 * once and then cast into mTvSend. The three clickable views are kept so unbind can remove their
 * listeners. unbind also nulls the three bound fields and throws IllegalStateException on a second
 * call.
 */
package com.ralvidex.guohao.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class VerifityPhoneActivity_ViewBinding implements Unbinder {
    private VerifityPhoneActivity target;

    private View viewTvSend;
    private View viewImgBack;
    private View viewBtnLogin;

    @UiThread
    public VerifityPhoneActivity_ViewBinding(VerifityPhoneActivity target) {
        // Searches from the window's decor view, so the activity's layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifityPhoneActivity_ViewBinding(final VerifityPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvSmsphone = Utils.findRequiredViewAsType(source, R.id.tv_smsphone, "field 'mTvSmsphone'", TextView.class);
        target.mEtSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'mEtSmscode'", EditText.class);
        // The description names both the field and the method, so a missing tv_send is reported
        // for both uses, and castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        viewTvSend = view;
        // The debounced listener forwards to onClick, where ClickUtils.isFastClick adds a second
        // filter before sendSmsCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewBtnLogin = view;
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
        VerifityPhoneActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSmsphone = null;
        target.mEtSmscode = null;
        target.mTvSend = null;

        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
